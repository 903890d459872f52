/*
 * Declares the single component call that injects dependencies into a ProfilingActivity.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.profiling;

public interface ProfilingActivity_GeneratedInjector {
  void injectProfilingActivity(ProfilingActivity profilingActivity);
}

/*
 * Declares the single method Hilt uses to inject dependencies into a ScreenerActivity.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.screener;

public interface ScreenerActivity_GeneratedInjector {
  void injectScreenerActivity(ScreenerActivity screenerActivity);
}

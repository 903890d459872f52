/*
 * Declares the single component call that injects dependencies into a TaskActivity.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.question;

public interface TaskActivity_GeneratedInjector {
  void injectTaskActivity(TaskActivity taskActivity);
}

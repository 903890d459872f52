/*
 * Declares the component call that Hilt_QuestionTaskActivity.inject() uses on a
 * QuestionTaskActivity.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.question;

public interface QuestionTaskActivity_GeneratedInjector {
  void injectQuestionTaskActivity(QuestionTaskActivity questionTaskActivity);
}

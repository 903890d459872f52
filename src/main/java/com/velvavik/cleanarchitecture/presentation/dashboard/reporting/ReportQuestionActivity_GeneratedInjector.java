/*
 * Declares the single component call that injects dependencies into a ReportQuestionActivity.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.reporting;

public interface ReportQuestionActivity_GeneratedInjector {
  void injectReportQuestionActivity(ReportQuestionActivity reportQuestionActivity);
}

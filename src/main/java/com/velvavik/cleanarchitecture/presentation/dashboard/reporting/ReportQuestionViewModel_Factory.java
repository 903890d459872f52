/*
 * Builds ReportQuestionViewModel objects for the dependency graph. The factory holds a Provider of
 * SubmitQuestionReportUseCase, and each get() call takes one use case from it and passes it to
 * newInstance, which calls the view model's constructor. create() wraps the constructor so the
 * factory can be built from a provider.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.reporting;

import com.velvavik.cleanarchitecture.domain.usecases.questionDetail.SubmitQuestionReportUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportQuestionViewModel_Factory implements Factory<ReportQuestionViewModel> {
  private final Provider<SubmitQuestionReportUseCase> submitQuestionReportUseCaseProvider;

  public ReportQuestionViewModel_Factory(
      Provider<SubmitQuestionReportUseCase> submitQuestionReportUseCaseProvider) {
    this.submitQuestionReportUseCaseProvider = submitQuestionReportUseCaseProvider;
  }

  @Override
  public ReportQuestionViewModel get() {
    // A new view model is built on every call, with one provider lookup each time.
    return newInstance(submitQuestionReportUseCaseProvider.get());
  }

  public static ReportQuestionViewModel_Factory create(
      Provider<SubmitQuestionReportUseCase> submitQuestionReportUseCaseProvider) {
    return new ReportQuestionViewModel_Factory(submitQuestionReportUseCaseProvider);
  }

  public static ReportQuestionViewModel newInstance(SubmitQuestionReportUseCase sqruc) {
    return new ReportQuestionViewModel(sqruc);
  }
}

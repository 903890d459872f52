/*
 * Builds TaskViewModel objects for the dependency graph from three use cases: active questions,
 * question log and referral link. The constructor stores one Provider for each use case. Each
 * get() call asks all three providers in that fixed order and hands the results to newInstance,
 * which passes them straight to the TaskViewModel constructor. create() is a static shortcut for
 * the constructor with the same three providers.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel;

import com.velvavik.cleanarchitecture.domain.usecases.bitly.RequestReferralLinkUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.question.RequestQuestionActiveUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.questionDetail.RequestQuestionLogUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskViewModel_Factory implements Factory<TaskViewModel> {
  /**
   * Each provider is asked once per get() call and never cached here.
   */
  private final Provider<RequestQuestionActiveUseCase> requestQuestionActiveUseCaseProvider;

  private final Provider<RequestQuestionLogUseCase> requestQuestionLogUseCaseProvider;

  private final Provider<RequestReferralLinkUseCase> requestReferralLinkUseCaseProvider;

  public TaskViewModel_Factory(
      Provider<RequestQuestionActiveUseCase> requestQuestionActiveUseCaseProvider,
      Provider<RequestQuestionLogUseCase> requestQuestionLogUseCaseProvider,
      Provider<RequestReferralLinkUseCase> requestReferralLinkUseCaseProvider) {
    this.requestQuestionActiveUseCaseProvider = requestQuestionActiveUseCaseProvider;
    this.requestQuestionLogUseCaseProvider = requestQuestionLogUseCaseProvider;
    this.requestReferralLinkUseCaseProvider = requestReferralLinkUseCaseProvider;
  }

  @Override
  public TaskViewModel get() {
    // The arguments run active, log, referral; this order must match newInstance and the
    // TaskViewModel constructor, or the parameter types will not line up.
    return newInstance(requestQuestionActiveUseCaseProvider.get(), requestQuestionLogUseCaseProvider.get(), requestReferralLinkUseCaseProvider.get());
  }

  public static TaskViewModel_Factory create(
      Provider<RequestQuestionActiveUseCase> requestQuestionActiveUseCaseProvider,
      Provider<RequestQuestionLogUseCase> requestQuestionLogUseCaseProvider,
      Provider<RequestReferralLinkUseCase> requestReferralLinkUseCaseProvider) {
    return new TaskViewModel_Factory(requestQuestionActiveUseCaseProvider, requestQuestionLogUseCaseProvider, requestReferralLinkUseCaseProvider);
  }

  /**
   * This can build a view model without providers, for example from already-held use cases.
   */
  public static TaskViewModel newInstance(RequestQuestionActiveUseCase rqauc,
      RequestQuestionLogUseCase rqluc, RequestReferralLinkUseCase rrluc) {
    return new TaskViewModel(rqauc, rqluc, rrluc);
  }
}

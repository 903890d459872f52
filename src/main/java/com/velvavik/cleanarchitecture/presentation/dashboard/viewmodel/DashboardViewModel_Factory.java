/*
 * Builds a DashboardViewModel for Dagger from six use-case providers. They are stored once,
 * through the constructor or create. Every get call then takes a value from each provider and
 * passes all six to newInstance, which invokes the DashboardViewModel constructor. The factory
 * holds no other state, so one instance can serve any number of requests.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel;

import com.velvavik.cleanarchitecture.domain.usecases.bitly.RequestReferralLinkUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.notifications.FetchNotificationsUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.profiling.FetchProfilingQuestionsUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.question.FetchQuestionUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.question.FetchQuestionsAndScreenersUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.question.UpdateQuestionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  /**
   * The fields keep providers rather than values, so each get receives whatever instance the
   * provider's scope yields at that moment.
   */
  private final Provider<FetchProfilingQuestionsUseCase> fetchProfilingQuestionsUseCaseProvider;

  private final Provider<FetchQuestionsAndScreenersUseCase> fetchQuestionsAndScreenersUseCaseProvider;

  private final Provider<FetchQuestionUseCase> fetchQuestionUseCaseProvider;

  private final Provider<UpdateQuestionUseCase> updateQuestionUseCaseProvider;

  private final Provider<FetchNotificationsUseCase> fetchNotificationsUseCaseProvider;

  private final Provider<RequestReferralLinkUseCase> requestReferralLinkUseCaseProvider;

  public DashboardViewModel_Factory(
      Provider<FetchProfilingQuestionsUseCase> fetchProfilingQuestionsUseCaseProvider,
      Provider<FetchQuestionsAndScreenersUseCase> fetchQuestionsAndScreenersUseCaseProvider,
      Provider<FetchQuestionUseCase> fetchQuestionUseCaseProvider,
      Provider<UpdateQuestionUseCase> updateQuestionUseCaseProvider,
      Provider<FetchNotificationsUseCase> fetchNotificationsUseCaseProvider,
      Provider<RequestReferralLinkUseCase> requestReferralLinkUseCaseProvider) {
    this.fetchProfilingQuestionsUseCaseProvider = fetchProfilingQuestionsUseCaseProvider;
    this.fetchQuestionsAndScreenersUseCaseProvider = fetchQuestionsAndScreenersUseCaseProvider;
    this.fetchQuestionUseCaseProvider = fetchQuestionUseCaseProvider;
    this.updateQuestionUseCaseProvider = updateQuestionUseCaseProvider;
    this.fetchNotificationsUseCaseProvider = fetchNotificationsUseCaseProvider;
    this.requestReferralLinkUseCaseProvider = requestReferralLinkUseCaseProvider;
  }

  /**
   * Calls the six providers in the same order as the DashboardViewModel constructor parameters.
   * Adding or reordering a constructor parameter therefore means changing the fields, this call,
   * create and newInstance together.
   */
  @Override
  public DashboardViewModel get() {
    return newInstance(fetchProfilingQuestionsUseCaseProvider.get(), fetchQuestionsAndScreenersUseCaseProvider.get(), fetchQuestionUseCaseProvider.get(), updateQuestionUseCaseProvider.get(), fetchNotificationsUseCaseProvider.get(), requestReferralLinkUseCaseProvider.get());
  }

  /**
   * Equivalent to the constructor: it only stores the six providers, and none is called until get
   * runs.
   */
  public static DashboardViewModel_Factory create(
      Provider<FetchProfilingQuestionsUseCase> fetchProfilingQuestionsUseCaseProvider,
      Provider<FetchQuestionsAndScreenersUseCase> fetchQuestionsAndScreenersUseCaseProvider,
      Provider<FetchQuestionUseCase> fetchQuestionUseCaseProvider,
      Provider<UpdateQuestionUseCase> updateQuestionUseCaseProvider,
      Provider<FetchNotificationsUseCase> fetchNotificationsUseCaseProvider,
      Provider<RequestReferralLinkUseCase> requestReferralLinkUseCaseProvider) {
    return new DashboardViewModel_Factory(fetchProfilingQuestionsUseCaseProvider, fetchQuestionsAndScreenersUseCaseProvider, fetchQuestionUseCaseProvider, updateQuestionUseCaseProvider, fetchNotificationsUseCaseProvider, requestReferralLinkUseCaseProvider);
  }

  /**
   * Builds the view model from ready use-case instances, skipping the providers entirely. Each
   * call returns a new DashboardViewModel.
   */
  public static DashboardViewModel newInstance(
      FetchProfilingQuestionsUseCase fetchProfilingQuestionsUseCase,
      FetchQuestionsAndScreenersUseCase fetchQuestionsAndScreenersUseCase,
      FetchQuestionUseCase fetchQuestionUseCase, UpdateQuestionUseCase updateQuestionUseCase,
      FetchNotificationsUseCase fetchNotificationsUseCase,
      RequestReferralLinkUseCase requestReferralLinkUseCase) {
    return new DashboardViewModel(fetchProfilingQuestionsUseCase, fetchQuestionsAndScreenersUseCase, fetchQuestionUseCase, updateQuestionUseCase, fetchNotificationsUseCase, requestReferralLinkUseCase);
  }
}

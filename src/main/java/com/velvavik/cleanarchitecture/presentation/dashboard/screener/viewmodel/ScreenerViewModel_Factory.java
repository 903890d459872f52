/*
 * Builds a ScreenerViewModel for Dagger from four use-case providers. The constructor or the
 * static create method only stores the providers. Each call to get then takes one instance from
 * every provider and hands them to newInstance, which calls the ScreenerViewModel constructor. The
 * factory caches nothing, so whether two view models share a use case depends on how each provider
 * is scoped.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.screener.viewmodel;

import com.velvavik.cleanarchitecture.domain.usecases.question.FetchQuestionsAndScreenersUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.question.SubmitQuestionEligibilityUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.question.UpdateQuestionUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.survey.FetchScreenerSurveys;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenerViewModel_Factory implements Factory<ScreenerViewModel> {
  private final Provider<SubmitQuestionEligibilityUseCase> submitQuestionEligibilityProvider;

  private final Provider<FetchQuestionsAndScreenersUseCase> fetchQuestionsAndScreenersUseCaseProvider;

  private final Provider<FetchScreenerSurveys> fetchScreenerSurveysProvider;

  private final Provider<UpdateQuestionUseCase> updateQuestionUseCaseProvider;

  public ScreenerViewModel_Factory(
      Provider<SubmitQuestionEligibilityUseCase> submitQuestionEligibilityProvider,
      Provider<FetchQuestionsAndScreenersUseCase> fetchQuestionsAndScreenersUseCaseProvider,
      Provider<FetchScreenerSurveys> fetchScreenerSurveysProvider,
      Provider<UpdateQuestionUseCase> updateQuestionUseCaseProvider) {
    this.submitQuestionEligibilityProvider = submitQuestionEligibilityProvider;
    this.fetchQuestionsAndScreenersUseCaseProvider = fetchQuestionsAndScreenersUseCaseProvider;
    this.fetchScreenerSurveysProvider = fetchScreenerSurveysProvider;
    this.updateQuestionUseCaseProvider = updateQuestionUseCaseProvider;
  }

  /**
   * Asks every provider for a value on each call, in the order of the ScreenerViewModel
   * constructor's parameters. Because newInstance always constructs a new object, two calls return
   * two distinct view models.
   */
  @Override
  public ScreenerViewModel get() {
    return newInstance(submitQuestionEligibilityProvider.get(), fetchQuestionsAndScreenersUseCaseProvider.get(), fetchScreenerSurveysProvider.get(), updateQuestionUseCaseProvider.get());
  }

  /**
   * Equivalent to calling the constructor. It stores the providers without calling them, so no use
   * case is created until get runs.
   */
  public static ScreenerViewModel_Factory create(
      Provider<SubmitQuestionEligibilityUseCase> submitQuestionEligibilityProvider,
      Provider<FetchQuestionsAndScreenersUseCase> fetchQuestionsAndScreenersUseCaseProvider,
      Provider<FetchScreenerSurveys> fetchScreenerSurveysProvider,
      Provider<UpdateQuestionUseCase> updateQuestionUseCaseProvider) {
    return new ScreenerViewModel_Factory(submitQuestionEligibilityProvider, fetchQuestionsAndScreenersUseCaseProvider, fetchScreenerSurveysProvider, updateQuestionUseCaseProvider);
  }

  /**
   * Lets code that already holds the four use cases build the view model directly, with no
   * providers involved.
   */
  public static ScreenerViewModel newInstance(
      SubmitQuestionEligibilityUseCase submitQuestionEligibilityUseCase,
      FetchQuestionsAndScreenersUseCase fetchQuestionsAndScreenersUseCase,
      FetchScreenerSurveys fetchScreenerSurveys, UpdateQuestionUseCase updateQuestionUseCase) {
    return new ScreenerViewModel(submitQuestionEligibilityUseCase, fetchQuestionsAndScreenersUseCase, fetchScreenerSurveys, updateQuestionUseCase);
  }
}

/*
 * Builds a ProfilingViewModel for Dagger from two providers: one for fetching profiling questions
 * and one for submitting profiling answers. The providers are stored at construction. Each get
 * takes a value from both and passes them to newInstance, which calls the ProfilingViewModel
 * constructor.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel;

import com.velvavik.cleanarchitecture.domain.usecases.profiling.FetchProfilingQuestionsUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.profiling.SubmitProfilingAnswerUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilingViewModel_Factory implements Factory<ProfilingViewModel> {
  private final Provider<FetchProfilingQuestionsUseCase> fetchProfilingQuestionsUseCaseProvider;

  private final Provider<SubmitProfilingAnswerUseCase> submitProfilingAnswerUseCaseProvider;

  public ProfilingViewModel_Factory(
      Provider<FetchProfilingQuestionsUseCase> fetchProfilingQuestionsUseCaseProvider,
      Provider<SubmitProfilingAnswerUseCase> submitProfilingAnswerUseCaseProvider) {
    this.fetchProfilingQuestionsUseCaseProvider = fetchProfilingQuestionsUseCaseProvider;
    this.submitProfilingAnswerUseCaseProvider = submitProfilingAnswerUseCaseProvider;
  }

  /**
   * Calls the fetch provider first and the submit provider second, matching the constructor
   * parameter order. Every call yields a new view model.
   */
  @Override
  public ProfilingViewModel get() {
    return newInstance(fetchProfilingQuestionsUseCaseProvider.get(), submitProfilingAnswerUseCaseProvider.get());
  }

  /**
   * Only stores the providers, exactly as the constructor does.
   */
  public static ProfilingViewModel_Factory create(
      Provider<FetchProfilingQuestionsUseCase> fetchProfilingQuestionsUseCaseProvider,
      Provider<SubmitProfilingAnswerUseCase> submitProfilingAnswerUseCaseProvider) {
    return new ProfilingViewModel_Factory(fetchProfilingQuestionsUseCaseProvider, submitProfilingAnswerUseCaseProvider);
  }

  /**
   * Builds the view model straight from existing use-case instances, bypassing the providers.
   */
  public static ProfilingViewModel newInstance(
      FetchProfilingQuestionsUseCase fetchProfilingQuestionsUseCase,
      SubmitProfilingAnswerUseCase submitProfilingAnswerUseCase) {
    return new ProfilingViewModel(fetchProfilingQuestionsUseCase, submitProfilingAnswerUseCase);
  }
}

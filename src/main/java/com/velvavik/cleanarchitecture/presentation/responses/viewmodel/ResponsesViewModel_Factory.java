/*
 * Builds ResponsesViewModel instances from a single FetchResponsesUseCase provider. Each get()
 * resolves the provider and passes the result to newInstance, which calls the view model
 * constructor, so every call gives a new view model.
 */
package com.velvavik.cleanarchitecture.presentation.responses.viewmodel;

import com.velvavik.cleanarchitecture.domain.usecases.response.FetchResponsesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResponsesViewModel_Factory implements Factory<ResponsesViewModel> {
  private final Provider<FetchResponsesUseCase> fetchResponsesUseCaseProvider;

  /**
   * The provider is stored without a null check; a null one fails only when get() dereferences it.
   */
  public ResponsesViewModel_Factory(
      Provider<FetchResponsesUseCase> fetchResponsesUseCaseProvider) {
    this.fetchResponsesUseCaseProvider = fetchResponsesUseCaseProvider;
  }

  @Override
  public ResponsesViewModel get() {
    return newInstance(fetchResponsesUseCaseProvider.get());
  }

  public static ResponsesViewModel_Factory create(
      Provider<FetchResponsesUseCase> fetchResponsesUseCaseProvider) {
    return new ResponsesViewModel_Factory(fetchResponsesUseCaseProvider);
  }

  public static ResponsesViewModel newInstance(FetchResponsesUseCase fetchResponsesUseCase) {
    return new ResponsesViewModel(fetchResponsesUseCase);
  }
}

/*
 * Builds AccountViewModel objects for the dependency graph. It holds a Provider of
 * RequestTransactionsUseCase, and each get() call takes one use case from that provider and passes
 * it to newInstance, which calls the view model's constructor.
 */
package com.velvavik.cleanarchitecture.presentation.account.viewmodel;

import com.velvavik.cleanarchitecture.domain.usecases.account.RequestTransactionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<RequestTransactionsUseCase> requestTransactionsUseCaseProvider;

  public AccountViewModel_Factory(
      Provider<RequestTransactionsUseCase> requestTransactionsUseCaseProvider) {
    this.requestTransactionsUseCaseProvider = requestTransactionsUseCaseProvider;
  }

  @Override
  public AccountViewModel get() {
    // Each call builds a new view model and asks the provider for the use case once.
    return newInstance(requestTransactionsUseCaseProvider.get());
  }

  public static AccountViewModel_Factory create(
      Provider<RequestTransactionsUseCase> requestTransactionsUseCaseProvider) {
    return new AccountViewModel_Factory(requestTransactionsUseCaseProvider);
  }

  public static AccountViewModel newInstance(RequestTransactionsUseCase rtuc) {
    return new AccountViewModel(rtuc);
  }
}

/*
 * Creates RequestTransactionsUseCaseImpl objects for injection by wrapping an AccountRepository
 * provider that is asked on every get call before newInstance runs the constructor.
 */
package com.velvavik.cleanarchitecture.domain.usecases.account;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestTransactionsUseCaseImpl_Factory implements Factory<RequestTransactionsUseCaseImpl> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public RequestTransactionsUseCaseImpl_Factory(
      Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public RequestTransactionsUseCaseImpl get() {
    // Each call returns a new use case object; whether they share one repository depends on how
    // the provider was bound.
    return newInstance(accountRepositoryProvider.get());
  }

  public static RequestTransactionsUseCaseImpl_Factory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new RequestTransactionsUseCaseImpl_Factory(accountRepositoryProvider);
  }

  /**
   * Static, so code that already holds an AccountRepository can build the use case without any
   * provider.
   */
  public static RequestTransactionsUseCaseImpl newInstance(
      AccountRepository accountRepository) {
    return new RequestTransactionsUseCaseImpl(accountRepository);
  }
}

/*
 * Makes RequestAuthorizeWithEmailUseCaseImpl objects for injection. The factory keeps one
 * AuthRepository provider; get resolves it and newInstance passes the repository straight to the
 * use case constructor.
 */
package com.velvavik.cleanarchitecture.domain.usecases.auth;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestAuthorizeWithEmailUseCaseImpl_Factory
    implements Factory<RequestAuthorizeWithEmailUseCaseImpl> {
  private final Provider<AuthRepository> loginRepositoryProvider;

  public RequestAuthorizeWithEmailUseCaseImpl_Factory(
      Provider<AuthRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public RequestAuthorizeWithEmailUseCaseImpl get() {
    // No caching takes place, so two get calls return two distinct use case objects.
    return newInstance(loginRepositoryProvider.get());
  }

  public static RequestAuthorizeWithEmailUseCaseImpl_Factory create(
      Provider<AuthRepository> loginRepositoryProvider) {
    return new RequestAuthorizeWithEmailUseCaseImpl_Factory(loginRepositoryProvider);
  }

  /**
   * Lets callers skip the provider when they already have a repository, for example in tests that
   * pass a hand-made AuthRepository.
   */
  public static RequestAuthorizeWithEmailUseCaseImpl newInstance(
      AuthRepository loginRepository) {
    return new RequestAuthorizeWithEmailUseCaseImpl(loginRepository);
  }
}

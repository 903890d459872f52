/*
 * Produces RequestUserTokensUseCaseImpl objects for injection. get asks the stored AuthRepository
 * provider for a repository and passes it through newInstance to the use case constructor.
 */
package com.velvavik.cleanarchitecture.domain.usecases.auth;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestUserTokensUseCaseImpl_Factory implements Factory<RequestUserTokensUseCaseImpl> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public RequestUserTokensUseCaseImpl_Factory(Provider<AuthRepository> authRepositoryProvider) {
    // No null check is made, so a null provider only fails later, when get dereferences it.
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public RequestUserTokensUseCaseImpl get() {
    // The factory keeps no instance between calls, so each call returns a new use case.
    return newInstance(authRepositoryProvider.get());
  }

  public static RequestUserTokensUseCaseImpl_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new RequestUserTokensUseCaseImpl_Factory(authRepositoryProvider);
  }

  public static RequestUserTokensUseCaseImpl newInstance(
      AuthRepository authRepository) {
    return new RequestUserTokensUseCaseImpl(authRepository);
  }
}

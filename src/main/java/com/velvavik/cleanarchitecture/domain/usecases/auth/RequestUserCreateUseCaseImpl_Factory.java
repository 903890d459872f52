/*
 * Supplies RequestUserCreateUseCaseImpl objects for injection from a single AuthRepository
 * provider, which get resolves before newInstance calls the constructor.
 */
package com.velvavik.cleanarchitecture.domain.usecases.auth;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestUserCreateUseCaseImpl_Factory implements Factory<RequestUserCreateUseCaseImpl> {
  private final Provider<AuthRepository> loginRepositoryProvider;

  public RequestUserCreateUseCaseImpl_Factory(Provider<AuthRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public RequestUserCreateUseCaseImpl get() {
    // Every call creates a fresh use case; any sharing of the repository is decided by the
    // provider alone.
    return newInstance(loginRepositoryProvider.get());
  }

  public static RequestUserCreateUseCaseImpl_Factory create(
      Provider<AuthRepository> loginRepositoryProvider) {
    return new RequestUserCreateUseCaseImpl_Factory(loginRepositoryProvider);
  }

  /**
   * Takes the repository directly, so code holding an AuthRepository can build the use case
   * without a provider.
   */
  public static RequestUserCreateUseCaseImpl newInstance(
      AuthRepository loginRepository) {
    return new RequestUserCreateUseCaseImpl(loginRepository);
  }
}

/*
 * Makes UserTokensRefreshUseCaseImpl objects for injection by resolving a stored AuthRepository
 * provider on each get call and passing the repository to newInstance, which runs the constructor.
 */
package com.velvavik.cleanarchitecture.domain.usecases.auth;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserTokensRefreshUseCaseImpl_Factory implements Factory<UserTokensRefreshUseCaseImpl> {
  private final Provider<AuthRepository> loginRepositoryProvider;

  public UserTokensRefreshUseCaseImpl_Factory(Provider<AuthRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public UserTokensRefreshUseCaseImpl get() {
    // Any exception from the provider propagates unchanged, and a new use case is built only when
    // the lookup succeeds.
    return newInstance(loginRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor; the provider is stored and not resolved.
   */
  public static UserTokensRefreshUseCaseImpl_Factory create(
      Provider<AuthRepository> loginRepositoryProvider) {
    return new UserTokensRefreshUseCaseImpl_Factory(loginRepositoryProvider);
  }

  public static UserTokensRefreshUseCaseImpl newInstance(
      AuthRepository loginRepository) {
    return new UserTokensRefreshUseCaseImpl(loginRepository);
  }
}

/*
 * Builds UserTokenVerificationUseCaseImpl objects for injection from an AuthRepository provider
 * held as loginRepositoryProvider; each get resolves the provider and hands the repository to
 * newInstance.
 */
package com.velvavik.cleanarchitecture.domain.usecases.auth;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserTokenVerificationUseCaseImpl_Factory
    implements Factory<UserTokenVerificationUseCaseImpl> {
  private final Provider<AuthRepository> loginRepositoryProvider;

  public UserTokenVerificationUseCaseImpl_Factory(
      Provider<AuthRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public UserTokenVerificationUseCaseImpl get() {
    // Resolving here instead of in the constructor defers repository creation until a use case is
    // actually requested.
    return newInstance(loginRepositoryProvider.get());
  }

  public static UserTokenVerificationUseCaseImpl_Factory create(
      Provider<AuthRepository> loginRepositoryProvider) {
    return new UserTokenVerificationUseCaseImpl_Factory(loginRepositoryProvider);
  }

  /**
   * Static counterpart to get that takes an existing repository, so no provider lookup happens.
   */
  public static UserTokenVerificationUseCaseImpl newInstance(
      AuthRepository loginRepository) {
    return new UserTokenVerificationUseCaseImpl(loginRepository);
  }
}

/*
 * Turns an AuthRepository provider into RequestAuthorizeWithGoogleUseCaseImpl objects: create or
 * the constructor stores the provider, and each get resolves it and calls newInstance.
 */
package com.velvavik.cleanarchitecture.domain.usecases.auth;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestAuthorizeWithGoogleUseCaseImpl_Factory
    implements Factory<RequestAuthorizeWithGoogleUseCaseImpl> {
  private final Provider<AuthRepository> loginRepositoryProvider;

  public RequestAuthorizeWithGoogleUseCaseImpl_Factory(
      Provider<AuthRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public RequestAuthorizeWithGoogleUseCaseImpl get() {
    // One provider lookup and one constructor call happen per invocation; the result is never
    // stored in the factory.
    return newInstance(loginRepositoryProvider.get());
  }

  public static RequestAuthorizeWithGoogleUseCaseImpl_Factory create(
      Provider<AuthRepository> loginRepositoryProvider) {
    return new RequestAuthorizeWithGoogleUseCaseImpl_Factory(loginRepositoryProvider);
  }

  /**
   * Static, so it builds the use case from a ready repository without creating a factory first.
   */
  public static RequestAuthorizeWithGoogleUseCaseImpl newInstance(
      AuthRepository loginRepository) {
    return new RequestAuthorizeWithGoogleUseCaseImpl(loginRepository);
  }
}

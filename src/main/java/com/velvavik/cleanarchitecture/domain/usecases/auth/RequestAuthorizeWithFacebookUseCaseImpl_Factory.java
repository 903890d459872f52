/*
 * Yields RequestAuthorizeWithFacebookUseCaseImpl objects for injection by asking a stored
 * AuthRepository provider for a repository at each get call and handing it to newInstance.
 */
package com.velvavik.cleanarchitecture.domain.usecases.auth;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestAuthorizeWithFacebookUseCaseImpl_Factory
    implements Factory<RequestAuthorizeWithFacebookUseCaseImpl> {
  private final Provider<AuthRepository> loginRepositoryProvider;

  public RequestAuthorizeWithFacebookUseCaseImpl_Factory(
      Provider<AuthRepository> loginRepositoryProvider) {
    // The provider is kept as given; nothing is resolved until get runs, so construction never
    // touches the repository.
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public RequestAuthorizeWithFacebookUseCaseImpl get() {
    // A failure thrown by the provider passes straight out of this method, and no use case is
    // built.
    return newInstance(loginRepositoryProvider.get());
  }

  public static RequestAuthorizeWithFacebookUseCaseImpl_Factory create(
      Provider<AuthRepository> loginRepositoryProvider) {
    return new RequestAuthorizeWithFacebookUseCaseImpl_Factory(loginRepositoryProvider);
  }

  public static RequestAuthorizeWithFacebookUseCaseImpl newInstance(
      AuthRepository loginRepository) {
    return new RequestAuthorizeWithFacebookUseCaseImpl(loginRepository);
  }
}

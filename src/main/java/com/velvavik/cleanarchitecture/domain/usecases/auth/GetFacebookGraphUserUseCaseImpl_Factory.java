/*
 * Produces GetFacebookGraphUserUseCaseImpl objects for injection from a provider of
 * AuthRepository, which is held under the name loginRepositoryProvider.
 */
package com.velvavik.cleanarchitecture.domain.usecases.auth;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFacebookGraphUserUseCaseImpl_Factory
    implements Factory<GetFacebookGraphUserUseCaseImpl> {
  private final Provider<AuthRepository> loginRepositoryProvider;

  public GetFacebookGraphUserUseCaseImpl_Factory(
      Provider<AuthRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public GetFacebookGraphUserUseCaseImpl get() {
    // The repository is fetched at each call rather than at construction, so the factory can exist
    // before any AuthRepository has been built.
    return newInstance(loginRepositoryProvider.get());
  }

  /**
   * Gives the same result as the public constructor, through a static entry point.
   */
  public static GetFacebookGraphUserUseCaseImpl_Factory create(
      Provider<AuthRepository> loginRepositoryProvider) {
    return new GetFacebookGraphUserUseCaseImpl_Factory(loginRepositoryProvider);
  }

  public static GetFacebookGraphUserUseCaseImpl newInstance(
      AuthRepository loginRepository) {
    return new GetFacebookGraphUserUseCaseImpl(loginRepository);
  }
}

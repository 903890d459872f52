/*
 * Supplies RequestUserProfileUseCaseImpl objects to Dagger from a stored UserRepository Provider.
 * The create method wraps a provider in a new factory. The get method pulls a repository and hands
 * it to newInstance, which runs the use case constructor.
 */
package com.velvavik.cleanarchitecture.domain.usecases.user;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestUserProfileUseCaseImpl_Factory implements Factory<RequestUserProfileUseCaseImpl> {
  private final Provider<UserRepository> userRepositoryProvider;

  public RequestUserProfileUseCaseImpl_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RequestUserProfileUseCaseImpl get() {
    // Queries the provider on every call and always constructs a fresh use case, so callers never
    // share one through this method.
    return newInstance(userRepositoryProvider.get());
  }

  public static RequestUserProfileUseCaseImpl_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new RequestUserProfileUseCaseImpl_Factory(userRepositoryProvider);
  }

  public static RequestUserProfileUseCaseImpl newInstance(UserRepository userRepository) {
    return new RequestUserProfileUseCaseImpl(userRepository);
  }
}

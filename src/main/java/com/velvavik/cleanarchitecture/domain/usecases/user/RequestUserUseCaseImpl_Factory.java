/*
 * Builds RequestUserUseCaseImpl objects for Dagger from a UserRepository Provider kept in a final
 * field. The create method is a static route to the constructor. The get method resolves a
 * repository and delegates to newInstance, which can also be called directly with a repository
 * already in hand.
 */
package com.velvavik.cleanarchitecture.domain.usecases.user;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestUserUseCaseImpl_Factory implements Factory<RequestUserUseCaseImpl> {
  private final Provider<UserRepository> userRepositoryProvider;

  public RequestUserUseCaseImpl_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RequestUserUseCaseImpl get() {
    // Each call resolves the repository again and constructs a new use case.
    return newInstance(userRepositoryProvider.get());
  }

  public static RequestUserUseCaseImpl_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new RequestUserUseCaseImpl_Factory(userRepositoryProvider);
  }

  public static RequestUserUseCaseImpl newInstance(UserRepository userRepository) {
    return new RequestUserUseCaseImpl(userRepository);
  }
}

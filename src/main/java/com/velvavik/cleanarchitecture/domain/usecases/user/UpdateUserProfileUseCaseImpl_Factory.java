/*
 * Builds UpdateUserProfileUseCaseImpl objects for Dagger. The UserRepository Provider is fixed at
 * construction, directly or through create. Each get resolves a repository from it and passes it
 * to newInstance, the one place that calls the use case constructor.
 */
package com.velvavik.cleanarchitecture.domain.usecases.user;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserProfileUseCaseImpl_Factory implements Factory<UpdateUserProfileUseCaseImpl> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UpdateUserProfileUseCaseImpl_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UpdateUserProfileUseCaseImpl get() {
    // Repository lookup happens here rather than at construction, so the provider is not consulted
    // until an instance is actually requested.
    return newInstance(userRepositoryProvider.get());
  }

  public static UpdateUserProfileUseCaseImpl_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UpdateUserProfileUseCaseImpl_Factory(userRepositoryProvider);
  }

  public static UpdateUserProfileUseCaseImpl newInstance(UserRepository userRepository) {
    return new UpdateUserProfileUseCaseImpl(userRepository);
  }
}

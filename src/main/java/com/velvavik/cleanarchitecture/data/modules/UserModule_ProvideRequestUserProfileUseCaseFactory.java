/*
 * Provides a RequestUserProfileUseCase by resolving a UserRepository and handing it to
 * UserModule.provideRequestUserProfileUseCase. The repository is requested only when get() runs.
 * Both the lookup and the module call repeat on each get(), because nothing is stored between
 * calls.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.UserRepository;
import com.velvavik.cleanarchitecture.domain.usecases.user.RequestUserProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideRequestUserProfileUseCaseFactory implements Factory<RequestUserProfileUseCase> {
  private final UserModule module;

  /**
   * Stored as a provider, so building the factory does not build a repository.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public UserModule_ProvideRequestUserProfileUseCaseFactory(UserModule module,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RequestUserProfileUseCase get() {
    return provideRequestUserProfileUseCase(module, userRepositoryProvider.get());
  }

  public static UserModule_ProvideRequestUserProfileUseCaseFactory create(UserModule module,
      Provider<UserRepository> userRepositoryProvider) {
    return new UserModule_ProvideRequestUserProfileUseCaseFactory(module, userRepositoryProvider);
  }

  /**
   * Static variant for callers that already have a repository. A null from the module leads to a
   * NullPointerException.
   */
  public static RequestUserProfileUseCase provideRequestUserProfileUseCase(UserModule instance,
      UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideRequestUserProfileUseCase(userRepository));
  }
}

/*
 * Builds an UpdateUserProfileUseCase by giving a UserRepository to
 * UserModule.provideUpdateUserProfileUseCase. Construction only records the module and the
 * repository provider. The repository is resolved, and the module called, each time get() runs,
 * with no caching.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.UserRepository;
import com.velvavik.cleanarchitecture.domain.usecases.user.UpdateUserProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUpdateUserProfileUseCaseFactory implements Factory<UpdateUserProfileUseCase> {
  private final UserModule module;

  /**
   * The repository is fetched only when a use case is requested.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public UserModule_ProvideUpdateUserProfileUseCaseFactory(UserModule module,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UpdateUserProfileUseCase get() {
    return provideUpdateUserProfileUseCase(module, userRepositoryProvider.get());
  }

  public static UserModule_ProvideUpdateUserProfileUseCaseFactory create(UserModule module,
      Provider<UserRepository> userRepositoryProvider) {
    return new UserModule_ProvideUpdateUserProfileUseCaseFactory(module, userRepositoryProvider);
  }

  /**
   * Static entry point. A null from the module is converted into a NullPointerException.
   */
  public static UpdateUserProfileUseCase provideUpdateUserProfileUseCase(UserModule instance,
      UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateUserProfileUseCase(userRepository));
  }
}

/*
 * Supplies a RequestUserUseCase by passing a UserRepository to
 * UserModule.provideRequestUserUseCase. The repository is looked up from its provider inside
 * get(). The module method runs again on every call, since the factory keeps no result.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.UserRepository;
import com.velvavik.cleanarchitecture.domain.usecases.user.RequestUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideRequestUserUseCaseFactory implements Factory<RequestUserUseCase> {
  private final UserModule module;

  /**
   * Looked up lazily in get() rather than at construction.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public UserModule_ProvideRequestUserUseCaseFactory(UserModule module,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RequestUserUseCase get() {
    return provideRequestUserUseCase(module, userRepositoryProvider.get());
  }

  public static UserModule_ProvideRequestUserUseCaseFactory create(UserModule module,
      Provider<UserRepository> userRepositoryProvider) {
    return new UserModule_ProvideRequestUserUseCaseFactory(module, userRepositoryProvider);
  }

  /**
   * Callable without a factory instance. A null module result raises a NullPointerException
   * instead of being handed out.
   */
  public static RequestUserUseCase provideRequestUserUseCase(UserModule instance,
      UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideRequestUserUseCase(userRepository));
  }
}

/*
 * Provides RequestUserCreateUseCase by resolving the AuthRepository binding and passing it to the
 * module's provideRequestUserCreateUseCase. The only state is the module and the repository
 * provider, both final and set once in the constructor. The same factory can therefore serve any
 * number of get calls.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository;
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestUserCreateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideRequestUserCreateUseCaseFactory implements Factory<RequestUserCreateUseCase> {
  private final AuthModule module;

  private final Provider<AuthRepository> authRepositoryProvider;

  public AuthModule_ProvideRequestUserCreateUseCaseFactory(AuthModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public RequestUserCreateUseCase get() {
    return provideRequestUserCreateUseCase(module, authRepositoryProvider.get());
  }

  public static AuthModule_ProvideRequestUserCreateUseCaseFactory create(AuthModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    return new AuthModule_ProvideRequestUserCreateUseCaseFactory(module, authRepositoryProvider);
  }

  public static RequestUserCreateUseCase provideRequestUserCreateUseCase(AuthModule instance,
      AuthRepository authRepository) {
    // The module's result is checked for null; a null return throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestUserCreateUseCase(authRepository));
  }
}

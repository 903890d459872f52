/*
 * Creates the LoginUseCase binding: get pulls an AuthRepository from its provider and passes it,
 * with the module, to the static provideLoginUseCase. That method calls the module and refuses a
 * null result. create and the public constructor build the same object.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository;
import com.velvavik.cleanarchitecture.domain.usecases.login.LoginUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideLoginUseCaseFactory implements Factory<LoginUseCase> {
  private final AuthModule module;

  private final Provider<AuthRepository> authRepositoryProvider;

  public AuthModule_ProvideLoginUseCaseFactory(AuthModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public LoginUseCase get() {
    return provideLoginUseCase(module, authRepositoryProvider.get());
  }

  public static AuthModule_ProvideLoginUseCaseFactory create(AuthModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    return new AuthModule_ProvideLoginUseCaseFactory(module, authRepositoryProvider);
  }

  public static LoginUseCase provideLoginUseCase(AuthModule instance,
      AuthRepository authRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // LoginUseCase obtained through this path is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginUseCase(authRepository));
  }
}

/*
 * Supplies RequestUserTokensUseCase for injection: the module's provideRequestUserTokensUseCase
 * receives an AuthRepository taken from authRepositoryProvider at the moment get is called. The
 * factory adds no caching and no transformation. Its only addition is the null check on the
 * module's return value.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository;
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestUserTokensUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideRequestUserTokensUseCaseFactory implements Factory<RequestUserTokensUseCase> {
  private final AuthModule module;

  private final Provider<AuthRepository> authRepositoryProvider;

  public AuthModule_ProvideRequestUserTokensUseCaseFactory(AuthModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public RequestUserTokensUseCase get() {
    // If the provider throws, the exception propagates out of get unchanged.
    return provideRequestUserTokensUseCase(module, authRepositoryProvider.get());
  }

  public static AuthModule_ProvideRequestUserTokensUseCaseFactory create(AuthModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    return new AuthModule_ProvideRequestUserTokensUseCaseFactory(module, authRepositoryProvider);
  }

  public static RequestUserTokensUseCase provideRequestUserTokensUseCase(AuthModule instance,
      AuthRepository authRepository) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestUserTokensUseCase(authRepository));
  }
}

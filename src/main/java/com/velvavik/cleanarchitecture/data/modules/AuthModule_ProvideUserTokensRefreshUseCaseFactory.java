/*
 * Produces UserTokensRefreshUseCase by handing an AuthRepository, fetched from its provider, to
 * the module's provideUserTokensRefreshUseCase. Use create and get when a provider is available,
 * or call the static method directly when the module and repository are already in hand. Both
 * routes run the same module call and the same null check.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository;
import com.velvavik.cleanarchitecture.domain.usecases.auth.UserTokensRefreshUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideUserTokensRefreshUseCaseFactory implements Factory<UserTokensRefreshUseCase> {
  private final AuthModule module;

  private final Provider<AuthRepository> authRepositoryProvider;

  public AuthModule_ProvideUserTokensRefreshUseCaseFactory(AuthModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public UserTokensRefreshUseCase get() {
    return provideUserTokensRefreshUseCase(module, authRepositoryProvider.get());
  }

  public static AuthModule_ProvideUserTokensRefreshUseCaseFactory create(AuthModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    return new AuthModule_ProvideUserTokensRefreshUseCaseFactory(module, authRepositoryProvider);
  }

  public static UserTokensRefreshUseCase provideUserTokensRefreshUseCase(AuthModule instance,
      AuthRepository authRepository) {
    // A null from the module becomes a NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideUserTokensRefreshUseCase(authRepository));
  }
}

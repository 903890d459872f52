/*
 * Builds UserTokenVerificationUseCase from the AuthRepository binding by calling the module's
 * provideUserTokenVerificationUseCase. Both fields are final and set in the constructor, so the
 * factory always consults the same module and provider. A null module or provider passed to create
 * fails only later, when get dereferences it.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository;
import com.velvavik.cleanarchitecture.domain.usecases.auth.UserTokenVerificationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideUserTokenVerificationUseCaseFactory implements Factory<UserTokenVerificationUseCase> {
  private final AuthModule module;

  private final Provider<AuthRepository> authRepositoryProvider;

  public AuthModule_ProvideUserTokenVerificationUseCaseFactory(AuthModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public UserTokenVerificationUseCase get() {
    return provideUserTokenVerificationUseCase(module, authRepositoryProvider.get());
  }

  public static AuthModule_ProvideUserTokenVerificationUseCaseFactory create(AuthModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    return new AuthModule_ProvideUserTokenVerificationUseCaseFactory(module, authRepositoryProvider);
  }

  public static UserTokenVerificationUseCase provideUserTokenVerificationUseCase(AuthModule instance,
      AuthRepository authRepository) {
    // Rejects a null result from the module, so callers never receive a null use case from this
    // method.
    return Preconditions.checkNotNullFromProvides(instance.provideUserTokenVerificationUseCase(authRepository));
  }
}

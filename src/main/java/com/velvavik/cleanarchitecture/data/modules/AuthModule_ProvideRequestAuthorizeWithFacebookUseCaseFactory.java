/*
 * Supplies RequestAuthorizeWithFacebookUseCase to injection sites; the module builds it from an
 * AuthRepository resolved through authRepositoryProvider. Control runs from get to the provider,
 * then to the static provide method, then to the module. The only logic added along the way is the
 * null check on the module's result.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository;
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithFacebookUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideRequestAuthorizeWithFacebookUseCaseFactory implements Factory<RequestAuthorizeWithFacebookUseCase> {
  private final AuthModule module;

  private final Provider<AuthRepository> authRepositoryProvider;

  public AuthModule_ProvideRequestAuthorizeWithFacebookUseCaseFactory(AuthModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public RequestAuthorizeWithFacebookUseCase get() {
    // Every call goes back to the provider, so two injections may or may not share a repository,
    // depending on how it is scoped.
    return provideRequestAuthorizeWithFacebookUseCase(module, authRepositoryProvider.get());
  }

  public static AuthModule_ProvideRequestAuthorizeWithFacebookUseCaseFactory create(
      AuthModule module, Provider<AuthRepository> authRepositoryProvider) {
    return new AuthModule_ProvideRequestAuthorizeWithFacebookUseCaseFactory(module, authRepositoryProvider);
  }

  public static RequestAuthorizeWithFacebookUseCase provideRequestAuthorizeWithFacebookUseCase(
      AuthModule instance, AuthRepository authRepository) {
    // A null use case from the module is refused with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestAuthorizeWithFacebookUseCase(authRepository));
  }
}

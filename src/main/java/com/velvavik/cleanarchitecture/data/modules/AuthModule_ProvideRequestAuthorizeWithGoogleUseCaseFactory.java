/*
 * Turns an AuthRepository into a RequestAuthorizeWithGoogleUseCase through the module's provide
 * method, resolving the repository from its provider only when get is invoked. The static
 * provideRequestAuthorizeWithGoogleUseCase can also be called directly with a module and
 * repository already in hand. That route bypasses the provider field entirely.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository;
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithGoogleUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideRequestAuthorizeWithGoogleUseCaseFactory implements Factory<RequestAuthorizeWithGoogleUseCase> {
  private final AuthModule module;

  private final Provider<AuthRepository> authRepositoryProvider;

  public AuthModule_ProvideRequestAuthorizeWithGoogleUseCaseFactory(AuthModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public RequestAuthorizeWithGoogleUseCase get() {
    // Delegates to the static method so that both entry points share one null check.
    return provideRequestAuthorizeWithGoogleUseCase(module, authRepositoryProvider.get());
  }

  public static AuthModule_ProvideRequestAuthorizeWithGoogleUseCaseFactory create(AuthModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    return new AuthModule_ProvideRequestAuthorizeWithGoogleUseCaseFactory(module, authRepositoryProvider);
  }

  public static RequestAuthorizeWithGoogleUseCase provideRequestAuthorizeWithGoogleUseCase(
      AuthModule instance, AuthRepository authRepository) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestAuthorizeWithGoogleUseCase(authRepository));
  }
}

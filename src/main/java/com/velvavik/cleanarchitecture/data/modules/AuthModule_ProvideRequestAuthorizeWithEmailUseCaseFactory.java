/*
 * Provides RequestAuthorizeWithEmailUseCase by passing the AuthRepository binding to the module's
 * provideRequestAuthorizeWithEmailUseCase. The instance path through get and the static path
 * through provideRequestAuthorizeWithEmailUseCase end in the same module call. They differ only in
 * where the repository comes from.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository;
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithEmailUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideRequestAuthorizeWithEmailUseCaseFactory implements Factory<RequestAuthorizeWithEmailUseCase> {
  private final AuthModule module;

  private final Provider<AuthRepository> authRepositoryProvider;

  public AuthModule_ProvideRequestAuthorizeWithEmailUseCaseFactory(AuthModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public RequestAuthorizeWithEmailUseCase get() {
    // The repository is looked up when get is called, not at construction, so the factory can be
    // built before the repository binding can produce anything.
    return provideRequestAuthorizeWithEmailUseCase(module, authRepositoryProvider.get());
  }

  public static AuthModule_ProvideRequestAuthorizeWithEmailUseCaseFactory create(AuthModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    return new AuthModule_ProvideRequestAuthorizeWithEmailUseCaseFactory(module, authRepositoryProvider);
  }

  public static RequestAuthorizeWithEmailUseCase provideRequestAuthorizeWithEmailUseCase(
      AuthModule instance, AuthRepository authRepository) {
    // The module's output goes through a not-null check that throws on null.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestAuthorizeWithEmailUseCase(authRepository));
  }
}

/*
 * Supplies GetFacebookGraphUserUseCase by passing an AuthRepository, taken from its provider on
 * each request, to the module's matching provides method. The factory keeps only the module and
 * that provider. Each call to get repeats both the provider lookup and the module call instead of
 * returning a cached use case.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository;
import com.velvavik.cleanarchitecture.domain.usecases.auth.GetFacebookGraphUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideGetFacebookGraphUserUseCaseFactory implements Factory<GetFacebookGraphUserUseCase> {
  private final AuthModule module;

  private final Provider<AuthRepository> authRepositoryProvider;

  public AuthModule_ProvideGetFacebookGraphUserUseCaseFactory(AuthModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GetFacebookGraphUserUseCase get() {
    // No result is stored; any caching lives in the provider or the module.
    return provideGetFacebookGraphUserUseCase(module, authRepositoryProvider.get());
  }

  public static AuthModule_ProvideGetFacebookGraphUserUseCaseFactory create(AuthModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    return new AuthModule_ProvideGetFacebookGraphUserUseCaseFactory(module, authRepositoryProvider);
  }

  public static GetFacebookGraphUserUseCase provideGetFacebookGraphUserUseCase(AuthModule instance,
      AuthRepository authRepository) {
    // A null result from the module is rejected with a NullPointerException before it leaves this
    // method.
    return Preconditions.checkNotNullFromProvides(instance.provideGetFacebookGraphUserUseCase(authRepository));
  }
}

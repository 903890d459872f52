/*
 * Supplies a LoginZendeskUserUseCase to Dagger. get() takes a ZendeskRepository from its provider,
 * and the static method passes it to the module's provideLoginZendeskUserUseCase, rejecting a null
 * result.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ZendeskRepository;
import com.velvavik.cleanarchitecture.domain.usecases.zendesk.LoginZendeskUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZendeskAuthModule_ProvideLoginZendeskUserUseCaseFactory implements Factory<LoginZendeskUserUseCase> {
  private final ZendeskAuthModule module;

  private final Provider<ZendeskRepository> zendeskRepositoryProvider;

  public ZendeskAuthModule_ProvideLoginZendeskUserUseCaseFactory(ZendeskAuthModule module,
      Provider<ZendeskRepository> zendeskRepositoryProvider) {
    this.module = module;
    this.zendeskRepositoryProvider = zendeskRepositoryProvider;
  }

  /**
   * Calls the provider again on each call, so each use case may get a fresh or a shared
   * repository, depending on the provider's scope.
   */
  @Override
  public LoginZendeskUserUseCase get() {
    return provideLoginZendeskUserUseCase(module, zendeskRepositoryProvider.get());
  }

  public static ZendeskAuthModule_ProvideLoginZendeskUserUseCaseFactory create(
      ZendeskAuthModule module, Provider<ZendeskRepository> zendeskRepositoryProvider) {
    return new ZendeskAuthModule_ProvideLoginZendeskUserUseCaseFactory(module, zendeskRepositoryProvider);
  }

  /**
   * Can also be called directly with a ready repository. A null return from the module fails with
   * NullPointerException here instead of later in the caller.
   */
  public static LoginZendeskUserUseCase provideLoginZendeskUserUseCase(ZendeskAuthModule instance,
      ZendeskRepository zendeskRepository) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideLoginZendeskUserUseCase(zendeskRepository));
  }
}

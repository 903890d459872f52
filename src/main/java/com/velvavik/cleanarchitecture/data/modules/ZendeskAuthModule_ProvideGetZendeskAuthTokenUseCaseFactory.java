/*
 * Supplies a GetZendeskAuthTokenUseCase to Dagger. get() takes a ZendeskRepository from its
 * provider and hands it to the static method, which calls the module's
 * provideGetZendeskAuthTokenUseCase and checks the result for null.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ZendeskRepository;
import com.velvavik.cleanarchitecture.domain.usecases.zendesk.GetZendeskAuthTokenUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZendeskAuthModule_ProvideGetZendeskAuthTokenUseCaseFactory implements Factory<GetZendeskAuthTokenUseCase> {
  private final ZendeskAuthModule module;

  private final Provider<ZendeskRepository> zendeskRepositoryProvider;

  public ZendeskAuthModule_ProvideGetZendeskAuthTokenUseCaseFactory(ZendeskAuthModule module,
      Provider<ZendeskRepository> zendeskRepositoryProvider) {
    this.module = module;
    this.zendeskRepositoryProvider = zendeskRepositoryProvider;
  }

  /**
   * Asks the provider for a repository on every call, so whether use cases share one repository
   * depends on how that provider is scoped.
   */
  @Override
  public GetZendeskAuthTokenUseCase get() {
    return provideGetZendeskAuthTokenUseCase(module, zendeskRepositoryProvider.get());
  }

  public static ZendeskAuthModule_ProvideGetZendeskAuthTokenUseCaseFactory create(
      ZendeskAuthModule module,
      Provider<ZendeskRepository> zendeskRepositoryProvider) {
    return new ZendeskAuthModule_ProvideGetZendeskAuthTokenUseCaseFactory(module, zendeskRepositoryProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module method returns null, so no
   * caller ever receives a null use case.
   */
  public static GetZendeskAuthTokenUseCase provideGetZendeskAuthTokenUseCase(
      ZendeskAuthModule instance, ZendeskRepository zendeskRepository) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideGetZendeskAuthTokenUseCase(zendeskRepository));
  }
}

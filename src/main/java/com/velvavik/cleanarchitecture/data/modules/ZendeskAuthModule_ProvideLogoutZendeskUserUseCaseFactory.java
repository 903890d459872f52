/*
 * Supplies a LogoutZendeskUserUseCase to Dagger. get() takes a ZendeskRepository from its
 * provider, and the static method passes it to the module's provideLogoutZendeskUserUseCase,
 * rejecting a null result.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ZendeskRepository;
import com.velvavik.cleanarchitecture.domain.usecases.zendesk.LogoutZendeskUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZendeskAuthModule_ProvideLogoutZendeskUserUseCaseFactory implements Factory<LogoutZendeskUserUseCase> {
  private final ZendeskAuthModule module;

  private final Provider<ZendeskRepository> zendeskRepositoryProvider;

  public ZendeskAuthModule_ProvideLogoutZendeskUserUseCaseFactory(ZendeskAuthModule module,
      Provider<ZendeskRepository> zendeskRepositoryProvider) {
    this.module = module;
    this.zendeskRepositoryProvider = zendeskRepositoryProvider;
  }

  /**
   * Looks up the repository on every call rather than caching it, so any reuse comes only from the
   * provider's own scope.
   */
  @Override
  public LogoutZendeskUserUseCase get() {
    return provideLogoutZendeskUserUseCase(module, zendeskRepositoryProvider.get());
  }

  public static ZendeskAuthModule_ProvideLogoutZendeskUserUseCaseFactory create(
      ZendeskAuthModule module, Provider<ZendeskRepository> zendeskRepositoryProvider) {
    return new ZendeskAuthModule_ProvideLogoutZendeskUserUseCaseFactory(module, zendeskRepositoryProvider);
  }

  /**
   * Wraps the module call in checkNotNullFromProvides, so a null from the module surfaces at once
   * as a NullPointerException.
   */
  public static LogoutZendeskUserUseCase provideLogoutZendeskUserUseCase(ZendeskAuthModule instance,
      ZendeskRepository zendeskRepository) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideLogoutZendeskUserUseCase(zendeskRepository));
  }
}

/*
 * Supplies the ZendeskRepository that the three Zendesk use case factories depend on. get() takes
 * a ZendeskApi from its provider, and the static method passes it to the module's
 * provideWeblinkRepository, rejecting a null result.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.network.endpoints.ZendeskApi;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ZendeskRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZendeskAuthModule_ProvideWeblinkRepositoryFactory implements Factory<ZendeskRepository> {
  private final ZendeskAuthModule module;

  private final Provider<ZendeskApi> zendeskApiProvider;

  public ZendeskAuthModule_ProvideWeblinkRepositoryFactory(ZendeskAuthModule module,
      Provider<ZendeskApi> zendeskApiProvider) {
    this.module = module;
    this.zendeskApiProvider = zendeskApiProvider;
  }

  /**
   * Fetches a ZendeskApi each time, so repository instances differ per call unless the enclosing
   * component scopes this binding.
   */
  @Override
  public ZendeskRepository get() {
    return provideWeblinkRepository(module, zendeskApiProvider.get());
  }

  public static ZendeskAuthModule_ProvideWeblinkRepositoryFactory create(ZendeskAuthModule module,
      Provider<ZendeskApi> zendeskApiProvider) {
    return new ZendeskAuthModule_ProvideWeblinkRepositoryFactory(module, zendeskApiProvider);
  }

  /**
   * A null return from the module method fails here with NullPointerException.
   */
  public static ZendeskRepository provideWeblinkRepository(ZendeskAuthModule instance,
      ZendeskApi zendeskApi) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideWeblinkRepository(zendeskApi));
  }
}

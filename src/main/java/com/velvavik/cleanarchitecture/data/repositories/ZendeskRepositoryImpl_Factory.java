/*
 * Supplies ZendeskRepositoryImpl objects for injection from one ZendeskApi provider: get asks the
 * provider for the API and hands it to newInstance, which calls the constructor.
 */
package com.velvavik.cleanarchitecture.data.repositories;

import com.velvavik.cleanarchitecture.data.network.endpoints.ZendeskApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZendeskRepositoryImpl_Factory
    implements Factory<ZendeskRepositoryImpl> {
  private final Provider<ZendeskApi> zendeskApiProvider;

  public ZendeskRepositoryImpl_Factory(Provider<ZendeskApi> zendeskApiProvider) {
    this.zendeskApiProvider = zendeskApiProvider;
  }

  @Override
  public ZendeskRepositoryImpl get() {
    // The provider is stored without a null check, so a null provider fails here with a
    // NullPointerException the first time get runs.
    return newInstance(zendeskApiProvider.get());
  }

  public static ZendeskRepositoryImpl_Factory create(
      Provider<ZendeskApi> zendeskApiProvider) {
    return new ZendeskRepositoryImpl_Factory(zendeskApiProvider);
  }

  public static ZendeskRepositoryImpl newInstance(
      ZendeskApi zendeskApi) {
    return new ZendeskRepositoryImpl(zendeskApi);
  }
}

/*
 * Supplies the ZendeskApi from a Retrofit instance. This factory sits at the base of the Zendesk
 * chain: api, then repository, then the login, logout and token use cases.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.network.endpoints.ZendeskApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ZendeskAuthModule_ProvideZendeskApiFactory implements Factory<ZendeskApi> {
  private final ZendeskAuthModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ZendeskAuthModule_ProvideZendeskApiFactory(ZendeskAuthModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Takes the Retrofit instance from its provider on each call and passes it to the module.
   */
  @Override
  public ZendeskApi get() {
    return provideZendeskApi(module, retrofitProvider.get());
  }

  public static ZendeskAuthModule_ProvideZendeskApiFactory create(ZendeskAuthModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ZendeskAuthModule_ProvideZendeskApiFactory(module, retrofitProvider);
  }

  /**
   * The module builds the API from the Retrofit instance. A null result throws
   * NullPointerException.
   */
  public static ZendeskApi provideZendeskApi(ZendeskAuthModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideZendeskApi(retrofit));
  }
}

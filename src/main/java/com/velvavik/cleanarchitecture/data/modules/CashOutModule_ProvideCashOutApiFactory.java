/*
 * Produces a CashOutApi by handing a Retrofit from its provider to the module's provideCashOutApi.
 * The Bitly API factory takes interceptors; this one takes a Retrofit that is already built, so
 * the client's setup is decided wherever that Retrofit comes from.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.network.endpoints.CashOutApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CashOutModule_ProvideCashOutApiFactory implements Factory<CashOutApi> {
  private final CashOutModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CashOutModule_ProvideCashOutApiFactory(CashOutModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CashOutApi get() {
    // Retrofit is requested on every get() and not stored by this class.
    return provideCashOutApi(module, retrofitProvider.get());
  }

  public static CashOutModule_ProvideCashOutApiFactory create(CashOutModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CashOutModule_ProvideCashOutApiFactory(module, retrofitProvider);
  }

  public static CashOutApi provideCashOutApi(CashOutModule instance, Retrofit retrofit) {
    // A null API from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCashOutApi(retrofit));
  }
}

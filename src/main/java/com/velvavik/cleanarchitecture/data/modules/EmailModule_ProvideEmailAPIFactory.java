/*
 * Supplies an EmailAPI by passing a Retrofit from its provider into the module's provideEmailAPI.
 * It uses the same kind of Retrofit input as the CashOut API factory and rejects a null result.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.network.endpoints.EmailAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EmailModule_ProvideEmailAPIFactory implements Factory<EmailAPI> {
  private final EmailModule module;

  private final Provider<Retrofit> retrofitProvider;

  public EmailModule_ProvideEmailAPIFactory(EmailModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EmailAPI get() {
    // Retrofit is resolved per call; this class caches neither it nor the API it builds.
    return provideEmailAPI(module, retrofitProvider.get());
  }

  public static EmailModule_ProvideEmailAPIFactory create(EmailModule module,
      Provider<Retrofit> retrofitProvider) {
    return new EmailModule_ProvideEmailAPIFactory(module, retrofitProvider);
  }

  public static EmailAPI provideEmailAPI(EmailModule instance, Retrofit retrofit) {
    // A null EmailAPI from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideEmailAPI(retrofit));
  }
}

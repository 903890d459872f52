/*
 * Supplies an AccountApi by asking the held AccountModule to build one from a Retrofit instance
 * pulled from the injected provider. Callers either build the factory through create and call get,
 * or call the static provideAccountApi directly with their own arguments.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.network.endpoints.AccountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AccountModule_ProvideAccountApiFactory implements Factory<AccountApi> {
  private final AccountModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AccountModule_ProvideAccountApiFactory(
      AccountModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApi get() {
    return provideAccountApi(module, retrofitProvider.get());
  }

  public static AccountModule_ProvideAccountApiFactory create(AccountModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AccountModule_ProvideAccountApiFactory(module, retrofitProvider);
  }

  public static AccountApi provideAccountApi(AccountModule instance, Retrofit retrofit) {
    // A null return from the module method is rejected here with a NullPointerException rather
    // than handed to consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountApi(retrofit));
  }
}

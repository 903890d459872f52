/*
 * Builds a BitlyRepositoryImpl for Dagger by passing a BitlyApi from its provider to the
 * constructor.
 */
package com.velvavik.cleanarchitecture.data.repositories;

import com.velvavik.cleanarchitecture.data.network.endpoints.BitlyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BitlyRepositoryImpl_Factory implements Factory<BitlyRepositoryImpl> {
  private final Provider<BitlyApi> bitlyApiProvider;

  public BitlyRepositoryImpl_Factory(Provider<BitlyApi> bitlyApiProvider) {
    this.bitlyApiProvider = bitlyApiProvider;
  }

  /**
   * Asks the provider for an api each time, so every call builds a new repository object.
   */
  @Override
  public BitlyRepositoryImpl get() {
    return newInstance(bitlyApiProvider.get());
  }

  public static BitlyRepositoryImpl_Factory create(Provider<BitlyApi> bitlyApiProvider) {
    return new BitlyRepositoryImpl_Factory(bitlyApiProvider);
  }

  /**
   * Calls the constructor directly, with no null check on the api.
   */
  public static BitlyRepositoryImpl newInstance(BitlyApi bitlyApi) {
    return new BitlyRepositoryImpl(bitlyApi);
  }
}

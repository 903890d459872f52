/*
 * Builds a BitlyRepository by passing a BitlyApi from its provider into the module's
 * provideBitlyRepository. Each get() asks bitlyApiProvider exactly once, and a null result from
 * the module is rejected.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.network.endpoints.BitlyApi;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.BitlyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BitlyModule_ProvideBitlyRepositoryFactory implements Factory<BitlyRepository> {
  private final BitlyModule module;

  private final Provider<BitlyApi> bitlyApiProvider;

  public BitlyModule_ProvideBitlyRepositoryFactory(BitlyModule module,
      Provider<BitlyApi> bitlyApiProvider) {
    this.module = module;
    this.bitlyApiProvider = bitlyApiProvider;
  }

  @Override
  public BitlyRepository get() {
    // The API is fetched per call and not stored, so two get() calls may give the module two
    // different BitlyApi objects unless the provider reuses one.
    return provideBitlyRepository(module, bitlyApiProvider.get());
  }

  public static BitlyModule_ProvideBitlyRepositoryFactory create(BitlyModule module,
      Provider<BitlyApi> bitlyApiProvider) {
    return new BitlyModule_ProvideBitlyRepositoryFactory(module, bitlyApiProvider);
  }

  public static BitlyRepository provideBitlyRepository(BitlyModule instance, BitlyApi bitlyApi) {
    // A null repository from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideBitlyRepository(bitlyApi));
  }
}

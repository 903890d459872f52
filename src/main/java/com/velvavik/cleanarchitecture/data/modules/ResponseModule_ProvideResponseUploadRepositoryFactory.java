/*
 * Provides a ResponseUploadRepository by resolving a ResponseApi and passing it to
 * ResponseModule.provideResponseUploadRepository. Each get() asks the provider again and repeats
 * the module call. The factory itself keeps no repository between calls.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.network.endpoints.ResponseApi;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponseUploadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResponseModule_ProvideResponseUploadRepositoryFactory implements Factory<ResponseUploadRepository> {
  private final ResponseModule module;

  /**
   * Only queried inside get(), so creating this factory does not create a ResponseApi.
   */
  private final Provider<ResponseApi> responseApiProvider;

  public ResponseModule_ProvideResponseUploadRepositoryFactory(ResponseModule module,
      Provider<ResponseApi> responseApiProvider) {
    this.module = module;
    this.responseApiProvider = responseApiProvider;
  }

  @Override
  public ResponseUploadRepository get() {
    return provideResponseUploadRepository(module, responseApiProvider.get());
  }

  public static ResponseModule_ProvideResponseUploadRepositoryFactory create(ResponseModule module,
      Provider<ResponseApi> responseApiProvider) {
    return new ResponseModule_ProvideResponseUploadRepositoryFactory(module, responseApiProvider);
  }

  /**
   * A null from the module method ends in a NullPointerException here rather than reaching the
   * caller.
   */
  public static ResponseUploadRepository provideResponseUploadRepository(ResponseModule instance,
      ResponseApi responseApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideResponseUploadRepository(responseApi));
  }
}

/*
 * Builds a ResponseUploadRepositoryImpl for Dagger from a ResponseApi. That api type also backs
 * ResponsesRepositoryImpl.
 */
package com.velvavik.cleanarchitecture.data.repositories;

import com.velvavik.cleanarchitecture.data.network.endpoints.ResponseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResponseUploadRepositoryImpl_Factory implements Factory<ResponseUploadRepositoryImpl> {
  private final Provider<ResponseApi> responseApiProvider;

  public ResponseUploadRepositoryImpl_Factory(Provider<ResponseApi> responseApiProvider) {
    this.responseApiProvider = responseApiProvider;
  }

  /**
   * Pulls the api from the provider on every call, so whether both response repositories share one
   * api depends on the provider's scope.
   */
  @Override
  public ResponseUploadRepositoryImpl get() {
    return newInstance(responseApiProvider.get());
  }

  public static ResponseUploadRepositoryImpl_Factory create(
      Provider<ResponseApi> responseApiProvider) {
    return new ResponseUploadRepositoryImpl_Factory(responseApiProvider);
  }

  /**
   * Hands the api straight to the constructor, with no null check.
   */
  public static ResponseUploadRepositoryImpl newInstance(ResponseApi responseApi) {
    return new ResponseUploadRepositoryImpl(responseApi);
  }
}

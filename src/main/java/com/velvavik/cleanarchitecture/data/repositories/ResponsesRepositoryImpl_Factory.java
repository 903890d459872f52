/*
 * Builds a ResponsesRepositoryImpl for Dagger from the same ResponseApi type that backs
 * ResponseUploadRepositoryImpl.
 */
package com.velvavik.cleanarchitecture.data.repositories;

import com.velvavik.cleanarchitecture.data.network.endpoints.ResponseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResponsesRepositoryImpl_Factory implements Factory<ResponsesRepositoryImpl> {
  private final Provider<ResponseApi> responseApiProvider;

  public ResponsesRepositoryImpl_Factory(Provider<ResponseApi> responseApiProvider) {
    this.responseApiProvider = responseApiProvider;
  }

  /**
   * Asks the provider each call and returns a new repository, unless this binding is scoped.
   */
  @Override
  public ResponsesRepositoryImpl get() {
    return newInstance(responseApiProvider.get());
  }

  public static ResponsesRepositoryImpl_Factory create(Provider<ResponseApi> responseApiProvider) {
    return new ResponsesRepositoryImpl_Factory(responseApiProvider);
  }

  /**
   * Calls the constructor directly, with no null check on the api.
   */
  public static ResponsesRepositoryImpl newInstance(ResponseApi responseApi) {
    return new ResponsesRepositoryImpl(responseApi);
  }
}

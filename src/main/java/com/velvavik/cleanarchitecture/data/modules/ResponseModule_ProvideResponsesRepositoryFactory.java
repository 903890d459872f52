/*
 * Produces a ResponsesRepository by passing a ResponseApi from responseApiProvider to
 * ResponseModule.provideResponsesRepository. Both the API lookup and the module call happen inside
 * get(). They are repeated per call because the factory holds no instance.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.network.endpoints.ResponseApi;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponsesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResponseModule_ProvideResponsesRepositoryFactory implements Factory<ResponsesRepository> {
  private final ResponseModule module;

  /**
   * The API is resolved lazily, so building the factory triggers no API creation.
   */
  private final Provider<ResponseApi> responseApiProvider;

  public ResponseModule_ProvideResponsesRepositoryFactory(ResponseModule module,
      Provider<ResponseApi> responseApiProvider) {
    this.module = module;
    this.responseApiProvider = responseApiProvider;
  }

  @Override
  public ResponsesRepository get() {
    return provideResponsesRepository(module, responseApiProvider.get());
  }

  public static ResponseModule_ProvideResponsesRepositoryFactory create(ResponseModule module,
      Provider<ResponseApi> responseApiProvider) {
    return new ResponseModule_ProvideResponsesRepositoryFactory(module, responseApiProvider);
  }

  /**
   * Rejects a null module result with a NullPointerException, so dependants never see null.
   */
  public static ResponsesRepository provideResponsesRepository(ResponseModule instance,
      ResponseApi responseApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideResponsesRepository(responseApi));
  }
}

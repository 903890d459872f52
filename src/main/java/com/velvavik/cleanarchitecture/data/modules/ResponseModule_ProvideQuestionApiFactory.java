/*
 * Produces a ResponseApi by passing the Retrofit instance from retrofitProvider to
 * ResponseModule.provideQuestionApi. Retrofit is looked up on every get() rather than kept, and
 * the returned API object is not cached.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.network.endpoints.ResponseApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ResponseModule_ProvideQuestionApiFactory implements Factory<ResponseApi> {
  private final ResponseModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ResponseModule_ProvideQuestionApiFactory(ResponseModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ResponseApi get() {
    return provideQuestionApi(module, retrofitProvider.get());
  }

  public static ResponseModule_ProvideQuestionApiFactory create(ResponseModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ResponseModule_ProvideQuestionApiFactory(module, retrofitProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null, so injected ResponseApi fields never
   * hold null.
   */
  public static ResponseApi provideQuestionApi(ResponseModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideQuestionApi(retrofit));
  }
}

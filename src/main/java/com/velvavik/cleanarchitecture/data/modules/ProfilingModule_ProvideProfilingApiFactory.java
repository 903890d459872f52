/*
 * Creates a ProfilingApi by passing a Retrofit instance from its provider to
 * ProfilingModule.provideProfilingApi. It is the bottom of the profiling chain, and each get()
 * resolves Retrofit and calls the module again.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.network.endpoints.ProfilingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProfilingModule_ProvideProfilingApiFactory implements Factory<ProfilingApi> {
  private final ProfilingModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProfilingModule_ProvideProfilingApiFactory(ProfilingModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfilingApi get() {
    // Retrofit is obtained at call time, so the factory can exist before Retrofit is configured.
    return provideProfilingApi(module, retrofitProvider.get());
  }

  public static ProfilingModule_ProvideProfilingApiFactory create(ProfilingModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProfilingModule_ProvideProfilingApiFactory(module, retrofitProvider);
  }

  public static ProfilingApi provideProfilingApi(ProfilingModule module, Retrofit retrofit) {
    // A null from the module causes NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideProfilingApi(retrofit));
  }
}

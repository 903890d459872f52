/*
 * Wraps a ProfilingApi into a ProfilingRepository through
 * ProfilingModule.provideProfilingRepository. It links the Retrofit-based API factory to the fetch
 * questions and submit answer use cases. Each get() resolves the API and calls the module without
 * caching.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.network.endpoints.ProfilingApi;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ProfilingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfilingModule_ProvideProfilingRepositoryFactory implements Factory<ProfilingRepository> {
  private final ProfilingModule module;

  private final Provider<ProfilingApi> profilingApiProvider;

  public ProfilingModule_ProvideProfilingRepositoryFactory(ProfilingModule module,
      Provider<ProfilingApi> profilingApiProvider) {
    this.module = module;
    this.profilingApiProvider = profilingApiProvider;
  }

  @Override
  public ProfilingRepository get() {
    // The API provider is invoked here on each call, which in turn may request Retrofit.
    return provideProfilingRepository(module, profilingApiProvider.get());
  }

  public static ProfilingModule_ProvideProfilingRepositoryFactory create(ProfilingModule module,
      Provider<ProfilingApi> profilingApiProvider) {
    return new ProfilingModule_ProvideProfilingRepositoryFactory(module, profilingApiProvider);
  }

  public static ProfilingRepository provideProfilingRepository(ProfilingModule module,
      ProfilingApi profilingApi) {
    // Null from the module throws NullPointerException instead of returning an empty repository.
    return Preconditions.checkNotNullFromProvides(module.provideProfilingRepository(profilingApi));
  }
}

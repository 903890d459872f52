/*
 * Builds a ProfilingRepositoryImpl for Dagger by passing a ProfilingApi from its provider to the
 * constructor.
 */
package com.velvavik.cleanarchitecture.data.repositories;

import com.velvavik.cleanarchitecture.data.network.endpoints.ProfilingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilingRepositoryImpl_Factory implements Factory<ProfilingRepositoryImpl> {
  private final Provider<ProfilingApi> profilingApiProvider;

  public ProfilingRepositoryImpl_Factory(Provider<ProfilingApi> profilingApiProvider) {
    this.profilingApiProvider = profilingApiProvider;
  }

  /**
   * Calls the provider again on every call, so the returned repository is new each time unless the
   * binding is scoped.
   */
  @Override
  public ProfilingRepositoryImpl get() {
    return newInstance(profilingApiProvider.get());
  }

  public static ProfilingRepositoryImpl_Factory create(
      Provider<ProfilingApi> profilingApiProvider) {
    return new ProfilingRepositoryImpl_Factory(profilingApiProvider);
  }

  /**
   * Passes the api straight to the constructor, with no null check.
   */
  public static ProfilingRepositoryImpl newInstance(ProfilingApi profilingApi) {
    return new ProfilingRepositoryImpl(profilingApi);
  }
}

/*
 * Builds a PanelsRepositoryImpl for Dagger by passing a PanelsApi from its provider to the
 * constructor.
 */
package com.velvavik.cleanarchitecture.data.repositories;

import com.velvavik.cleanarchitecture.data.network.endpoints.PanelsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PanelsRepositoryImpl_Factory implements Factory<PanelsRepositoryImpl> {
  private final Provider<PanelsApi> panelsApiProvider;

  public PanelsRepositoryImpl_Factory(Provider<PanelsApi> panelsApiProvider) {
    this.panelsApiProvider = panelsApiProvider;
  }

  /**
   * Each call pulls the api from the provider and creates a new repository, unless a scope caches
   * this binding.
   */
  @Override
  public PanelsRepositoryImpl get() {
    return newInstance(panelsApiProvider.get());
  }

  public static PanelsRepositoryImpl_Factory create(Provider<PanelsApi> panelsApiProvider) {
    return new PanelsRepositoryImpl_Factory(panelsApiProvider);
  }

  /**
   * Calls the constructor directly, without a null check, for use outside a provider.
   */
  public static PanelsRepositoryImpl newInstance(PanelsApi panelsApi) {
    return new PanelsRepositoryImpl(panelsApi);
  }
}

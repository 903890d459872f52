/*
 * Turns a PanelsApi into a PanelsRepository through PanelsModule.providePanelsRepository. It is
 * the middle link between the interceptor-built API and the request panels use case. get()
 * resolves the API on every call, so a fresh API is built each time unless its provider shares
 * one.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.network.endpoints.PanelsApi;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.PanelsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PanelsModule_ProvidePanelsRepositoryFactory implements Factory<PanelsRepository> {
  private final PanelsModule module;

  private final Provider<PanelsApi> panelsApiProvider;

  public PanelsModule_ProvidePanelsRepositoryFactory(PanelsModule module,
      Provider<PanelsApi> panelsApiProvider) {
    this.module = module;
    this.panelsApiProvider = panelsApiProvider;
  }

  @Override
  public PanelsRepository get() {
    // Calling get() on the API provider here is what pulls in the three interceptor providers
    // behind it.
    return providePanelsRepository(module, panelsApiProvider.get());
  }

  public static PanelsModule_ProvidePanelsRepositoryFactory create(PanelsModule module,
      Provider<PanelsApi> panelsApiProvider) {
    return new PanelsModule_ProvidePanelsRepositoryFactory(module, panelsApiProvider);
  }

  public static PanelsRepository providePanelsRepository(PanelsModule module,
      PanelsApi panelsApi) {
    // A null from the module is refused with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providePanelsRepository(panelsApi));
  }
}

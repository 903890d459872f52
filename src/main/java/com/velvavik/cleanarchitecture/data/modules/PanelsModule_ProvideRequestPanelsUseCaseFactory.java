/*
 * Supplies RequestPanelsUseCase by asking the PanelsRepository provider for a repository and
 * handing it to PanelsModule.provideRequestPanelsUseCase. It sits at the top of the panels chain,
 * so one get() can walk the repository, API and interceptor providers in turn. The static method
 * holds the null check for any caller.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.PanelsRepository;
import com.velvavik.cleanarchitecture.domain.usecases.panels.RequestPanelsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PanelsModule_ProvideRequestPanelsUseCaseFactory implements Factory<RequestPanelsUseCase> {
  private final PanelsModule module;

  private final Provider<PanelsRepository> panelsRepositoryProvider;

  public PanelsModule_ProvideRequestPanelsUseCaseFactory(PanelsModule module,
      Provider<PanelsRepository> panelsRepositoryProvider) {
    this.module = module;
    this.panelsRepositoryProvider = panelsRepositoryProvider;
  }

  @Override
  public RequestPanelsUseCase get() {
    // The repository is taken from its provider at this point, not in the constructor.
    return provideRequestPanelsUseCase(module, panelsRepositoryProvider.get());
  }

  public static PanelsModule_ProvideRequestPanelsUseCaseFactory create(PanelsModule module,
      Provider<PanelsRepository> panelsRepositoryProvider) {
    return new PanelsModule_ProvideRequestPanelsUseCaseFactory(module, panelsRepositoryProvider);
  }

  public static RequestPanelsUseCase provideRequestPanelsUseCase(PanelsModule module,
      PanelsRepository panelsRepository) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideRequestPanelsUseCase(panelsRepository));
  }
}

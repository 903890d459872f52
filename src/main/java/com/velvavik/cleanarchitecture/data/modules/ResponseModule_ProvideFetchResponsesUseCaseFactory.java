/*
 * Builds a FetchResponsesUseCase by resolving a ResponsesRepository and handing it to
 * ResponseModule.provideFetchResponsesUseCase. Construction only records the module and the
 * provider. The repository lookup and the module call both happen inside get(), and they repeat on
 * each call because nothing is cached.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponsesRepository;
import com.velvavik.cleanarchitecture.domain.usecases.response.FetchResponsesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResponseModule_ProvideFetchResponsesUseCaseFactory implements Factory<FetchResponsesUseCase> {
  private final ResponseModule module;

  /**
   * Holds a provider rather than a repository, so the dependency is produced on demand.
   */
  private final Provider<ResponsesRepository> responsesRepositoryProvider;

  public ResponseModule_ProvideFetchResponsesUseCaseFactory(ResponseModule module,
      Provider<ResponsesRepository> responsesRepositoryProvider) {
    this.module = module;
    this.responsesRepositoryProvider = responsesRepositoryProvider;
  }

  @Override
  public FetchResponsesUseCase get() {
    return provideFetchResponsesUseCase(module, responsesRepositoryProvider.get());
  }

  public static ResponseModule_ProvideFetchResponsesUseCaseFactory create(ResponseModule module,
      Provider<ResponsesRepository> responsesRepositoryProvider) {
    return new ResponseModule_ProvideFetchResponsesUseCaseFactory(module, responsesRepositoryProvider);
  }

  /**
   * Usable without a factory. A null from the module method is rejected with a
   * NullPointerException instead of being returned.
   */
  public static FetchResponsesUseCase provideFetchResponsesUseCase(ResponseModule instance,
      ResponsesRepository responsesRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideFetchResponsesUseCase(responsesRepository));
  }
}

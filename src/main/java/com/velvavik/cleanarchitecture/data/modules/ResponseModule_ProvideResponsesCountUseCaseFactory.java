/*
 * Supplies a ResponsesCountUseCase by handing a ResponsesRepository to
 * ResponseModule.provideResponsesCountUseCase. Construction stores the module and the repository
 * provider. The repository is fetched and the module called only when get() runs, and again on
 * every later call, since nothing is cached.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponsesRepository;
import com.velvavik.cleanarchitecture.domain.usecases.response.ResponsesCountUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResponseModule_ProvideResponsesCountUseCaseFactory implements Factory<ResponsesCountUseCase> {
  private final ResponseModule module;

  /**
   * The repository provider is stored unresolved so that the lookup is deferred to get().
   */
  private final Provider<ResponsesRepository> responsesRepositoryProvider;

  public ResponseModule_ProvideResponsesCountUseCaseFactory(ResponseModule module,
      Provider<ResponsesRepository> responsesRepositoryProvider) {
    this.module = module;
    this.responsesRepositoryProvider = responsesRepositoryProvider;
  }

  @Override
  public ResponsesCountUseCase get() {
    return provideResponsesCountUseCase(module, responsesRepositoryProvider.get());
  }

  public static ResponseModule_ProvideResponsesCountUseCaseFactory create(ResponseModule module,
      Provider<ResponsesRepository> responsesRepositoryProvider) {
    return new ResponseModule_ProvideResponsesCountUseCaseFactory(module, responsesRepositoryProvider);
  }

  /**
   * Static form for callers that already hold a repository. A null return from the module becomes
   * a NullPointerException.
   */
  public static ResponsesCountUseCase provideResponsesCountUseCase(ResponseModule instance,
      ResponsesRepository responsesRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideResponsesCountUseCase(responsesRepository));
  }
}

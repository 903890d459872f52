/*
 * Delivers a FetchProfilingQuestionsUseCase by resolving a ProfilingRepository and passing it to
 * ProfilingModule.provideFetchProfilingQuestionsUseCase. Behind the repository provider lies a
 * ProfilingApi created from a Retrofit instance, so one get() can go through the repository, API
 * and Retrofit lookups. The submit answer factory depends on the same repository type.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ProfilingRepository;
import com.velvavik.cleanarchitecture.domain.usecases.profiling.FetchProfilingQuestionsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfilingModule_ProvideFetchProfilingQuestionsUseCaseFactory implements Factory<FetchProfilingQuestionsUseCase> {
  private final ProfilingModule module;

  private final Provider<ProfilingRepository> profilingRepositoryProvider;

  public ProfilingModule_ProvideFetchProfilingQuestionsUseCaseFactory(ProfilingModule module,
      Provider<ProfilingRepository> profilingRepositoryProvider) {
    this.module = module;
    this.profilingRepositoryProvider = profilingRepositoryProvider;
  }

  @Override
  public FetchProfilingQuestionsUseCase get() {
    // Resolved on each call; this class keeps no reference to earlier results.
    return provideFetchProfilingQuestionsUseCase(module, profilingRepositoryProvider.get());
  }

  public static ProfilingModule_ProvideFetchProfilingQuestionsUseCaseFactory create(
      ProfilingModule module, Provider<ProfilingRepository> profilingRepositoryProvider) {
    return new ProfilingModule_ProvideFetchProfilingQuestionsUseCaseFactory(module, profilingRepositoryProvider);
  }

  public static FetchProfilingQuestionsUseCase provideFetchProfilingQuestionsUseCase(
      ProfilingModule module, ProfilingRepository profilingRepository) {
    // The module must not return null, or NullPointerException follows.
    return Preconditions.checkNotNullFromProvides(module.provideFetchProfilingQuestionsUseCase(profilingRepository));
  }
}

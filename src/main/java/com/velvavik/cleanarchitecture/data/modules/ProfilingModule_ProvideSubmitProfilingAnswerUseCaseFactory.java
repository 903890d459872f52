/*
 * Supplies a SubmitProfilingAnswerUseCase built by
 * ProfilingModule.provideSubmitProfilingAnswerUseCase from a ProfilingRepository taken from its
 * provider. It mirrors the fetch questions factory and uses the same repository type, so both use
 * cases share a repository only if that provider returns one instance. The static method performs
 * the module call and the null check.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ProfilingRepository;
import com.velvavik.cleanarchitecture.domain.usecases.profiling.SubmitProfilingAnswerUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfilingModule_ProvideSubmitProfilingAnswerUseCaseFactory implements Factory<SubmitProfilingAnswerUseCase> {
  private final ProfilingModule module;

  private final Provider<ProfilingRepository> profilingRepositoryProvider;

  public ProfilingModule_ProvideSubmitProfilingAnswerUseCaseFactory(ProfilingModule module,
      Provider<ProfilingRepository> profilingRepositoryProvider) {
    this.module = module;
    this.profilingRepositoryProvider = profilingRepositoryProvider;
  }

  @Override
  public SubmitProfilingAnswerUseCase get() {
    // The repository is looked up anew each time get() runs.
    return provideSubmitProfilingAnswerUseCase(module, profilingRepositoryProvider.get());
  }

  public static ProfilingModule_ProvideSubmitProfilingAnswerUseCaseFactory create(
      ProfilingModule module, Provider<ProfilingRepository> profilingRepositoryProvider) {
    return new ProfilingModule_ProvideSubmitProfilingAnswerUseCaseFactory(module, profilingRepositoryProvider);
  }

  public static SubmitProfilingAnswerUseCase provideSubmitProfilingAnswerUseCase(
      ProfilingModule module, ProfilingRepository profilingRepository) {
    // A null result is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSubmitProfilingAnswerUseCase(profilingRepository));
  }
}

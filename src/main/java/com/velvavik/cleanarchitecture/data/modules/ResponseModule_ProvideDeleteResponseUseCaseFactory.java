/*
 * Supplies a DeleteResponseUseCase for injection by passing a ResponseRepository to
 * ResponseModule.provideDeleteResponseUseCase. The repository is taken from its provider each time
 * get() runs. No result is stored, so every get() calls the module method again.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponseRepository;
import com.velvavik.cleanarchitecture.domain.usecases.response.DeleteResponseUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResponseModule_ProvideDeleteResponseUseCaseFactory implements Factory<DeleteResponseUseCase> {
  private final ResponseModule module;

  /**
   * Resolved lazily: no repository is requested while the factory is built, only when get() asks
   * for one.
   */
  private final Provider<ResponseRepository> responseRepositoryProvider;

  public ResponseModule_ProvideDeleteResponseUseCaseFactory(ResponseModule module,
      Provider<ResponseRepository> responseRepositoryProvider) {
    this.module = module;
    this.responseRepositoryProvider = responseRepositoryProvider;
  }

  @Override
  public DeleteResponseUseCase get() {
    return provideDeleteResponseUseCase(module, responseRepositoryProvider.get());
  }

  public static ResponseModule_ProvideDeleteResponseUseCaseFactory create(ResponseModule module,
      Provider<ResponseRepository> responseRepositoryProvider) {
    return new ResponseModule_ProvideDeleteResponseUseCaseFactory(module, responseRepositoryProvider);
  }

  /**
   * Static path that needs no factory instance. If the module method returns null,
   * checkNotNullFromProvides throws a NullPointerException, so callers never receive null.
   */
  public static DeleteResponseUseCase provideDeleteResponseUseCase(ResponseModule instance,
      ResponseRepository responseRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteResponseUseCase(responseRepository));
  }
}

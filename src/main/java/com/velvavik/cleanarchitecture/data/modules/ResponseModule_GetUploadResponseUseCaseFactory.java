/*
 * Builds an UploadResponseUseCase from a ResponseUploadRepository through
 * ResponseModule.GetUploadResponseUseCase. Calls flow through create(), then get(), which fetches
 * the repository and hands it to the static GetUploadResponseUseCase; that helper calls the module
 * method and checks its result.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponseUploadRepository;
import com.velvavik.cleanarchitecture.domain.usecases.responseUpload.UploadResponseUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies UploadResponseUseCase from ResponseModule. The ResponseUploadRepository is taken from
 * its provider on each get(), and nothing is cached here.
 */
public final class ResponseModule_GetUploadResponseUseCaseFactory implements Factory<UploadResponseUseCase> {
  private final ResponseModule module;

  private final Provider<ResponseUploadRepository> responseUploadRepositoryProvider;

  /**
   * The constructor only stores its arguments; no repository is requested until get() runs.
   */
  public ResponseModule_GetUploadResponseUseCaseFactory(ResponseModule module,
      Provider<ResponseUploadRepository> responseUploadRepositoryProvider) {
    this.module = module;
    this.responseUploadRepositoryProvider = responseUploadRepositoryProvider;
  }

  @Override
  public UploadResponseUseCase get() {
    return GetUploadResponseUseCase(module, responseUploadRepositoryProvider.get());
  }

  public static ResponseModule_GetUploadResponseUseCaseFactory create(ResponseModule module,
      Provider<ResponseUploadRepository> responseUploadRepositoryProvider) {
    return new ResponseModule_GetUploadResponseUseCaseFactory(module, responseUploadRepositoryProvider);
  }

  /**
   * The factory's get() comes through here too, so direct callers and the factory see the same
   * null check and the same module method.
   */
  public static UploadResponseUseCase GetUploadResponseUseCase(ResponseModule instance,
      ResponseUploadRepository responseUploadRepository) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.GetUploadResponseUseCase(responseUploadRepository));
  }
}

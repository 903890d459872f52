/*
 * Builds a GetResponseUploadUrlUseCase from a ResponseUploadRepository by calling
 * ResponseModule.GetResponseUploadUrlUseCase. The factory keeps the module and the repository
 * provider, and get() resolves the repository on demand. The static method of the same name makes
 * the module call with its null check, so it can also be used without a factory.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponseUploadRepository;
import com.velvavik.cleanarchitecture.domain.usecases.responseUpload.GetResponseUploadUrlUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies GetResponseUploadUrlUseCase from ResponseModule. The ResponseUploadRepository is taken
 * from its provider on each get(), and nothing is cached here.
 */
public final class ResponseModule_GetResponseUploadUrlUseCaseFactory implements Factory<GetResponseUploadUrlUseCase> {
  private final ResponseModule module;

  /**
   * Same dependency type as the upload-response factory in this package, but each factory reads
   * only its own provider.
   */
  private final Provider<ResponseUploadRepository> responseUploadRepositoryProvider;

  public ResponseModule_GetResponseUploadUrlUseCaseFactory(ResponseModule module,
      Provider<ResponseUploadRepository> responseUploadRepositoryProvider) {
    this.module = module;
    this.responseUploadRepositoryProvider = responseUploadRepositoryProvider;
  }

  @Override
  public GetResponseUploadUrlUseCase get() {
    // The repository is obtained right before the module call, one fetch per get().
    return GetResponseUploadUrlUseCase(module, responseUploadRepositoryProvider.get());
  }

  public static ResponseModule_GetResponseUploadUrlUseCaseFactory create(ResponseModule module,
      Provider<ResponseUploadRepository> responseUploadRepositoryProvider) {
    return new ResponseModule_GetResponseUploadUrlUseCaseFactory(module, responseUploadRepositoryProvider);
  }

  public static GetResponseUploadUrlUseCase GetResponseUploadUrlUseCase(ResponseModule instance,
      ResponseUploadRepository responseUploadRepository) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.GetResponseUploadUrlUseCase(responseUploadRepository));
  }
}

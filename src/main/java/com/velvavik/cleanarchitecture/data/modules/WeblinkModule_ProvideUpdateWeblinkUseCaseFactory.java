/*
 * Supplies an UpdateWeblinkUseCase by handing a WeblinkRepository to
 * WeblinkModule.provideUpdateWeblinkUseCase. Construction stores the module and the repository
 * provider. The repository is obtained and the module called only inside get(), and again on each
 * further call.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.WeblinkRepository;
import com.velvavik.cleanarchitecture.domain.usecases.weblink.UpdateWeblinkUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeblinkModule_ProvideUpdateWeblinkUseCaseFactory implements Factory<UpdateWeblinkUseCase> {
  private final WeblinkModule module;

  /**
   * Kept as a provider so that the repository lookup waits until get().
   */
  private final Provider<WeblinkRepository> weblinkRepositoryProvider;

  public WeblinkModule_ProvideUpdateWeblinkUseCaseFactory(WeblinkModule module,
      Provider<WeblinkRepository> weblinkRepositoryProvider) {
    this.module = module;
    this.weblinkRepositoryProvider = weblinkRepositoryProvider;
  }

  @Override
  public UpdateWeblinkUseCase get() {
    return provideUpdateWeblinkUseCase(module, weblinkRepositoryProvider.get());
  }

  public static WeblinkModule_ProvideUpdateWeblinkUseCaseFactory create(WeblinkModule module,
      Provider<WeblinkRepository> weblinkRepositoryProvider) {
    return new WeblinkModule_ProvideUpdateWeblinkUseCaseFactory(module, weblinkRepositoryProvider);
  }

  /**
   * Static route needing no factory object. If the module returns null, checkNotNullFromProvides
   * throws a NullPointerException.
   */
  public static UpdateWeblinkUseCase provideUpdateWeblinkUseCase(WeblinkModule instance,
      WeblinkRepository weblinkRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateWeblinkUseCase(weblinkRepository));
  }
}

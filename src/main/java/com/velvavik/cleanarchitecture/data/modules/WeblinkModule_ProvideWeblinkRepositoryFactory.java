/*
 * Provides a WeblinkRepository from WeblinkModule.provideWeblinkRepository. That method takes no
 * arguments, so the factory depends on the module alone.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.WeblinkRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeblinkModule_ProvideWeblinkRepositoryFactory implements Factory<WeblinkRepository> {
  private final WeblinkModule module;

  public WeblinkModule_ProvideWeblinkRepositoryFactory(WeblinkModule module) {
    this.module = module;
  }

  @Override
  public WeblinkRepository get() {
    return provideWeblinkRepository(module);
  }

  public static WeblinkModule_ProvideWeblinkRepositoryFactory create(WeblinkModule module) {
    return new WeblinkModule_ProvideWeblinkRepositoryFactory(module);
  }

  /**
   * Invokes the module each time it is called. A null result is rejected with a
   * NullPointerException.
   */
  public static WeblinkRepository provideWeblinkRepository(WeblinkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWeblinkRepository());
  }
}

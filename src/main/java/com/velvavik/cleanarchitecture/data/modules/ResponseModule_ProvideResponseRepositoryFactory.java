/*
 * Supplies a ResponseRepository through ResponseModule.provideResponseRepository. That method
 * takes no arguments, so the factory keeps only the module and no providers.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResponseModule_ProvideResponseRepositoryFactory implements Factory<ResponseRepository> {
  private final ResponseModule module;

  public ResponseModule_ProvideResponseRepositoryFactory(ResponseModule module) {
    this.module = module;
  }

  @Override
  public ResponseRepository get() {
    return provideResponseRepository(module);
  }

  public static ResponseModule_ProvideResponseRepositoryFactory create(ResponseModule module) {
    return new ResponseModule_ProvideResponseRepositoryFactory(module);
  }

  /**
   * Calls the module on each invocation. A null result is turned into a NullPointerException.
   */
  public static ResponseRepository provideResponseRepository(ResponseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideResponseRepository());
  }
}

/*
 * Supplies an EthnicGroupDatabase from UserModule.provideEthnicGroupDatabase. That method needs no
 * inputs, so only the module is held.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.storage.EthnicGroupDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideEthnicGroupDatabaseFactory implements Factory<EthnicGroupDatabase> {
  private final UserModule module;

  public UserModule_ProvideEthnicGroupDatabaseFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public EthnicGroupDatabase get() {
    return provideEthnicGroupDatabase(module);
  }

  public static UserModule_ProvideEthnicGroupDatabaseFactory create(UserModule module) {
    return new UserModule_ProvideEthnicGroupDatabaseFactory(module);
  }

  /**
   * The module is called again on every invocation, and a null result is rejected with a
   * NullPointerException.
   */
  public static EthnicGroupDatabase provideEthnicGroupDatabase(UserModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEthnicGroupDatabase());
  }
}

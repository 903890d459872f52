/*
 * Supplies the AuthTokenDatabase binding through the module's provideAuthDatabase method. That
 * method takes no arguments, so this factory depends on nothing but the module itself.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.storage.AuthTokenDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideAuthDatabaseFactory implements Factory<AuthTokenDatabase> {
  private final AuthModule module;

  public AuthModule_ProvideAuthDatabaseFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public AuthTokenDatabase get() {
    return provideAuthDatabase(module);
  }

  public static AuthModule_ProvideAuthDatabaseFactory create(AuthModule module) {
    return new AuthModule_ProvideAuthDatabaseFactory(module);
  }

  public static AuthTokenDatabase provideAuthDatabase(AuthModule instance) {
    // A null database from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthDatabase());
  }
}

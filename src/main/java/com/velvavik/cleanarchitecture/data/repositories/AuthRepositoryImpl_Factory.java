/*
 * Builds an AuthRepositoryImpl for Dagger from two dependencies: an AuthApi and an
 * AuthTokenDatabase, each taken from its own provider.
 */
package com.velvavik.cleanarchitecture.data.repositories;

import com.velvavik.cleanarchitecture.data.network.endpoints.AuthApi;
import com.velvavik.cleanarchitecture.data.storage.AuthTokenDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<AuthTokenDatabase> authTokenDatabaseProvider;

  public AuthRepositoryImpl_Factory(Provider<AuthApi> authApiProvider,
      Provider<AuthTokenDatabase> authTokenDatabaseProvider) {
    this.authApiProvider = authApiProvider;
    this.authTokenDatabaseProvider = authTokenDatabaseProvider;
  }

  /**
   * Both providers are asked on every call, in the order the constructor takes its arguments.
   * Whether the database is shared across repositories depends on its provider's scope.
   */
  @Override
  public AuthRepositoryImpl get() {
    return newInstance(authApiProvider.get(), authTokenDatabaseProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(Provider<AuthApi> authApiProvider,
      Provider<AuthTokenDatabase> authTokenDatabaseProvider) {
    return new AuthRepositoryImpl_Factory(authApiProvider, authTokenDatabaseProvider);
  }

  /**
   * Passes both arguments straight to the constructor with no null check, so the constructor
   * decides what a null api or database does.
   */
  public static AuthRepositoryImpl newInstance(AuthApi authApi,
      AuthTokenDatabase authTokenDatabase) {
    return new AuthRepositoryImpl(authApi, authTokenDatabase);
  }
}

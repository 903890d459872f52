/*
 * Builds UserRepositoryImpl objects for injection from two providers, one for UserApi and one for
 * EthnicGroupDatabase. Callers get the factory through create or the constructor, then each get
 * call pulls both dependencies and passes them to newInstance, which runs the constructor.
 */
package com.velvavik.cleanarchitecture.data.repositories;

import com.velvavik.cleanarchitecture.data.network.endpoints.UserApi;
import com.velvavik.cleanarchitecture.data.storage.EthnicGroupDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<UserApi> userApiProvider;

  private final Provider<EthnicGroupDatabase> ethnicGroupDatabaseProvider;

  public UserRepositoryImpl_Factory(
      Provider<UserApi> userApiProvider,
      Provider<EthnicGroupDatabase> ethnicGroupDatabaseProvider) {
    this.userApiProvider = userApiProvider;

    this.ethnicGroupDatabaseProvider = ethnicGroupDatabaseProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    // Java evaluates arguments left to right, so the UserApi provider is asked before the database
    // provider, and a new repository is built on every call.
    return newInstance(userApiProvider.get(), ethnicGroupDatabaseProvider.get());
  }

  public static UserRepositoryImpl_Factory create(
      Provider<UserApi> userApiProvider,
      Provider<EthnicGroupDatabase> ethnicGroupDatabaseProvider) {
    return new UserRepositoryImpl_Factory(userApiProvider, ethnicGroupDatabaseProvider);
  }

  public static UserRepositoryImpl newInstance(
      UserApi userApi, EthnicGroupDatabase ethnicGroupDatabase) {
    return new UserRepositoryImpl(userApi, ethnicGroupDatabase);
  }
}

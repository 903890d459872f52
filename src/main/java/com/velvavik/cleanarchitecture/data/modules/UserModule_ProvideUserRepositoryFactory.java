/*
 * Supplies a UserRepository by combining a UserApi and an EthnicGroupDatabase in
 * UserModule.provideUserRepository. Both inputs come from providers that are queried only when
 * get() runs. Every get() repeats both lookups and the module call, because no result is kept.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.network.endpoints.UserApi;
import com.velvavik.cleanarchitecture.data.storage.EthnicGroupDatabase;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final UserModule module;

  private final Provider<UserApi> userApiProvider;

  /**
   * Second dependency. Like the API provider, it is stored unresolved until get() is called.
   */
  private final Provider<EthnicGroupDatabase> ethnicGroupDatabaseProvider;

  public UserModule_ProvideUserRepositoryFactory(UserModule module,
      Provider<UserApi> userApiProvider, Provider<EthnicGroupDatabase> ethnicGroupDatabaseProvider) {
    this.module = module;
    this.userApiProvider = userApiProvider;
    this.ethnicGroupDatabaseProvider = ethnicGroupDatabaseProvider;
  }

  @Override
  public UserRepository get() {
    // Java evaluates arguments left to right, so the UserApi is obtained before the
    // EthnicGroupDatabase. If the first lookup throws, the database is never requested.
    return provideUserRepository(module, userApiProvider.get(), ethnicGroupDatabaseProvider.get());
  }

  public static UserModule_ProvideUserRepositoryFactory create(UserModule module,
      Provider<UserApi> userApiProvider, Provider<EthnicGroupDatabase> ethnicGroupDatabaseProvider) {
    return new UserModule_ProvideUserRepositoryFactory(module, userApiProvider, ethnicGroupDatabaseProvider);
  }

  public static UserRepository provideUserRepository(UserModule instance, UserApi userApi,
      EthnicGroupDatabase ethnicGroupDatabase) {
    // A null returned by the module is rejected with a NullPointerException rather than passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideUserRepository(userApi, ethnicGroupDatabase));
  }
}

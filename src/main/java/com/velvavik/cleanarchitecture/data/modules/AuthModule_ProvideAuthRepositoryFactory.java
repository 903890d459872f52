/*
 * Builds the AuthRepository from two inputs, the AuthApi and the AuthTokenDatabase, each drawn
 * from its own provider and passed to the module's provideAuthRepository. The repository sits
 * where the network and storage bindings meet. The AuthModule use-case factories in this package
 * all receive it through an AuthRepository provider.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.network.endpoints.AuthApi;
import com.velvavik.cleanarchitecture.data.storage.AuthTokenDatabase;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final AuthModule module;

  private final Provider<AuthApi> authApiProvider;

  private final Provider<AuthTokenDatabase> authTokenDatabaseProvider;

  public AuthModule_ProvideAuthRepositoryFactory(AuthModule module,
      Provider<AuthApi> authApiProvider, Provider<AuthTokenDatabase> authTokenDatabaseProvider) {
    this.module = module;
    this.authApiProvider = authApiProvider;
    this.authTokenDatabaseProvider = authTokenDatabaseProvider;
  }

  @Override
  public AuthRepository get() {
    // The API is requested before the database, so if the first provider throws, the database
    // provider is never called.
    return provideAuthRepository(module, authApiProvider.get(), authTokenDatabaseProvider.get());
  }

  public static AuthModule_ProvideAuthRepositoryFactory create(AuthModule module,
      Provider<AuthApi> authApiProvider, Provider<AuthTokenDatabase> authTokenDatabaseProvider) {
    return new AuthModule_ProvideAuthRepositoryFactory(module, authApiProvider, authTokenDatabaseProvider);
  }

  public static AuthRepository provideAuthRepository(AuthModule instance, AuthApi authApi,
      AuthTokenDatabase authTokenDatabase) {
    // Rejects a null repository from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRepository(authApi, authTokenDatabase));
  }
}

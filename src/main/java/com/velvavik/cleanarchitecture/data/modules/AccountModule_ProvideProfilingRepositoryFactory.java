/*
 * Builds the AccountRepository binding by passing an AccountApi, fetched from its provider at
 * request time, to the module's provideProfilingRepository method. The factory holds no state
 * besides the module and the provider. Each get call therefore asks the provider anew and returns
 * whatever the module builds. The static method lets callers skip the factory object.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.network.endpoints.AccountApi;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideProfilingRepositoryFactory implements Factory<AccountRepository> {
  private final AccountModule module;

  private final Provider<AccountApi> accountApiProvider;

  public AccountModule_ProvideProfilingRepositoryFactory(AccountModule module,
      Provider<AccountApi> accountApiProvider) {
    this.module = module;
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public AccountRepository get() {
    return provideProfilingRepository(module, accountApiProvider.get());
  }

  public static AccountModule_ProvideProfilingRepositoryFactory create(AccountModule module,
      Provider<AccountApi> accountApiProvider) {
    return new AccountModule_ProvideProfilingRepositoryFactory(module, accountApiProvider);
  }

  public static AccountRepository provideProfilingRepository(AccountModule instance,
      AccountApi accountApi) {
    // checkNotNullFromProvides throws if the module returns null, so an AccountRepository obtained
    // here is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideProfilingRepository(accountApi));
  }
}

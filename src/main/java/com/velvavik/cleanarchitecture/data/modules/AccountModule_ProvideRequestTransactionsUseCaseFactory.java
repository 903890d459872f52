/*
 * Produces a RequestTransactionsUseCase for injection by passing the AccountRepository binding to
 * the module's provideRequestTransactionsUseCase method. The repository is resolved lazily:
 * nothing is requested from accountRepositoryProvider until get runs. Building the factory through
 * create therefore only stores its two references.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AccountRepository;
import com.velvavik.cleanarchitecture.domain.usecases.account.RequestTransactionsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideRequestTransactionsUseCaseFactory implements Factory<RequestTransactionsUseCase> {
  private final AccountModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public AccountModule_ProvideRequestTransactionsUseCaseFactory(AccountModule module,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public RequestTransactionsUseCase get() {
    // Each get call fetches the repository again; whether the same instance comes back depends on
    // how that provider is scoped.
    return provideRequestTransactionsUseCase(module, accountRepositoryProvider.get());
  }

  public static AccountModule_ProvideRequestTransactionsUseCaseFactory create(AccountModule module,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new AccountModule_ProvideRequestTransactionsUseCaseFactory(module, accountRepositoryProvider);
  }

  public static RequestTransactionsUseCase provideRequestTransactionsUseCase(AccountModule instance,
      AccountRepository accountRepository) {
    // A null result from the module fails fast here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestTransactionsUseCase(accountRepository));
  }
}

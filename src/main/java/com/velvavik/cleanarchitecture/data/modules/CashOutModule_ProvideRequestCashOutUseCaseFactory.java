/*
 * Produces a RequestCashOutUseCase by giving the module's provideRequestCashOutUseCase a
 * CashOutRepository from a provider. With the CashOut API and repository factories, it forms the
 * chain Retrofit to API to repository to use case. Each step is resolved lazily through
 * Provider.get().
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.CashOutRepository;
import com.velvavik.cleanarchitecture.domain.usecases.cashout.RequestCashOutUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CashOutModule_ProvideRequestCashOutUseCaseFactory implements Factory<RequestCashOutUseCase> {
  private final CashOutModule module;

  private final Provider<CashOutRepository> cashOutRepositoryProvider;

  public CashOutModule_ProvideRequestCashOutUseCaseFactory(CashOutModule module,
      Provider<CashOutRepository> cashOutRepositoryProvider) {
    this.module = module;
    this.cashOutRepositoryProvider = cashOutRepositoryProvider;
  }

  @Override
  public RequestCashOutUseCase get() {
    // The repository is fetched only when the use case is requested, and afresh on each call, so
    // this class holds no shared state beyond the module and the provider.
    return provideRequestCashOutUseCase(module, cashOutRepositoryProvider.get());
  }

  public static CashOutModule_ProvideRequestCashOutUseCaseFactory create(CashOutModule module,
      Provider<CashOutRepository> cashOutRepositoryProvider) {
    return new CashOutModule_ProvideRequestCashOutUseCaseFactory(module, cashOutRepositoryProvider);
  }

  public static RequestCashOutUseCase provideRequestCashOutUseCase(CashOutModule instance,
      CashOutRepository cashoutRepository) {
    // A null use case from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestCashOutUseCase(cashoutRepository));
  }
}

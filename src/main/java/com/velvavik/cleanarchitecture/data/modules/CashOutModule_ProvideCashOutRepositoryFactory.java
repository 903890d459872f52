/*
 * Builds a CashOutRepository by feeding the module's provideCashOutRepository a CashOutApi drawn
 * from a provider. A null result is rejected. CashOutApi is the type the CashOut API factory in
 * this package returns.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.network.endpoints.CashOutApi;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.CashOutRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CashOutModule_ProvideCashOutRepositoryFactory implements Factory<CashOutRepository> {
  private final CashOutModule module;

  private final Provider<CashOutApi> cashOutApiProvider;

  public CashOutModule_ProvideCashOutRepositoryFactory(CashOutModule module,
      Provider<CashOutApi> cashOutApiProvider) {
    this.module = module;
    this.cashOutApiProvider = cashOutApiProvider;
  }

  @Override
  public CashOutRepository get() {
    // One CashOutApi is requested per call, and no repository is kept between calls.
    return provideCashOutRepository(module, cashOutApiProvider.get());
  }

  public static CashOutModule_ProvideCashOutRepositoryFactory create(CashOutModule module,
      Provider<CashOutApi> cashOutApiProvider) {
    // Same as the constructor; the provider is stored unresolved until get() runs.
    return new CashOutModule_ProvideCashOutRepositoryFactory(module, cashOutApiProvider);
  }

  public static CashOutRepository provideCashOutRepository(CashOutModule instance,
      CashOutApi cashOutApi) {
    // The module returning null raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCashOutRepository(cashOutApi));
  }
}

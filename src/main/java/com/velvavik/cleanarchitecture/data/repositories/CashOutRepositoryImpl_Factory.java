/*
 * Builds a CashOutRepositoryImpl for Dagger by passing a CashOutApi from its provider to the
 * constructor.
 */
package com.velvavik.cleanarchitecture.data.repositories;

import com.velvavik.cleanarchitecture.data.network.endpoints.CashOutApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CashOutRepositoryImpl_Factory implements Factory<CashOutRepositoryImpl> {
  private final Provider<CashOutApi> cashOutApiProvider;

  public CashOutRepositoryImpl_Factory(Provider<CashOutApi> cashOutApiProvider) {
    this.cashOutApiProvider = cashOutApiProvider;
  }

  /**
   * Fetches the api on every call and returns a new repository, unless a scope caches this
   * binding.
   */
  @Override
  public CashOutRepositoryImpl get() {
    return newInstance(cashOutApiProvider.get());
  }

  public static CashOutRepositoryImpl_Factory create(Provider<CashOutApi> cashOutApiProvider) {
    return new CashOutRepositoryImpl_Factory(cashOutApiProvider);
  }

  /**
   * Passes the api straight to the constructor, with no null check.
   */
  public static CashOutRepositoryImpl newInstance(CashOutApi cashOutApi) {
    return new CashOutRepositoryImpl(cashOutApi);
  }
}

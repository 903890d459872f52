/*
 * Builds an AccountRepositoryImpl for Dagger by passing an AccountApi from its provider straight
 * to the constructor.
 */
package com.velvavik.cleanarchitecture.data.repositories;

import com.velvavik.cleanarchitecture.data.network.endpoints.AccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRepositoryImpl_Factory implements Factory<AccountRepositoryImpl> {
  private final Provider<AccountApi> accountApiProvider;

  public AccountRepositoryImpl_Factory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  /**
   * Gets the api on every call, so each repository is new unless scoping caches this binding.
   */
  @Override
  public AccountRepositoryImpl get() {
    return newInstance(accountApiProvider.get());
  }

  public static AccountRepositoryImpl_Factory create(Provider<AccountApi> accountApiProvider) {
    return new AccountRepositoryImpl_Factory(accountApiProvider);
  }

  /**
   * Has no null check, unlike the Zendesk factories. It calls the constructor directly, so it can
   * also be used without a provider.
   */
  public static AccountRepositoryImpl newInstance(AccountApi accountApi) {
    return new AccountRepositoryImpl(accountApi);
  }
}

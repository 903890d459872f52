/*
 * Builds an EmailRepositoryImpl for Dagger by passing an EmailAPI from its provider to the
 * constructor.
 */
package com.velvavik.cleanarchitecture.data.repositories;

import com.velvavik.cleanarchitecture.data.network.endpoints.EmailAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailRepositoryImpl_Factory implements Factory<EmailRepositoryImpl> {
  private final Provider<EmailAPI> emailAPIProvider;

  public EmailRepositoryImpl_Factory(Provider<EmailAPI> emailAPIProvider) {
    this.emailAPIProvider = emailAPIProvider;
  }

  /**
   * Gets a fresh EmailAPI reference from the provider each call and wraps it in a new repository.
   */
  @Override
  public EmailRepositoryImpl get() {
    return newInstance(emailAPIProvider.get());
  }

  public static EmailRepositoryImpl_Factory create(Provider<EmailAPI> emailAPIProvider) {
    return new EmailRepositoryImpl_Factory(emailAPIProvider);
  }

  /**
   * Calls the constructor directly, without any null check.
   */
  public static EmailRepositoryImpl newInstance(EmailAPI emailAPI) {
    return new EmailRepositoryImpl(emailAPI);
  }
}

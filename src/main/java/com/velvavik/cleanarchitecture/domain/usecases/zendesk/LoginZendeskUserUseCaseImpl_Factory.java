/*
 * Builds LoginZendeskUserUseCaseImpl objects for Dagger around a ZendeskRepository Provider held
 * in a final field. The create method is a static wrapper over the constructor. The get method
 * resolves a repository and passes it to newInstance, which constructs the use case and can also
 * be called directly.
 */
package com.velvavik.cleanarchitecture.domain.usecases.zendesk;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ZendeskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginZendeskUserUseCaseImpl_Factory implements Factory<LoginZendeskUserUseCaseImpl> {
  private final Provider<ZendeskRepository> zendeskRepositoryProvider;

  public LoginZendeskUserUseCaseImpl_Factory(
      Provider<ZendeskRepository> zendeskRepositoryProvider) {
    this.zendeskRepositoryProvider = zendeskRepositoryProvider;
  }

  @Override
  public LoginZendeskUserUseCaseImpl get() {
    // Resolving the repository at call time means the factory itself holds no repository and
    // builds a new use case per call.
    return newInstance(zendeskRepositoryProvider.get());
  }

  public static LoginZendeskUserUseCaseImpl_Factory create(
      Provider<ZendeskRepository> zendeskRepositoryProvider) {
    return new LoginZendeskUserUseCaseImpl_Factory(zendeskRepositoryProvider);
  }

  public static LoginZendeskUserUseCaseImpl newInstance(ZendeskRepository zendeskRepository) {
    return new LoginZendeskUserUseCaseImpl(zendeskRepository);
  }
}

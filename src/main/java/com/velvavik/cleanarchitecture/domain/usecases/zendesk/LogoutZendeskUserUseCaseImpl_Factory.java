/*
 * Builds LogoutZendeskUserUseCaseImpl objects for Dagger from a ZendeskRepository Provider fixed
 * at construction. The create method returns a new factory around a given provider. Each get pulls
 * a repository and delegates to newInstance, the sole caller of the use case constructor here.
 */
package com.velvavik.cleanarchitecture.domain.usecases.zendesk;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ZendeskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutZendeskUserUseCaseImpl_Factory implements Factory<LogoutZendeskUserUseCaseImpl> {
  private final Provider<ZendeskRepository> zendeskRepositoryProvider;

  public LogoutZendeskUserUseCaseImpl_Factory(
      Provider<ZendeskRepository> zendeskRepositoryProvider) {
    this.zendeskRepositoryProvider = zendeskRepositoryProvider;
  }

  @Override
  public LogoutZendeskUserUseCaseImpl get() {
    // Delegating to newInstance keeps construction in one place, shared with callers that already
    // have a repository.
    return newInstance(zendeskRepositoryProvider.get());
  }

  public static LogoutZendeskUserUseCaseImpl_Factory create(
      Provider<ZendeskRepository> zendeskRepositoryProvider) {
    return new LogoutZendeskUserUseCaseImpl_Factory(zendeskRepositoryProvider);
  }

  public static LogoutZendeskUserUseCaseImpl newInstance(ZendeskRepository zendeskRepository) {
    return new LogoutZendeskUserUseCaseImpl(zendeskRepository);
  }
}

/*
 * Builds GetZendeskAuthTokenUseCaseImpl objects for Dagger from a ZendeskRepository Provider. The
 * provider is stored once through the constructor or create. Each get resolves a repository and
 * passes it to newInstance, which invokes the use case constructor. That lets code holding a
 * repository already skip the provider.
 */
package com.velvavik.cleanarchitecture.domain.usecases.zendesk;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ZendeskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetZendeskAuthTokenUseCaseImpl_Factory implements Factory<GetZendeskAuthTokenUseCaseImpl> {
  private final Provider<ZendeskRepository> zendeskRepositoryProvider;

  public GetZendeskAuthTokenUseCaseImpl_Factory(
      Provider<ZendeskRepository> zendeskRepositoryProvider) {
    this.zendeskRepositoryProvider = zendeskRepositoryProvider;
  }

  @Override
  public GetZendeskAuthTokenUseCaseImpl get() {
    // The provider is read on each call, not cached, so a new use case is built every time get
    // runs.
    return newInstance(zendeskRepositoryProvider.get());
  }

  public static GetZendeskAuthTokenUseCaseImpl_Factory create(
      Provider<ZendeskRepository> zendeskRepositoryProvider) {
    return new GetZendeskAuthTokenUseCaseImpl_Factory(zendeskRepositoryProvider);
  }

  public static GetZendeskAuthTokenUseCaseImpl newInstance(
      ZendeskRepository zendeskRepository) {
    return new GetZendeskAuthTokenUseCaseImpl(zendeskRepository);
  }
}

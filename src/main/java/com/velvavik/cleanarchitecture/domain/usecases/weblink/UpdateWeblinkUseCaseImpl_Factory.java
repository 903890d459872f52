/*
 * Builds UpdateWeblinkUseCaseImpl objects for Dagger from a WeblinkRepository Provider held in a
 * final field. The create method wraps a provider in a new factory. Each get resolves a repository
 * and passes it to newInstance, which wraps the use case constructor and also serves callers
 * holding a repository already.
 */
package com.velvavik.cleanarchitecture.domain.usecases.weblink;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.WeblinkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateWeblinkUseCaseImpl_Factory implements Factory<UpdateWeblinkUseCaseImpl> {
  private final Provider<WeblinkRepository> weblinkRepositoryProvider;

  public UpdateWeblinkUseCaseImpl_Factory(Provider<WeblinkRepository> weblinkRepositoryProvider) {
    this.weblinkRepositoryProvider = weblinkRepositoryProvider;
  }

  @Override
  public UpdateWeblinkUseCaseImpl get() {
    // Every call yields a newly constructed use case backed by whatever repository the provider
    // returns at that moment.
    return newInstance(weblinkRepositoryProvider.get());
  }

  public static UpdateWeblinkUseCaseImpl_Factory create(
      Provider<WeblinkRepository> weblinkRepositoryProvider) {
    return new UpdateWeblinkUseCaseImpl_Factory(weblinkRepositoryProvider);
  }

  public static UpdateWeblinkUseCaseImpl newInstance(WeblinkRepository weblinkRepository) {
    return new UpdateWeblinkUseCaseImpl(weblinkRepository);
  }
}

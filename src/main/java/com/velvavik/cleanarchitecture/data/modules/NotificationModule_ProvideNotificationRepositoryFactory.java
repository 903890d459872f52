/*
 * Builds a NotificationRepository on demand by taking a NotificationDatabase from its provider and
 * passing it to NotificationModule.provideNotificationRepository. The static
 * provideNotificationRepository holds the module call and the null check, and get() only resolves
 * the database and calls it. No result is cached here, so every get() asks the module again.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.storage.NotificationDatabase;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final NotificationModule module;

  private final Provider<NotificationDatabase> notificationDatabaseProvider;

  /**
   * Only stores its arguments, so the database is not touched until the first get().
   */
  public NotificationModule_ProvideNotificationRepositoryFactory(NotificationModule module,
      Provider<NotificationDatabase> notificationDatabaseProvider) {
    this.module = module;
    this.notificationDatabaseProvider = notificationDatabaseProvider;
  }

  @Override
  public NotificationRepository get() {
    // The database is pulled from its provider at call time rather than at construction.
    return provideNotificationRepository(module, notificationDatabaseProvider.get());
  }

  public static NotificationModule_ProvideNotificationRepositoryFactory create(
      NotificationModule module, Provider<NotificationDatabase> notificationDatabaseProvider) {
    return new NotificationModule_ProvideNotificationRepositoryFactory(module, notificationDatabaseProvider);
  }

  public static NotificationRepository provideNotificationRepository(NotificationModule module,
      NotificationDatabase notificationDatabase) {
    // A null from the module raises NullPointerException here instead of reaching callers as a
    // repository.
    return Preconditions.checkNotNullFromProvides(module.provideNotificationRepository(notificationDatabase));
  }
}

/*
 * Builds a NotificationRepositoryImpl for Dagger. Its only dependency is a NotificationDatabase,
 * local storage rather than a network api.
 */
package com.velvavik.cleanarchitecture.data.repositories;

import com.velvavik.cleanarchitecture.data.storage.NotificationDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationRepositoryImpl_Factory implements Factory<NotificationRepositoryImpl> {
  private final Provider<NotificationDatabase> notificationDatabaseProvider;

  public NotificationRepositoryImpl_Factory(
      Provider<NotificationDatabase> notificationDatabaseProvider) {
    this.notificationDatabaseProvider = notificationDatabaseProvider;
  }

  /**
   * Asks the provider for the database each call. Repositories share one database only if that
   * provider is scoped to return the same instance.
   */
  @Override
  public NotificationRepositoryImpl get() {
    return newInstance(notificationDatabaseProvider.get());
  }

  public static NotificationRepositoryImpl_Factory create(
      Provider<NotificationDatabase> notificationDatabaseProvider) {
    return new NotificationRepositoryImpl_Factory(notificationDatabaseProvider);
  }

  /**
   * Hands the database straight to the constructor, with no null check.
   */
  public static NotificationRepositoryImpl newInstance(
      NotificationDatabase notificationDatabase) {
    return new NotificationRepositoryImpl(notificationDatabase);
  }
}

/*
 * Supplies a NotificationDatabase directly from the module's provideNotificationDatabase, with no
 * injected inputs, and rejects a null result.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.data.storage.NotificationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationModule_ProvideNotificationDatabaseFactory implements Factory<NotificationDatabase> {
  private final NotificationModule module;

  public NotificationModule_ProvideNotificationDatabaseFactory(NotificationModule module) {
    this.module = module;
  }

  @Override
  public NotificationDatabase get() {
    // No caching happens here, so two get() calls make two module calls. Whether they return one
    // shared database or separate ones is decided by the module method.
    return provideNotificationDatabase(module);
  }

  public static NotificationModule_ProvideNotificationDatabaseFactory create(
      NotificationModule module) {
    return new NotificationModule_ProvideNotificationDatabaseFactory(module);
  }

  public static NotificationDatabase provideNotificationDatabase(NotificationModule instance) {
    // A null database from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationDatabase());
  }
}

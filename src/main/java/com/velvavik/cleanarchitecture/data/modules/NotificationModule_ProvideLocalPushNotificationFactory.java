/*
 * Supplies a LocalPushNotification by handing the module's provideLocalPushNotification a
 * SaveNotificationUseCase from a provider. The other notification factories feed a repository into
 * a use case. This one feeds a use case into a notification object, which is built only after a
 * SaveNotificationUseCase is resolved.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.usecases.notifications.SaveNotificationUseCase;
import com.velvavik.model.notification.LocalPushNotification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideLocalPushNotificationFactory implements Factory<LocalPushNotification> {
  private final NotificationModule module;

  private final Provider<SaveNotificationUseCase> saveNotificationUseCaseProvider;

  public NotificationModule_ProvideLocalPushNotificationFactory(NotificationModule module,
      Provider<SaveNotificationUseCase> saveNotificationUseCaseProvider) {
    this.module = module;
    this.saveNotificationUseCaseProvider = saveNotificationUseCaseProvider;
  }

  @Override
  public LocalPushNotification get() {
    // The save use case is resolved on every get(), so each LocalPushNotification the module
    // builds may get a different SaveNotificationUseCase instance.
    return provideLocalPushNotification(module, saveNotificationUseCaseProvider.get());
  }

  public static NotificationModule_ProvideLocalPushNotificationFactory create(
      NotificationModule module,
      Provider<SaveNotificationUseCase> saveNotificationUseCaseProvider) {
    // Equivalent to the constructor; nothing is resolved until get().
    return new NotificationModule_ProvideLocalPushNotificationFactory(module, saveNotificationUseCaseProvider);
  }

  public static LocalPushNotification provideLocalPushNotification(NotificationModule instance,
      SaveNotificationUseCase saveNotificationUseCase) {
    // A null notification from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalPushNotification(saveNotificationUseCase));
  }
}

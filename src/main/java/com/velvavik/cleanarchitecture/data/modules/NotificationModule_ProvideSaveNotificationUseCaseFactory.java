/*
 * Hands out a SaveNotificationUseCase by resolving a NotificationRepository and passing it to
 * NotificationModule.provideSaveNotificationUseCase. The repository usually comes from a factory
 * like the notification repository one, so one get() here can trigger the database and repository
 * lookups below it. Nothing is memoised, so each get() runs the whole chain again.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.NotificationRepository;
import com.velvavik.cleanarchitecture.domain.usecases.notifications.SaveNotificationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideSaveNotificationUseCaseFactory implements Factory<SaveNotificationUseCase> {
  private final NotificationModule module;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public NotificationModule_ProvideSaveNotificationUseCaseFactory(NotificationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.module = module;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public SaveNotificationUseCase get() {
    // The repository is requested from the provider on each call, so whether it is shared depends
    // on that provider.
    return provideSaveNotificationUseCase(module, notificationRepositoryProvider.get());
  }

  public static NotificationModule_ProvideSaveNotificationUseCaseFactory create(
      NotificationModule module, Provider<NotificationRepository> notificationRepositoryProvider) {
    return new NotificationModule_ProvideSaveNotificationUseCaseFactory(module, notificationRepositoryProvider);
  }

  public static SaveNotificationUseCase provideSaveNotificationUseCase(NotificationModule module,
      NotificationRepository notificationRepository) {
    // Returning null from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSaveNotificationUseCase(notificationRepository));
  }
}

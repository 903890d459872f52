/*
 * Produces an UpdateNotificationUseCase from a NotificationRepository that the provider supplies,
 * through NotificationModule.provideUpdateNotificationUseCase. It has the same structure as the
 * save use case factory: the constructor stores references, and get() resolves the repository and
 * then delegates to the static method. That static method applies the non-null check.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.NotificationRepository;
import com.velvavik.cleanarchitecture.domain.usecases.notifications.UpdateNotificationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideUpdateNotificationUseCaseFactory implements Factory<UpdateNotificationUseCase> {
  private final NotificationModule module;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public NotificationModule_ProvideUpdateNotificationUseCaseFactory(NotificationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.module = module;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public UpdateNotificationUseCase get() {
    return provideUpdateNotificationUseCase(module, notificationRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same module and provider.
   */
  public static NotificationModule_ProvideUpdateNotificationUseCaseFactory create(
      NotificationModule module, Provider<NotificationRepository> notificationRepositoryProvider) {
    return new NotificationModule_ProvideUpdateNotificationUseCaseFactory(module, notificationRepositoryProvider);
  }

  public static UpdateNotificationUseCase provideUpdateNotificationUseCase(
      NotificationModule module, NotificationRepository notificationRepository) {
    // A null from the module becomes a NullPointerException rather than a null use case.
    return Preconditions.checkNotNullFromProvides(module.provideUpdateNotificationUseCase(notificationRepository));
  }
}

/*
 * Supplies a DeleteNotificationUseCase by handing the module's provideDeleteNotificationUseCase a
 * NotificationRepository from a provider. It is one of three use case factories in this package
 * that draw on a NotificationRepository. Each resolves that repository on its own, inside get().
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.NotificationRepository;
import com.velvavik.cleanarchitecture.domain.usecases.notifications.DeleteNotificationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideDeleteNotificationUseCaseFactory implements Factory<DeleteNotificationUseCase> {
  private final NotificationModule module;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public NotificationModule_ProvideDeleteNotificationUseCaseFactory(NotificationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.module = module;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public DeleteNotificationUseCase get() {
    // The repository is requested only when the use case is, and again on each call. A change to
    // how NotificationRepository is bound therefore reaches this use case without any change here.
    return provideDeleteNotificationUseCase(module, notificationRepositoryProvider.get());
  }

  public static NotificationModule_ProvideDeleteNotificationUseCaseFactory create(
      NotificationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    // Equivalent to the constructor; nothing is resolved yet.
    return new NotificationModule_ProvideDeleteNotificationUseCaseFactory(module, notificationRepositoryProvider);
  }

  public static DeleteNotificationUseCase provideDeleteNotificationUseCase(NotificationModule instance,
      NotificationRepository notificationRepository) {
    // A null use case from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteNotificationUseCase(notificationRepository));
  }
}

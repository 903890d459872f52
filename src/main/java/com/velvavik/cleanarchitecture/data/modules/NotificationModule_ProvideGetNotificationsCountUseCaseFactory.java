/*
 * Builds a GetNotificationsCountUseCase by giving the module's provideGetNotificationsCountUseCase
 * a NotificationRepository from a provider. Like the delete and fetch factories, it resolves the
 * repository at get() time, not when it is constructed, and it rejects a null result.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.NotificationRepository;
import com.velvavik.cleanarchitecture.domain.usecases.notifications.GetNotificationsCountUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideGetNotificationsCountUseCaseFactory implements Factory<GetNotificationsCountUseCase> {
  private final NotificationModule module;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public NotificationModule_ProvideGetNotificationsCountUseCaseFactory(NotificationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.module = module;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public GetNotificationsCountUseCase get() {
    // Each call asks the provider for the repository again, so this factory never reuses a use
    // case object itself.
    return provideGetNotificationsCountUseCase(module, notificationRepositoryProvider.get());
  }

  public static NotificationModule_ProvideGetNotificationsCountUseCaseFactory create(
      NotificationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    // Static counterpart of the constructor; no dependency is resolved here.
    return new NotificationModule_ProvideGetNotificationsCountUseCaseFactory(module, notificationRepositoryProvider);
  }

  public static GetNotificationsCountUseCase provideGetNotificationsCountUseCase(
      NotificationModule instance, NotificationRepository notificationRepository) {
    // A null use case from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGetNotificationsCountUseCase(notificationRepository));
  }
}

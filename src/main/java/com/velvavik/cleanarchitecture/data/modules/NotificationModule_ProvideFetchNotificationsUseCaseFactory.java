/*
 * Yields a FetchNotificationsUseCase by passing a NotificationRepository from a provider into the
 * module's provideFetchNotificationsUseCase. It has the same single dependency as the delete and
 * count factories. Whether they share one repository object depends on what that provider returns.
 */
package com.velvavik.cleanarchitecture.data.modules;

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.NotificationRepository;
import com.velvavik.cleanarchitecture.domain.usecases.notifications.FetchNotificationsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideFetchNotificationsUseCaseFactory implements Factory<FetchNotificationsUseCase> {
  private final NotificationModule module;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public NotificationModule_ProvideFetchNotificationsUseCaseFactory(NotificationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.module = module;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public FetchNotificationsUseCase get() {
    // One repository lookup per get(), and no cached result, so each call can produce a distinct
    // use case object.
    return provideFetchNotificationsUseCase(module, notificationRepositoryProvider.get());
  }

  public static NotificationModule_ProvideFetchNotificationsUseCaseFactory create(
      NotificationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    // Only stores the module and provider, exactly as the constructor does.
    return new NotificationModule_ProvideFetchNotificationsUseCaseFactory(module, notificationRepositoryProvider);
  }

  public static FetchNotificationsUseCase provideFetchNotificationsUseCase(NotificationModule instance,
      NotificationRepository notificationRepository) {
    // A null use case from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFetchNotificationsUseCase(notificationRepository));
  }
}

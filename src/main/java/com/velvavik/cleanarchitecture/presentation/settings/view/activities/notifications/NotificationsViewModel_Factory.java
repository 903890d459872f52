/*
 * Builds NotificationsViewModel instances from four use cases held behind Dagger providers. A
 * graph obtains the factory through create, then calls get each time a view model is needed. get
 * resolves every provider and hands the results to newInstance, which runs the constructor.
 * newInstance can also be called directly with use cases that are already resolved, skipping the
 * providers.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications;

import com.velvavik.cleanarchitecture.domain.usecases.notifications.DeleteNotificationUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.notifications.FetchNotificationsUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.notifications.SaveNotificationUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.notifications.UpdateNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  /**
   * Providers are stored rather than resolved here, so no use case is fetched until get runs.
   */
  private final Provider<FetchNotificationsUseCase> fetchNotificationsUseCaseProvider;

  private final Provider<SaveNotificationUseCase> saveNotificationUseCaseProvider;

  private final Provider<UpdateNotificationUseCase> updateNotificationUseCaseProvider;

  private final Provider<DeleteNotificationUseCase> deleteNotificationUseCaseProvider;

  public NotificationsViewModel_Factory(
      Provider<FetchNotificationsUseCase> fetchNotificationsUseCaseProvider,
      Provider<SaveNotificationUseCase> saveNotificationUseCaseProvider,
      Provider<UpdateNotificationUseCase> updateNotificationUseCaseProvider,
      Provider<DeleteNotificationUseCase> deleteNotificationUseCaseProvider) {
    this.fetchNotificationsUseCaseProvider = fetchNotificationsUseCaseProvider;
    this.saveNotificationUseCaseProvider = saveNotificationUseCaseProvider;
    this.updateNotificationUseCaseProvider = updateNotificationUseCaseProvider;
    this.deleteNotificationUseCaseProvider = deleteNotificationUseCaseProvider;
  }

  @Override
  public NotificationsViewModel get() {
    // Each call resolves all four providers in argument order (fetch, save, update, delete) and
    // constructs a fresh view model. Whether the use cases are shared between calls depends on how
    // the providers supply them.
    return newInstance(fetchNotificationsUseCaseProvider.get(), saveNotificationUseCaseProvider.get(), updateNotificationUseCaseProvider.get(), deleteNotificationUseCaseProvider.get());
  }

  /**
   * Static entry point that is equivalent to the public constructor.
   */
  public static NotificationsViewModel_Factory create(
      Provider<FetchNotificationsUseCase> fetchNotificationsUseCaseProvider,
      Provider<SaveNotificationUseCase> saveNotificationUseCaseProvider,
      Provider<UpdateNotificationUseCase> updateNotificationUseCaseProvider,
      Provider<DeleteNotificationUseCase> deleteNotificationUseCaseProvider) {
    return new NotificationsViewModel_Factory(fetchNotificationsUseCaseProvider, saveNotificationUseCaseProvider, updateNotificationUseCaseProvider, deleteNotificationUseCaseProvider);
  }

  /**
   * Argument order must match the NotificationsViewModel constructor, since the values are passed
   * straight through by position.
   */
  public static NotificationsViewModel newInstance(FetchNotificationsUseCase fetchNotificationsUseCase,
      SaveNotificationUseCase saveNotificationUseCase,
      UpdateNotificationUseCase updateNotificationUseCase,
      DeleteNotificationUseCase deleteNotificationUseCase) {
    return new NotificationsViewModel(fetchNotificationsUseCase, saveNotificationUseCase, updateNotificationUseCase, deleteNotificationUseCase);
  }
}

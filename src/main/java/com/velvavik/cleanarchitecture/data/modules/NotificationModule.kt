/*
 * Wires local notification storage into Dagger: a NotificationDatabase backs
 * NotificationRepositoryImpl, five use cases for delete, fetch, count, save and update wrap that
 * repository, and LocalPushNotification is built on the save use case. Dagger resolves the chain
 * bottom-up, so requesting LocalPushNotification first creates the database, then the repository,
 * then the save use case. All providers are singleton-scoped, so within one component every
 * consumer shares one database and one repository.
 */
package com.velvavik.cleanarchitecture.data.modules

import com.velvavik.cleanarchitecture.data.common.module.NetworkModule
import com.velvavik.cleanarchitecture.data.repositories.NotificationRepositoryImpl
import com.velvavik.cleanarchitecture.data.storage.NotificationDatabase
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.NotificationRepository
import com.velvavik.cleanarchitecture.domain.usecases.notifications.DeleteNotificationUseCase
import com.velvavik.cleanarchitecture.domain.usecases.notifications.DeleteNotificationUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.notifications.FetchNotificationsUseCase
import com.velvavik.cleanarchitecture.domain.usecases.notifications.FetchNotificationsUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.notifications.GetNotificationsCountUseCase
import com.velvavik.cleanarchitecture.domain.usecases.notifications.GetNotificationsCountUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.notifications.SaveNotificationUseCase
import com.velvavik.cleanarchitecture.domain.usecases.notifications.SaveNotificationUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.notifications.UpdateNotificationUseCase
import com.velvavik.cleanarchitecture.domain.usecases.notifications.UpdateNotificationUseCaseImpl
import com.velvavik.model.notification.LocalPushNotification
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Contains definition of Notification Data Layer Dependencies.
 */

@Module(
    includes = [NetworkModule::class]
)
class NotificationModule {

    /**
     * LocalPushNotification receives the same SaveNotificationUseCase singleton that is injected
     * elsewhere, so anything it passes to that use case goes through the shared repository and
     * database.
     */
    @Provides
    @Singleton
    fun provideLocalPushNotification(saveNotificationUseCase: SaveNotificationUseCase) : LocalPushNotification {
        return LocalPushNotification(saveNotificationUseCase)
    }

    /**
     * Constructed with no arguments, so it depends on nothing else in the graph and is created the
     * first time the repository is needed.
     */
    @Provides
    @Singleton
    fun provideNotificationDatabase() : NotificationDatabase {
        return NotificationDatabase()
    }

    @Provides
    @Singleton
    fun provideNotificationRepository(notificationDatabase: NotificationDatabase) : NotificationRepository {
        return NotificationRepositoryImpl(notificationDatabase)
    }

    /**
     * The five use case providers below differ only in the type they build; each takes the one
     * repository instance.
     */
    @Provides
    @Singleton
    fun provideDeleteNotificationUseCase(notificationRepository: NotificationRepository) : DeleteNotificationUseCase {
        return DeleteNotificationUseCaseImpl(notificationRepository)
    }

    @Provides
    @Singleton
    fun provideFetchNotificationsUseCase(notificationRepository: NotificationRepository) : FetchNotificationsUseCase {
        return FetchNotificationsUseCaseImpl(notificationRepository)
    }

    @Provides
    @Singleton
    fun provideGetNotificationsCountUseCase(notificationRepository: NotificationRepository) : GetNotificationsCountUseCase {
        return GetNotificationsCountUseCaseImpl(notificationRepository)
    }

    @Provides
    @Singleton
    fun provideSaveNotificationUseCase(notificationRepository: NotificationRepository) : SaveNotificationUseCase {
        return SaveNotificationUseCaseImpl(notificationRepository)
    }

    @Provides
    @Singleton
    fun provideUpdateNotificationUseCase(notificationRepository: NotificationRepository) : UpdateNotificationUseCase {
        return UpdateNotificationUseCaseImpl(notificationRepository)
    }
}

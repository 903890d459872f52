/*
 * Saves a notification by passing the NotificationDomain object to
 * NotificationRepository.saveNotification and returning its flow.
 */
package com.velvavik.cleanarchitecture.domain.usecases.notifications

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.NotificationDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.NotificationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SaveNotificationUseCaseImpl @Inject constructor(private val notificationRepository: NotificationRepository) : SaveNotificationUseCase {
    override suspend fun execute(notification: NotificationDomain): Flow<BaseResult<Boolean, Exception>> {
        // No field of the notification is checked or changed before it is handed to the
        // repository.
        return notificationRepository.saveNotification(notification)
    }
}

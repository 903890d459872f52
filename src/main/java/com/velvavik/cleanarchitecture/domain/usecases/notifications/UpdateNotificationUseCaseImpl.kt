/*
 * Updates a notification by forwarding the NotificationDomain to
 * NotificationRepository.updateNotification and returning its flow unchanged.
 */
package com.velvavik.cleanarchitecture.domain.usecases.notifications

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.NotificationDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.NotificationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UpdateNotificationUseCaseImpl @Inject constructor(private val notificationRepository: NotificationRepository) : UpdateNotificationUseCase {
    override suspend fun execute(notification: NotificationDomain): Flow<BaseResult<Boolean, Exception>> {
        // This class differs from SaveNotificationUseCaseImpl only in calling updateNotification
        // instead of saveNotification, so swapping the two bindings would silently change
        // behavior.
        return notificationRepository.updateNotification(notification)
    }
}

/*
 * Deletes a notification by forwarding the identifier unchanged to
 * NotificationRepository.deleteNotification and returning its flow.
 */
package com.velvavik.cleanarchitecture.domain.usecases.notifications

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.NotificationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DeleteNotificationUseCaseImpl @Inject constructor(private val notificationRepository: NotificationRepository) : DeleteNotificationUseCase {
    override suspend fun execute(identifier: String): Flow<BaseResult<Boolean, Exception>> {
        // An empty or unknown identifier is not checked here; the repository decides the result.
        return notificationRepository.deleteNotification(identifier)
    }
}

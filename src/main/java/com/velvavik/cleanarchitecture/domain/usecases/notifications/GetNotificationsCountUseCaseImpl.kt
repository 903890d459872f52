/*
 * Counts notifications by forwarding type and seen to NotificationRepository.getNotificationsCount
 * and returning that flow unchanged.
 */
package com.velvavik.cleanarchitecture.domain.usecases.notifications

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.NotificationRepository
import com.velvavik.model.notification.PushNotificationType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetNotificationsCountUseCaseImpl @Inject constructor(private val notificationRepository: NotificationRepository) : GetNotificationsCountUseCase {

    /**
     * Unlike the fetch contract, type cannot be null here, so a count across several types needs
     * one call per type through this use case.
     */
    override suspend fun execute(type: PushNotificationType, seen: Boolean?): Flow<BaseResult<Int, Exception>> {
        return notificationRepository.getNotificationsCount(type, seen)
    }
}

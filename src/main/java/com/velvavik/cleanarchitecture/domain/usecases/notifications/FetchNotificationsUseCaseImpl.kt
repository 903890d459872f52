/*
 * Fetches a page of notifications by passing limit, offset, type and seen, in that order, to
 * NotificationRepository.fetchNotifications and returning its flow.
 */
package com.velvavik.cleanarchitecture.domain.usecases.notifications

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.NotificationDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.NotificationRepository
import com.velvavik.model.notification.PushNotificationType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FetchNotificationsUseCaseImpl @Inject constructor(private val notificationRepository: NotificationRepository) : FetchNotificationsUseCase {
    override suspend fun execute(limit: Int, offset: Int, type: PushNotificationType?, seen: Boolean?): Flow<BaseResult<List<NotificationDomain>, Exception>> {
        // A null type and a null seen are forwarded as null. limit and offset are not range
        // checked, so zero or negative values reach the repository as given.
        return notificationRepository.fetchNotifications(limit, offset, type, seen)
    }
}

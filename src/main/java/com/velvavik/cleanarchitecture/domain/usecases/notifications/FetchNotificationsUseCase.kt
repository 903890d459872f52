package com.velvavik.cleanarchitecture.domain.usecases.notifications

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.NotificationDomain
import com.velvavik.model.notification.PushNotificationType
import kotlinx.coroutines.flow.Flow

/**
 * limit and offset select a page of one notification type, or of every type when type is null.
 * seen may be null and is passed on as is.
 */
interface FetchNotificationsUseCase {
    suspend fun execute(limit: Int, offset: Int, type: PushNotificationType?, seen: Boolean?): Flow<BaseResult<List<NotificationDomain>, Exception>>
}

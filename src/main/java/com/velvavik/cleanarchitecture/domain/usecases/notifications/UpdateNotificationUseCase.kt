/*
 * Contract for updating an existing NotificationDomain, with the same parameter and result types
 * as SaveNotificationUseCase.
 */
package com.velvavik.cleanarchitecture.domain.usecases.notifications

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.NotificationDomain
import kotlinx.coroutines.flow.Flow

interface UpdateNotificationUseCase {
    suspend fun execute(notification: NotificationDomain): Flow<BaseResult<Boolean, Exception>>
}

/*
 * Contract for storing a NotificationDomain, answered as a flow of BaseResult carrying a Boolean
 * or an Exception.
 */
package com.velvavik.cleanarchitecture.domain.usecases.notifications

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.NotificationDomain
import kotlinx.coroutines.flow.Flow

interface SaveNotificationUseCase {
    suspend fun execute(notification: NotificationDomain): Flow<BaseResult<Boolean, Exception>>
}

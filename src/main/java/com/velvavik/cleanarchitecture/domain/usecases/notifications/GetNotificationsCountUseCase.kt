/*
 * Contract for counting notifications of a required, non-null type. seen is nullable, and the
 * count arrives as an Int inside a flow.
 */
package com.velvavik.cleanarchitecture.domain.usecases.notifications

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.model.notification.PushNotificationType
import kotlinx.coroutines.flow.Flow

interface GetNotificationsCountUseCase {
    suspend fun execute(type: PushNotificationType, seen: Boolean?): Flow<BaseResult<Int, Exception>>
}

/*
 * Contract for deleting one notification, chosen by a string identifier, reporting a Boolean
 * outcome through a flow.
 */
package com.velvavik.cleanarchitecture.domain.usecases.notifications

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import kotlinx.coroutines.flow.Flow

interface DeleteNotificationUseCase {
    suspend fun execute(identifier: String): Flow<BaseResult<Boolean, Exception>>
}

/*
 * Declares a parameterless contract for refreshing the user's tokens, emitting a Boolean or an
 * Exception.
 */
package com.velvavik.cleanarchitecture.domain.usecases.auth

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import kotlinx.coroutines.flow.Flow

interface UserTokensRefreshUseCase {
    suspend fun execute(): Flow<BaseResult<Boolean, Exception>>
}

/*
 * Declares a parameterless contract for verifying the user's token, emitting a Boolean or an
 * Exception.
 */
package com.velvavik.cleanarchitecture.domain.usecases.auth

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import kotlinx.coroutines.flow.Flow

interface UserTokenVerificationUseCase {
    suspend fun execute(): Flow<BaseResult<Boolean, Exception>>
}

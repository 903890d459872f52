/*
 * Contract for sending a verification email to an address, with a Boolean outcome inside a flow.
 */
package com.velvavik.cleanarchitecture.domain.usecases.email

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import kotlinx.coroutines.flow.Flow

interface VerifyEmailUseCase {
    suspend fun execute(email: String): Flow<BaseResult<Boolean, Exception>>
}

/*
 * Contract for reading a user's email verification status by an Int user id, answered as a flow of
 * BaseResult values.
 */
package com.velvavik.cleanarchitecture.domain.usecases.email

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.model.email.verification.EmailVerificationStatus
import kotlinx.coroutines.flow.Flow

interface EmailVerificationStatusUseCase {
    suspend fun execute(userId: Int): Flow<BaseResult<EmailVerificationStatus, Exception>>
}

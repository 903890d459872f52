/*
 * Contract for email verification: reading a user's verification status and asking for a
 * verification email.
 */
package com.velvavik.cleanarchitecture.domain.interfaces.repositories

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.model.email.verification.EmailVerificationStatus
import kotlinx.coroutines.flow.Flow

interface EmailRepository {

    suspend fun getEmailVerificationStatus(userId: Int): Flow<BaseResult<EmailVerificationStatus, java.lang.Exception>>

    /**
     * Keyed by an email address rather than a user id, unlike getEmailVerificationStatus.
     */
    suspend fun requestVerificationEmail(email: String): Flow<BaseResult<Boolean, java.lang.Exception>>

}

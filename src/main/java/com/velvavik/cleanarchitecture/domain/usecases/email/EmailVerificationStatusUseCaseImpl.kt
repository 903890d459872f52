/*
 * Looks up the verification status by forwarding userId to the injected EmailRepository's
 * getEmailVerificationStatus and returning that flow unchanged.
 */
package com.velvavik.cleanarchitecture.domain.usecases.email

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.EmailRepository
import com.velvavik.model.email.verification.EmailVerificationStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class EmailVerificationStatusUseCaseImpl @Inject constructor(private val emailRepository: EmailRepository) : EmailVerificationStatusUseCase {
    override suspend fun execute(userId: Int): Flow<BaseResult<EmailVerificationStatus, Exception>> {
        // The result is the model EmailVerificationStatus, passed through without being mapped to
        // a domain entity.
        return emailRepository.getEmailVerificationStatus(userId)
    }
}

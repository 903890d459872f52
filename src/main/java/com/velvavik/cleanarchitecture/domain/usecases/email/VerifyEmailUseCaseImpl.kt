/*
 * Sends a verification email by forwarding the address to EmailRepository.requestVerificationEmail
 * and returning its flow.
 */
package com.velvavik.cleanarchitecture.domain.usecases.email

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.EmailRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class VerifyEmailUseCaseImpl @Inject constructor(private val emailRepository: EmailRepository) : VerifyEmailUseCase {
    override suspend fun execute(email: String): Flow<BaseResult<Boolean, Exception>> {
        // The email string is neither validated nor trimmed before it is forwarded.
        return emailRepository.requestVerificationEmail(email)
    }
}

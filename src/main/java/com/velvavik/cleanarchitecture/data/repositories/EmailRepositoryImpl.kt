/*
 * Wraps the email API's request for a verification email in a cold flow that emits one BaseResult.
 * A successful call gives Success(true), and a failed call gives an Error whose
 * RepositoryException carries the error body's text.
 */
package com.velvavik.cleanarchitecture.data.repositories

import com.velvavik.cleanarchitecture.data.common.utils.RepositoryException
import com.velvavik.cleanarchitecture.data.network.endpoints.EmailAPI
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.EmailRepository
import com.velvavik.model.email.verification.EmailVerificationStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class EmailRepositoryImpl @Inject constructor (private val emailAPI: EmailAPI
) : EmailRepository {

    /**
     * Nothing is sent until the flow is collected, and each new collection repeats the request.
     */
    override suspend fun requestVerificationEmail(email: String): Flow<BaseResult<Boolean, Exception>> = flow {
        val payload = hashMapOf("email" to email)
        val request = emailAPI.requestEmailVerificationEmail(payload)
        if (request.isSuccessful) {
            val response = request.body()!!
            println("requestVerificationEmail: ${response.target}")
            emit(BaseResult.Success(true))
        } else {
            // If the error body is absent, the safe call yields null and toString turns it into
            // the text "null", so the exception message is never a Kotlin null.
            emit(BaseResult.Error(RepositoryException(request.errorBody()?.string().toString())))
        }
    }

    override suspend fun getEmailVerificationStatus(userId: Int): Flow<BaseResult<EmailVerificationStatus, Exception>> {
        TODO("Not yet implemented")
    }
}

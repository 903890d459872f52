/*
 * Implements the token request by forwarding the grant token to the injected AuthRepository and
 * returning its flow.
 */
package com.velvavik.cleanarchitecture.domain.usecases.auth

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

internal class RequestUserTokensUseCaseImpl @Inject constructor(
    private val authRepository: AuthRepository
) :
    RequestUserTokensUseCase {

    /**
     * An empty or malformed grantToken is not rejected here; it is passed to the repository as is.
     */
    override suspend fun execute(grantToken: String): Flow<BaseResult<Boolean, Exception>> =
        authRepository.requestUserTokens(grantToken)
}

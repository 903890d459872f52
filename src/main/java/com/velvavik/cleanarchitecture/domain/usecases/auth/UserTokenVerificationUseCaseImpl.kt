/*
 * Implements token verification by delegating to the injected AuthRepository and returning its
 * flow unchanged.
 */
package com.velvavik.cleanarchitecture.domain.usecases.auth

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

internal class UserTokenVerificationUseCaseImpl @Inject constructor(
    private val loginRepository: AuthRepository
) :
    UserTokenVerificationUseCase {

    /**
     * No token is passed in, so the repository must supply whichever token it verifies.
     */
    override suspend fun execute(): Flow<BaseResult<Boolean, Exception>> =
        loginRepository.requestUserTokenVerification()
}

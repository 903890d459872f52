/*
 * Implements the token refresh by delegating to the injected AuthRepository and returning its flow
 * unchanged.
 */
package com.velvavik.cleanarchitecture.domain.usecases.auth

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

internal class UserTokensRefreshUseCaseImpl @Inject constructor(
    private val loginRepository: AuthRepository
) :
    UserTokensRefreshUseCase {

    /**
     * No tokens are passed in, so the repository must supply whichever tokens it refreshes.
     */
    override suspend fun execute(): Flow<BaseResult<Boolean, Exception>> =
        loginRepository.requestUserTokensRefresh()
}

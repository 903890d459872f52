/*
 * Implements Google authorization by forwarding the LoginHelper to the injected AuthRepository and
 * returning its flow unchanged.
 */
package com.velvavik.cleanarchitecture.domain.usecases.auth

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ThirdPartyAuthDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository
import com.velvavik.model.social.LoginHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

internal class RequestAuthorizeWithGoogleUseCaseImpl @Inject constructor(
    private val loginRepository: AuthRepository
) :
    RequestAuthorizeWithGoogleUseCase {

    /**
     * This method builds and returns the repository's flow but collects nothing, so emissions
     * reach whoever collects the returned flow.
     */
    override suspend fun execute(loginHelper: LoginHelper): Flow<BaseResult<ThirdPartyAuthDomain, Exception>> =
        loginRepository.authorizeWithGoogle(loginHelper)
}

/*
 * Implements email authorization as a direct pass-through to the injected AuthRepository; nothing
 * is validated or transformed here.
 */
package com.velvavik.cleanarchitecture.domain.usecases.auth

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository
import com.velvavik.model.social.LoginHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

internal class RequestAuthorizeWithEmailUseCaseImpl @Inject constructor(
    private val loginRepository: AuthRepository
) :
    RequestAuthorizeWithEmailUseCase {

    /**
     * The LoginHelper is forwarded without checks, so nothing in this class rejects empty or
     * missing credentials.
     */
    override suspend fun execute(loginHelper: LoginHelper): Flow<BaseResult<String, Exception>> =
        loginRepository.authorizeWithEmailAddress(loginHelper)
}

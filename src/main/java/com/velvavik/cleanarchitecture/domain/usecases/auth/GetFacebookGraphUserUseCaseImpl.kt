/*
 * Delegates the Facebook Graph user lookup to the injected AuthRepository, passing the caller's
 * callback through untouched.
 */
package com.velvavik.cleanarchitecture.domain.usecases.auth

import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository
import com.velvavik.model.social.LoginHelper
import javax.inject.Inject

internal class GetFacebookGraphUserUseCaseImpl @Inject constructor(
    private val loginRepository: AuthRepository
) : GetFacebookGraphUserUseCase {

    /**
     * The interface fixes the return type to Unit, so any result reaches the caller only through
     * onCompletion.
     */
    override suspend fun execute(onCompletion: (error: Exception?, loginHelper: LoginHelper?) -> Unit) =
        loginRepository.getFacebookGraphUser(onCompletion)
}

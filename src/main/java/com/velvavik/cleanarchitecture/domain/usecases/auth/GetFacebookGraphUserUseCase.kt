/*
 * Declares a callback-based contract for fetching the Facebook Graph user as a LoginHelper.
 */
package com.velvavik.cleanarchitecture.domain.usecases.auth

import com.velvavik.model.social.LoginHelper

interface GetFacebookGraphUserUseCase {
    suspend fun execute(onCompletion: (error: Exception?, loginHelper: LoginHelper?) -> Unit)
}

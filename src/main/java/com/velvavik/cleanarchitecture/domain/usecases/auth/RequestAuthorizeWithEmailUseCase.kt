/*
 * Declares the contract for authorizing with email details in a LoginHelper, emitting a String or
 * an Exception.
 */
package com.velvavik.cleanarchitecture.domain.usecases.auth

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.model.social.LoginHelper
import kotlinx.coroutines.flow.Flow

interface RequestAuthorizeWithEmailUseCase {
    suspend fun execute(loginHelper: LoginHelper): Flow<BaseResult<String, Exception>>
}

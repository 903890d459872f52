/*
 * Declares the contract for authorizing through Google with a LoginHelper, producing a flow of
 * BaseResult values that hold a ThirdPartyAuthDomain or an Exception.
 */
package com.velvavik.cleanarchitecture.domain.usecases.auth

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ThirdPartyAuthDomain
import com.velvavik.model.social.LoginHelper
import kotlinx.coroutines.flow.Flow

interface RequestAuthorizeWithGoogleUseCase {
    suspend fun execute(loginHelper: LoginHelper): Flow<BaseResult<ThirdPartyAuthDomain, Exception>>
}

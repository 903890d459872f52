/*
 * Declares the contract for requesting user tokens with a grant token string, reported as Boolean
 * BaseResult values.
 */
package com.velvavik.cleanarchitecture.domain.usecases.auth

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import kotlinx.coroutines.flow.Flow

interface RequestUserTokensUseCase {
    suspend fun execute(grantToken: String): Flow<BaseResult<Boolean, Exception>>
}

/*
 * Contract for logging in with a LoginRequest from the data layer's network mapping package,
 * reporting a Boolean outcome through a flow.
 */
package com.velvavik.cleanarchitecture.domain.usecases.login

import com.velvavik.cleanarchitecture.data.network.mapping.login.LoginRequest
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import kotlinx.coroutines.flow.Flow

interface LoginUseCase {
    suspend fun execute(loginRequest: LoginRequest): Flow<BaseResult<Boolean, Exception>>
}

/*
 * Declares the contract for creating a user from a ProfileSetup, emitting a Boolean or an
 * Exception.
 */
package com.velvavik.cleanarchitecture.domain.usecases.auth

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.model.profile.ProfileSetup
import kotlinx.coroutines.flow.Flow

interface RequestUserCreateUseCase {
    suspend fun execute(profile: ProfileSetup): Flow<BaseResult<Boolean, Exception>>
}

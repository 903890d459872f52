/*
 * Declares how a user profile is requested by username, answered as a flow of BaseResult carrying
 * UserDomain.
 */
package com.velvavik.cleanarchitecture.domain.usecases.user

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.UserDomain
import kotlinx.coroutines.flow.Flow

interface RequestUserProfileUseCase {
    suspend fun execute(username: String): Flow<BaseResult<UserDomain,Exception>>
}

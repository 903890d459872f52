/*
 * Declares a profile update taking a UserDomain and answering with a flow of BaseResult carrying a
 * UserDomain.
 */
package com.velvavik.cleanarchitecture.domain.usecases.user

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.UserDomain
import kotlinx.coroutines.flow.Flow

interface UpdateUserProfileUseCase {
    suspend fun execute(userDomain: UserDomain): Flow<BaseResult<UserDomain,Exception>>
}

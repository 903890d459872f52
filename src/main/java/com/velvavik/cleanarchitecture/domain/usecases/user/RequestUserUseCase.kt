/*
 * Declares a parameterless request for the stored User model, delivered as a flow of BaseResult
 * values.
 */
package com.velvavik.cleanarchitecture.domain.usecases.user

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.model.database.User
import kotlinx.coroutines.flow.Flow

interface RequestUserUseCase {
    suspend fun execute(): Flow<BaseResult<User,Exception>>
}

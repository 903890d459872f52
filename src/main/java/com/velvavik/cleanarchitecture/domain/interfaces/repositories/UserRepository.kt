/*
 * Contract for reading a profile by username, saving an edited profile, and loading the User
 * record.
 */
package com.velvavik.cleanarchitecture.domain.interfaces.repositories

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.UserDomain
import com.velvavik.model.database.User
import kotlinx.coroutines.flow.Flow

interface UserRepository {

    suspend fun requestProfile(username: String): Flow<BaseResult<UserDomain, java.lang.Exception>>

    /**
     * Success returns a UserDomain rather than a Boolean.
     */
    suspend fun updateProfile(userDomain: UserDomain): Flow<BaseResult<UserDomain, java.lang.Exception>>

    /**
     * Takes no arguments and returns the database-model User rather than a UserDomain.
     */
    suspend fun requestUser(): Flow<BaseResult<User, java.lang.Exception>>

}

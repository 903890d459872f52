/*
 * Contract for Zendesk access: getAuthToken emits through a Flow, while login and logout report a
 * BaseResult through a completion callback instead.
 */
package com.velvavik.cleanarchitecture.domain.interfaces.repositories

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ZendeskAuthDomain
import com.velvavik.model.database.User
import kotlinx.coroutines.flow.Flow

interface ZendeskRepository {

    suspend fun getAuthToken(user: User): Flow<BaseResult<ZendeskAuthDomain, Exception>>

    suspend fun login(authToken: String, completion: (BaseResult<Boolean, Exception>) -> Unit)

    suspend fun logout(completion: (BaseResult<Boolean, Exception>) -> Unit)

}

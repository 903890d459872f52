/*
 * Declares how to fetch an auth token for a given user. The result arrives as a flow of
 * success-or-exception results.
 */
package com.velvavik.cleanarchitecture.domain.usecases.zendesk

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ZendeskAuthDomain
import com.velvavik.model.database.User

import kotlinx.coroutines.flow.Flow

interface GetZendeskAuthTokenUseCase {
    suspend fun execute(user: User): Flow<BaseResult<ZendeskAuthDomain, Exception>>
}

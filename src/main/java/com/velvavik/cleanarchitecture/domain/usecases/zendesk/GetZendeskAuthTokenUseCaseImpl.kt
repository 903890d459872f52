/*
 * Fetches the auth token by handing the user straight to the injected ZendeskRepository and
 * returning its flow unchanged. Any threading, retries or error mapping therefore come from the
 * repository.
 */
package com.velvavik.cleanarchitecture.domain.usecases.zendesk

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ZendeskAuthDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ZendeskRepository
import com.velvavik.model.database.User

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetZendeskAuthTokenUseCaseImpl @Inject constructor(
    private val zendeskRepository: ZendeskRepository
): GetZendeskAuthTokenUseCase {
    override suspend fun execute(user: User): Flow<BaseResult<ZendeskAuthDomain, Exception>> {
        return zendeskRepository.getAuthToken(user)
    }
}

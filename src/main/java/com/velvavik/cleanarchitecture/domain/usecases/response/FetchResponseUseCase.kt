/*
 * Wraps ResponseRepository.fetchResponse in an injectable concrete class with no interface, so
 * callers depend on this type directly, unlike most use cases here.
 */
package com.velvavik.cleanarchitecture.domain.usecases.response

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ResponseDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FetchResponseUseCase @Inject constructor(
    private val responseRepository: ResponseRepository
) {
    /**
     * Passes both identifiers straight through and returns the repository's flow of ResponseDomain
     * results unchanged.
     */
    suspend fun execute(userId: Int, questionId: Int): Flow<BaseResult<ResponseDomain, Exception>> =
        responseRepository.fetchResponse(userId, questionId)
}

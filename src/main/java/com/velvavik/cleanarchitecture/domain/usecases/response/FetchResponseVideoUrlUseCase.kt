/*
 * Wraps ResponseRepository.fetchResponseVideoUploadUrl in a concrete injectable class with no
 * separate interface.
 */
package com.velvavik.cleanarchitecture.domain.usecases.response

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FetchResponseVideoUrlUseCase @Inject constructor(
    private val responseRepository: ResponseRepository
) {
    /**
     * The user id, limit and offset are forwarded in that order without checks, and the flow
     * carries the URL as a String or an exception.
     */
    suspend fun execute(userId: Int, limit: Int, offset: Int): Flow<BaseResult<String, Exception>> =
        responseRepository.fetchResponseVideoUploadUrl(userId, limit, offset)
}

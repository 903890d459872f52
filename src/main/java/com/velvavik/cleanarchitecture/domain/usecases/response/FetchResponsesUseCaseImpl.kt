/*
 * Implements FetchResponsesUseCase on ResponsesRepository, not the ResponseRepository that the
 * create, delete and single-fetch use cases inject.
 */
package com.velvavik.cleanarchitecture.domain.usecases.response

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ResponsesPage
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponsesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FetchResponsesUseCaseImpl @Inject constructor(
    private val responsesRepository: ResponsesRepository
) : FetchResponsesUseCase {

    /**
     * Limit and offset reach the repository unchanged, so zero or negative values are not rejected
     * at this layer.
     */
    override suspend fun execute(
        limit: Int,
        offset: Int
    ): Flow<BaseResult<ResponsesPage, Exception>> =
        responsesRepository.fetchResponses(limit, offset)
}

/*
 * Implements ResponsesCountUseCase by delegating to the injected ResponsesRepository.
 */
package com.velvavik.cleanarchitecture.domain.usecases.response

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponsesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ResponsesCountUseCaseImpl @Inject constructor(
    private val responsesRepository: ResponsesRepository
) : ResponsesCountUseCase {
    /**
     * The checkRemote flag is passed through unchanged, so its effect on the count is decided
     * entirely by the repository.
     */
    override suspend fun execute(checkRemote: Boolean): Flow<BaseResult<Int, Exception>> =
        responsesRepository.responsesCount(checkRemote)
}

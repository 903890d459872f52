/*
 * Implements DeleteResponseUseCase as a one-line delegation to the injected ResponseRepository.
 */
package com.velvavik.cleanarchitecture.domain.usecases.response

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DeleteResponseUseCaseImpl @Inject constructor(
    private val responseRepository: ResponseRepository
) : DeleteResponseUseCase {
    /**
     * The user and question identifiers go through unchanged, and the repository's flow is
     * returned without mapping.
     */
    override suspend fun execute(userId: Int, questionId: Int): Flow<BaseResult<Boolean, Exception>> =
        responseRepository.deleteResponse(userId, questionId)
}

/*
 * Implements CreateResponseUseCase by delegating to the injected ResponseRepository.
 */
package com.velvavik.cleanarchitecture.domain.usecases.response

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ResponseDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class CreateResponseUseCaseImpl @Inject constructor(
    private val responseRepository: ResponseRepository
) : CreateResponseUseCase {
    /**
     * All four arguments, including the file path and the local flag, are forwarded unchanged and
     * unchecked, and the repository's flow of ResponseDomain or Exception results is returned as
     * is.
     */
    override suspend fun execute(userId: Int, questionId: Int, filePath: String, local: Boolean): Flow<BaseResult<ResponseDomain, Exception>> =
        responseRepository.createResponse(userId, questionId, filePath, local)
}

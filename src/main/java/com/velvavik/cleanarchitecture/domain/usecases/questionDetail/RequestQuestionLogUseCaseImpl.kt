/*
 * Implements RequestQuestionLogUseCase as a thin pass-through to the injected
 * QuestionDetailsRepository.
 */
package com.velvavik.cleanarchitecture.domain.usecases.questionDetail

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionDetailsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RequestQuestionLogUseCaseImpl @Inject constructor(
    private val questionDetailsRepository: QuestionDetailsRepository
): RequestQuestionLogUseCase {
    /**
     * Forwards the identifier unchanged and returns the repository's flow as is, with no mapping,
     * filtering or error handling added in this layer.
     */
    override suspend fun execute(identifier: Long): Flow<BaseResult<Boolean, Exception>> =
        questionDetailsRepository.requestQuestionLog(
            identifier
        )
}

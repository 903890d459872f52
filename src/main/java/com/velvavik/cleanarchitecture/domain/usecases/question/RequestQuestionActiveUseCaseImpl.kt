/*
 * Fills the active-state contract through the injected QuestionsRepository.
 */
package com.velvavik.cleanarchitecture.domain.usecases.question

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RequestQuestionActiveUseCaseImpl @Inject constructor(
    private val questionsRepository: QuestionsRepository
): RequestQuestionActiveUseCase {

    /**
     * The Int comes straight from requestQuestionActive; this layer gives its values no meaning
     * and returns the flow unchanged.
     */
    override suspend fun execute(questionId: Long): Flow<BaseResult<Int, Exception>> = questionsRepository.requestQuestionActive(questionId)
}

/*
 * Fills the single-question contract by delegating to the injected QuestionRepository, a different
 * type from the QuestionsRepository used for lists.
 */
package com.velvavik.cleanarchitecture.domain.usecases.question

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FetchQuestionUseCaseImpl @Inject constructor(
    private val questionRepository: QuestionRepository
): FetchQuestionUseCase {

    /**
     * The id is forwarded unchecked to fetchQuestion, and the resulting flow is returned without
     * mapping.
     */
    override suspend fun execute(questionId: Long): Flow<BaseResult<QuestionDomain, Exception>> = questionRepository.fetchQuestion(questionId)
}

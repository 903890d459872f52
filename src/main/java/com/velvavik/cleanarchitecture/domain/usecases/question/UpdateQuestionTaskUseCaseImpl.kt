/*
 * Fills the task-update contract by delegating to the injected QuestionRepository.
 */
package com.velvavik.cleanarchitecture.domain.usecases.question

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UpdateQuestionTaskUseCaseImpl @Inject constructor(
    private val questionRepository: QuestionRepository
) : UpdateQuestionTaskUseCase {

    /**
     * Only the question goes to updateQuestionTasks, and the flow is returned without mapping, so
     * the repository alone decides what counts as success.
     */
    override suspend fun execute(
        userId: Int,
        question: QuestionDomain
    ): Flow<BaseResult<Boolean, Exception>> = questionRepository.updateQuestionTasks(question)
}

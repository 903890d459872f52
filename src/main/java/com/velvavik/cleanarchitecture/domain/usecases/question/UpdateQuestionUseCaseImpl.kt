/*
 * Fills the question-update contract through the injected QuestionRepository, the same repository
 * type the screener and task updates use.
 */
package com.velvavik.cleanarchitecture.domain.usecases.question

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UpdateQuestionUseCaseImpl @Inject constructor(
    private val questionRepository: QuestionRepository
) : UpdateQuestionUseCase {

    /**
     * The question is handed to updateQuestion as given and its flow is returned unchanged; no
     * fields are checked or altered here.
     */
    override suspend fun execute(question: QuestionDomain): Flow<BaseResult<Boolean, Exception>> =
        questionRepository.updateQuestion(question)
}

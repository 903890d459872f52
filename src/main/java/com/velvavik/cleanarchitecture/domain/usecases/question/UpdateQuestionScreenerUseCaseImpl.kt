/*
 * Fills the screener-update contract through the injected QuestionRepository.
 */
package com.velvavik.cleanarchitecture.domain.usecases.question

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UpdateQuestionScreenerUseCaseImpl @Inject constructor(
    private val questionRepository: QuestionRepository
) : UpdateQuestionScreenerUseCase {

    /**
     * Only question and screenerAnswered are passed to updateQuestionScreener; the resulting flow
     * is returned unchanged, so success and failure come solely from the repository.
     */
    override suspend fun execute(
        userId: Int,
        question: QuestionDomain,
        screenerAnswered: Boolean
    ): Flow<BaseResult<Boolean, Exception>> =
        questionRepository.updateQuestionScreener(question, screenerAnswered)
}

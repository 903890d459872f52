/*
 * Fills the questions-and-screeners contract through the injected QuestionsRepository, the plural
 * repository type rather than QuestionRepository.
 */
package com.velvavik.cleanarchitecture.domain.usecases.question

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FetchQuestionsAndScreenersUseCaseImpl @Inject constructor(
    private val questionsRepository: QuestionsRepository
): FetchQuestionsAndScreenersUseCase {

    /**
     * Takes no arguments, so any scope or filter is decided inside fetchQuestionsAndScreeners; its
     * flow is returned unchanged, and if the repository emits an empty list, it arrives here as a
     * success value.
     */
    override suspend fun execute(
    ): Flow<BaseResult<List<QuestionDomain>, Exception>> = questionsRepository.fetchQuestionsAndScreeners()
}

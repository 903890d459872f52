/*
 * Contract for loading a single question by its Long id, as a flow of BaseResult holding
 * QuestionDomain or an Exception.
 */
package com.velvavik.cleanarchitecture.domain.usecases.question

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import kotlinx.coroutines.flow.Flow

interface FetchQuestionUseCase {

    suspend fun execute(questionId: Long): Flow<BaseResult<QuestionDomain, Exception>>
}

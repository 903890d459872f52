/*
 * Contract for saving changes to a whole QuestionDomain, reporting a Boolean result or an
 * Exception through a flow.
 */
package com.velvavik.cleanarchitecture.domain.usecases.question

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import kotlinx.coroutines.flow.Flow

interface UpdateQuestionUseCase {

    suspend fun execute(question: QuestionDomain): Flow<BaseResult<Boolean, Exception>>
}

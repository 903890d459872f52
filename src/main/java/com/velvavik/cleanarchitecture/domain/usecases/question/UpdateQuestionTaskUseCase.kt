/*
 * Contract for updating the tasks of a given question for a user id, with a Boolean result or an
 * Exception in a flow.
 */
package com.velvavik.cleanarchitecture.domain.usecases.question

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import kotlinx.coroutines.flow.Flow

interface UpdateQuestionTaskUseCase {

    suspend fun execute(
        userId: Int,
        question: QuestionDomain
    ): Flow<BaseResult<Boolean, Exception>>
}

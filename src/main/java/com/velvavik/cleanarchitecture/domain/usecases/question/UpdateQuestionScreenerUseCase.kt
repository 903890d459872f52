/*
 * Contract for recording whether a question's screener was answered; it takes a user id, the
 * question and a flag, and returns a Boolean result or an Exception.
 */
package com.velvavik.cleanarchitecture.domain.usecases.question

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import kotlinx.coroutines.flow.Flow

interface UpdateQuestionScreenerUseCase {

    suspend fun execute(
        userId: Int,
        question: QuestionDomain,
        screenerAnswered: Boolean
    ): Flow<BaseResult<Boolean, Exception>>
}

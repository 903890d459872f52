/*
 * Contract for asking about a question's active state by Long id, yielding an Int result in a
 * flow.
 */
package com.velvavik.cleanarchitecture.domain.usecases.question

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import kotlinx.coroutines.flow.Flow

interface RequestQuestionActiveUseCase {

    suspend fun execute(questionId: Long): Flow<BaseResult<Int, Exception>>
}

/*
 * Declares one suspend call that takes a question identifier and returns a flow of
 * BaseResult<Boolean, Exception>.
 */
package com.velvavik.cleanarchitecture.domain.usecases.questionDetail

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import kotlinx.coroutines.flow.Flow

interface RequestQuestionLogUseCase {
    suspend fun execute(identifier: Long): Flow<BaseResult<Boolean, Exception>>
}

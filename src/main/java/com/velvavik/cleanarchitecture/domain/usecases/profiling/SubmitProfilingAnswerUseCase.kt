/*
 * Contract for sending the answers to one profiling question, identified by an Int id, with a
 * Boolean result or an Exception in a flow.
 */
package com.velvavik.cleanarchitecture.domain.usecases.profiling

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ProfilingAnswersDomain
import kotlinx.coroutines.flow.Flow

interface SubmitProfilingAnswerUseCase {

    suspend fun execute(questionId: Int, answers: ProfilingAnswersDomain): Flow<BaseResult<Boolean, Exception>>
}

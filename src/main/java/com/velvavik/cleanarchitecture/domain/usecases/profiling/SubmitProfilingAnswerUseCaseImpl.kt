/*
 * Fills the answer-submission contract through the injected ProfilingRepository, the same
 * repository type the profiling-questions use case reads from.
 */
package com.velvavik.cleanarchitecture.domain.usecases.profiling

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ProfilingAnswersDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ProfilingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SubmitProfilingAnswerUseCaseImpl @Inject constructor(
    private val profilingRepository: ProfilingRepository
): SubmitProfilingAnswerUseCase {

    /**
     * questionId and answers go to submitProfilingAnswer in that order with no checks, and its
     * flow of Boolean results is returned as it is.
     */
    override suspend fun execute(
        questionId: Int,
        answers: ProfilingAnswersDomain
    ): Flow<BaseResult<Boolean, Exception>> = profilingRepository.submitProfilingAnswer(questionId, answers)
}

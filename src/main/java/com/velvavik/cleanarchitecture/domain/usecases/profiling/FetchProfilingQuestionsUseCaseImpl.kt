/*
 * Fills the profiling-questions contract by passing the paging values to the injected
 * ProfilingRepository.
 */
package com.velvavik.cleanarchitecture.domain.usecases.profiling

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ProfilingQuestionDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ProfilingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FetchProfilingQuestionsUseCaseImpl @Inject constructor(
    private val profilingRepository: ProfilingRepository
) : FetchProfilingQuestionsUseCase {

    /**
     * Neither limit nor offset is checked, so zero or negative values reach
     * requestProfilingQuestions as given; for example, limit 20 and offset 40 are passed exactly
     * so, and the repository's flow comes back unchanged.
     */
    override suspend fun execute(
        limit: Int,
        offset: Int
    ): Flow<BaseResult<List<ProfilingQuestionDomain>, Exception>> =
        profilingRepository.requestProfilingQuestions(limit, offset)
}

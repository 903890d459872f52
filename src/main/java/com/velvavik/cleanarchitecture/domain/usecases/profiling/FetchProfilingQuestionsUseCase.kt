/*
 * Contract for fetching one page of profiling questions, chosen by limit and offset, as a flow of
 * BaseResult holding a list or an Exception.
 */
package com.velvavik.cleanarchitecture.domain.usecases.profiling

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ProfilingQuestionDomain
import kotlinx.coroutines.flow.Flow

interface FetchProfilingQuestionsUseCase {

    suspend fun execute(
        limit: Int,
        offset: Int
    ): Flow<BaseResult<List<ProfilingQuestionDomain>, Exception>>
}

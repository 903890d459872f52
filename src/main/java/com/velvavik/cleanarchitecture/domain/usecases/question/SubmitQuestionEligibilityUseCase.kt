/*
 * Contract for submitting an eligibility value for a question together with extra string query
 * pairs, reporting a Boolean result or an Exception.
 */
package com.velvavik.cleanarchitecture.domain.usecases.question

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import kotlinx.coroutines.flow.Flow

interface SubmitQuestionEligibilityUseCase {

    suspend fun execute(
        questionId: Long,
        eligibility: Int,
        query: Map<String, String>
    ): Flow<BaseResult<Boolean, Exception>>
}

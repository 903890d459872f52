/*
 * Contract for paging through profiling questions with limit and offset, and for submitting the
 * answers to one question by its id.
 */
package com.velvavik.cleanarchitecture.domain.interfaces.repositories

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ProfilingAnswersDomain
import com.velvavik.cleanarchitecture.domain.entities.ProfilingQuestionDomain
import kotlinx.coroutines.flow.Flow

interface ProfilingRepository {

    suspend fun requestProfilingQuestions(limit: Int, offset: Int): Flow<BaseResult<List<ProfilingQuestionDomain>, Exception>>

    /**
     * questionId is an Int here, while QuestionRepository and QuestionDetailsRepository use Long
     * ids.
     */
    suspend fun submitProfilingAnswer(questionId: Int, answers: ProfilingAnswersDomain): Flow<BaseResult<Boolean, Exception>>

}

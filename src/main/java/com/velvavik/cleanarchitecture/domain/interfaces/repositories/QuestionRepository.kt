/*
 * Contract for reading one QuestionDomain by its Long id and writing changes back; every write
 * emits a Flow of BaseResult with Boolean success.
 */
package com.velvavik.cleanarchitecture.domain.interfaces.repositories

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import kotlinx.coroutines.flow.Flow

interface QuestionRepository {

    suspend fun fetchQuestion(questionId: Long): Flow<BaseResult<QuestionDomain, java.lang.Exception>>

    suspend fun updateQuestion(question: QuestionDomain): Flow<BaseResult<Boolean, java.lang.Exception>>

    suspend fun updateQuestionTasks(question: QuestionDomain): Flow<BaseResult<Boolean, java.lang.Exception>>

    /**
     * Besides the question, takes screenerAnswered as its own Boolean argument.
     */
    suspend fun updateQuestionScreener(question: QuestionDomain, screenerAnswered: Boolean): Flow<BaseResult<Boolean, java.lang.Exception>>

    /**
     * eligible is an Int, not a Boolean, and query is a String-to-String map passed alongside it.
     */
    suspend fun submitQuestionEligibility(questionId: Long, eligible: Int, query: Map<String, String>): Flow<BaseResult<Boolean, java.lang.Exception>>


}

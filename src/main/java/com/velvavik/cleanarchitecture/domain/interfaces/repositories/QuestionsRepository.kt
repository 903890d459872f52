/*
 * Contract for checking whether one question is active, with an Int result, and for fetching
 * questions and screeners together as one QuestionDomain list.
 */
package com.velvavik.cleanarchitecture.domain.interfaces.repositories

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import kotlinx.coroutines.flow.Flow

interface QuestionsRepository {

    suspend fun requestQuestionActive(questionId: Long): Flow<BaseResult<Int, java.lang.Exception>>

    suspend fun fetchQuestionsAndScreeners(): Flow<BaseResult<List<QuestionDomain>, java.lang.Exception>>

}

/*
 * Contract for fetching screener surveys, returned as QuestionDomain items through a Flow of
 * BaseResult.
 */
package com.velvavik.cleanarchitecture.domain.interfaces.repositories

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import kotlinx.coroutines.flow.Flow

interface SurveyRepository {

    suspend fun fetchScreenerSurveys(): Flow<BaseResult<List<QuestionDomain>, java.lang.Exception>>

}

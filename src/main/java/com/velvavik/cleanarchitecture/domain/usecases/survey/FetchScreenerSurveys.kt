/*
 * Declares a parameterless request for screener surveys, delivered as a flow of BaseResult
 * carrying a list of QuestionDomain.
 */
package com.velvavik.cleanarchitecture.domain.usecases.survey

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import kotlinx.coroutines.flow.Flow

interface FetchScreenerSurveys {
    suspend fun execute(): Flow<BaseResult<List<QuestionDomain>,Exception>>
}

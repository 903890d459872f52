/*
 * Fetches screener surveys by delegating to the injected SurveyRepository and returning its flow
 * as is.
 */
package com.velvavik.cleanarchitecture.domain.usecases.survey

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.SurveyRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FetchScreenerSurveysImpl @Inject constructor(private val surveyRepository: SurveyRepository) : FetchScreenerSurveys {
    /**
     * No caching, sorting or error mapping happens here; an empty list reaches the collector
     * unchanged.
     */
    override suspend fun execute(): Flow<BaseResult<List<QuestionDomain>, Exception>>
    = surveyRepository.fetchScreenerSurveys()
}

/*
 * Binds the screener-survey repository and its use case as singletons on top of the question API.
 */
package com.velvavik.cleanarchitecture.data.modules

import com.velvavik.cleanarchitecture.data.common.module.NetworkModule
import com.velvavik.cleanarchitecture.data.network.endpoints.QuestionApi
import com.velvavik.cleanarchitecture.data.repositories.SurveyRepositoryImpl
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.SurveyRepository
import com.velvavik.cleanarchitecture.domain.usecases.survey.FetchScreenerSurveys
import com.velvavik.cleanarchitecture.domain.usecases.survey.FetchScreenerSurveysImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(includes = [NetworkModule::class])
class SurveyModule {
    @Provides
    @Singleton
    fun provideSurveyRepository(questionApi: QuestionApi): SurveyRepository = SurveyRepositoryImpl(questionApi)

    @Provides
    @Singleton
    fun provideFetchScreenerSurveys(surveyRepository: SurveyRepository): FetchScreenerSurveys =
        FetchScreenerSurveysImpl(surveyRepository)
}

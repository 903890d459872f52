/*
 * Wires question details from a Retrofit service through one repository to two use cases. The
 * QuestionDetailApi proxy is created once from the graph's Retrofit. QuestionDetailsRepositoryImpl
 * wraps it, and both the log request and the report submission use case receive that same
 * singleton repository.
 */
package com.velvavik.cleanarchitecture.data.modules

import com.velvavik.cleanarchitecture.data.common.module.NetworkModule
import com.velvavik.cleanarchitecture.data.network.endpoints.QuestionDetailApi
import com.velvavik.cleanarchitecture.data.repositories.QuestionDetailsRepositoryImpl
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionDetailsRepository
import com.velvavik.cleanarchitecture.domain.usecases.questionDetail.RequestQuestionLogUseCase
import com.velvavik.cleanarchitecture.domain.usecases.questionDetail.RequestQuestionLogUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.questionDetail.SubmitQuestionReportUseCase
import com.velvavik.cleanarchitecture.domain.usecases.questionDetail.SubmitQuestionReportUseCaseImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module(includes = [NetworkModule::class])
class QuestionDetailModule {
    @Provides
    @Singleton
    fun provideQuestionDetailApi(retrofit: Retrofit): QuestionDetailApi = retrofit.create(QuestionDetailApi::class.java)

    @Provides
    @Singleton
    fun provideQuestionDetailsRepository(questionDetailApi: QuestionDetailApi): QuestionDetailsRepository {
        return QuestionDetailsRepositoryImpl(questionDetailApi)
    }

    @Provides
    @Singleton
    fun provideRequestQuestionLogUseCase(questionDetailsRepository: QuestionDetailsRepository): RequestQuestionLogUseCase {
        return RequestQuestionLogUseCaseImpl(questionDetailsRepository)
    }

    @Provides
    @Singleton
    fun provideSubmitQuestionReportUseCase(questionDetailsRepository: QuestionDetailsRepository): SubmitQuestionReportUseCase {
        return SubmitQuestionReportUseCaseImpl(questionDetailsRepository)
    }
}

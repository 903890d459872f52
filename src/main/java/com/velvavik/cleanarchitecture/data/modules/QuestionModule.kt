/*
 * Binds the question feature. One QuestionApi, made from the graph's Retrofit, feeds two distinct
 * repositories, QuestionsRepository and QuestionRepository, and seven use cases split between
 * them. FetchQuestionsAndScreeners and RequestQuestionActive use the plural repository. The fetch,
 * eligibility, screener, task and generic update use cases use the singular one. Every binding is
 * singleton-scoped, so both repositories hold the same API proxy, which SurveyModule also injects
 * by type.
 */
package com.velvavik.cleanarchitecture.data.modules

import com.velvavik.cleanarchitecture.data.common.module.NetworkModule
import com.velvavik.cleanarchitecture.data.network.endpoints.QuestionApi
import com.velvavik.cleanarchitecture.data.repositories.QuestionRepositoryImpl
import com.velvavik.cleanarchitecture.data.repositories.QuestionsRepositoryImpl
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionRepository
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionsRepository
import com.velvavik.cleanarchitecture.domain.usecases.question.FetchQuestionUseCase
import com.velvavik.cleanarchitecture.domain.usecases.question.FetchQuestionUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.question.FetchQuestionsAndScreenersUseCase
import com.velvavik.cleanarchitecture.domain.usecases.question.FetchQuestionsAndScreenersUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.question.RequestQuestionActiveUseCase
import com.velvavik.cleanarchitecture.domain.usecases.question.RequestQuestionActiveUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.question.SubmitQuestionEligibilityUseCase
import com.velvavik.cleanarchitecture.domain.usecases.question.SubmitQuestionEligibilityUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.question.UpdateQuestionScreenerUseCase
import com.velvavik.cleanarchitecture.domain.usecases.question.UpdateQuestionScreenerUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.question.UpdateQuestionTaskUseCase
import com.velvavik.cleanarchitecture.domain.usecases.question.UpdateQuestionTaskUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.question.UpdateQuestionUseCase
import com.velvavik.cleanarchitecture.domain.usecases.question.UpdateQuestionUseCaseImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module(includes = [NetworkModule::class])
class QuestionModule {
    @Provides
    @Singleton
    fun provideQuestionApi(retrofit: Retrofit): QuestionApi = retrofit.create(QuestionApi::class.java)

    @Provides
    @Singleton
    fun provideQuestionRepository(questionApi: QuestionApi): QuestionRepository {
        // QuestionRepository and QuestionsRepository are separate keys with separate
        // implementations. Requesting one never yields the other, even though both wrap the same
        // questionApi.
        return QuestionRepositoryImpl(questionApi)
    }

    @Provides
    @Singleton
    fun provideQuestionsRepository(questionApi: QuestionApi): QuestionsRepository {
        return QuestionsRepositoryImpl(questionApi)
    }

    @Provides
    @Singleton
    fun provideFetchQuestionsAndScreenersUseCase(questionsRepository: QuestionsRepository): FetchQuestionsAndScreenersUseCase {
        return FetchQuestionsAndScreenersUseCaseImpl(questionsRepository)
    }

    @Provides
    @Singleton
    fun provideRequestQuestionActiveUseCase(questionsRepository: QuestionsRepository): RequestQuestionActiveUseCase {
        return RequestQuestionActiveUseCaseImpl(questionsRepository)
    }

    @Provides
    @Singleton
    fun provideFetchQuestionUseCase(questionsRepository: QuestionRepository): FetchQuestionUseCase {
        return FetchQuestionUseCaseImpl(questionsRepository)
    }

    @Provides
    @Singleton
    fun provideSubmitQuestionEligibility(questionsRepository: QuestionRepository): SubmitQuestionEligibilityUseCase {
        return SubmitQuestionEligibilityUseCaseImpl(questionsRepository)
    }

    @Provides
    @Singleton
    fun provideUpdateQuestionScreenerUseCase(questionsRepository: QuestionRepository): UpdateQuestionScreenerUseCase {
        return UpdateQuestionScreenerUseCaseImpl(questionsRepository)
    }

    @Provides
    @Singleton
    fun provideUpdateQuestionTaskUseCase(questionsRepository: QuestionRepository): UpdateQuestionTaskUseCase {
        return UpdateQuestionTaskUseCaseImpl(questionsRepository)
    }

    @Provides
    @Singleton
    fun provideUpdateQuestionUseCase(questionsRepository: QuestionRepository): UpdateQuestionUseCase {
        return UpdateQuestionUseCaseImpl(questionsRepository)
    }
}

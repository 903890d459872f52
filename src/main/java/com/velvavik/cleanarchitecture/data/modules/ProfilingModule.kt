/*
 * Wires profiling from a Retrofit service to a repository to two use cases. Retrofit comes from
 * the component graph. retrofit.create builds the ProfilingApi proxy once, the repository wraps
 * that proxy, and both use cases share the single repository instance.
 */
package com.velvavik.cleanarchitecture.data.modules

import com.velvavik.cleanarchitecture.data.common.module.NetworkModule
import com.velvavik.cleanarchitecture.data.network.endpoints.ProfilingApi
import com.velvavik.cleanarchitecture.data.repositories.ProfilingRepositoryImpl
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ProfilingRepository
import com.velvavik.cleanarchitecture.domain.usecases.profiling.FetchProfilingQuestionsUseCase
import com.velvavik.cleanarchitecture.domain.usecases.profiling.FetchProfilingQuestionsUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.profiling.SubmitProfilingAnswerUseCase
import com.velvavik.cleanarchitecture.domain.usecases.profiling.SubmitProfilingAnswerUseCaseImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module(includes = [NetworkModule::class])
class ProfilingModule {
    @Provides
    @Singleton
    fun provideProfilingApi(retrofit: Retrofit): ProfilingApi = retrofit.create(ProfilingApi::class.java)

    @Provides
    @Singleton
    fun provideProfilingRepository(profilingApi: ProfilingApi): ProfilingRepository {
        // The repository receives the cached proxy, so it and every use case built on it issue
        // calls through the same Retrofit configuration.
        return ProfilingRepositoryImpl(profilingApi)
    }

    @Provides
    @Singleton
    fun provideFetchProfilingQuestionsUseCase(profilingRepository: ProfilingRepository): FetchProfilingQuestionsUseCase {
        return FetchProfilingQuestionsUseCaseImpl(profilingRepository)
    }

    @Provides
    @Singleton
    fun provideSubmitProfilingAnswerUseCase(profilingRepository: ProfilingRepository): SubmitProfilingAnswerUseCase {
        return SubmitProfilingAnswerUseCaseImpl(profilingRepository)
    }
}

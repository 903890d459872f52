/*
 * Wires responses around one ResponseApi built from the graph's Retrofit. Two repositories wrap
 * that API: ResponsesRepository backs FetchResponses and ResponsesCount, and
 * ResponseUploadRepository backs the upload URL and upload use cases. ResponseRepository is
 * constructed with no arguments and backs create and delete. Each of the six use cases receives
 * the singleton of whichever repository its parameter type names.
 */
package com.velvavik.cleanarchitecture.data.modules

import com.velvavik.cleanarchitecture.data.common.module.NetworkModule
import com.velvavik.cleanarchitecture.data.network.endpoints.ResponseApi
import com.velvavik.cleanarchitecture.data.repositories.ResponseRepositoryImpl
import com.velvavik.cleanarchitecture.data.repositories.ResponseUploadRepositoryImpl
import com.velvavik.cleanarchitecture.data.repositories.ResponsesRepositoryImpl
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponseRepository
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponseUploadRepository
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponsesRepository
import com.velvavik.cleanarchitecture.domain.usecases.response.CreateResponseUseCase
import com.velvavik.cleanarchitecture.domain.usecases.response.CreateResponseUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.response.DeleteResponseUseCase
import com.velvavik.cleanarchitecture.domain.usecases.response.DeleteResponseUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.response.FetchResponsesUseCase
import com.velvavik.cleanarchitecture.domain.usecases.response.FetchResponsesUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.response.ResponsesCountUseCase
import com.velvavik.cleanarchitecture.domain.usecases.response.ResponsesCountUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.responseUpload.GetResponseUploadUrlUseCase
import com.velvavik.cleanarchitecture.domain.usecases.responseUpload.GetResponseUploadUrlUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.responseUpload.UploadResponseUseCase
import com.velvavik.cleanarchitecture.domain.usecases.responseUpload.UploadResponseUseCaseImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module(includes = [NetworkModule::class])
class ResponseModule {
    @Provides
    @Singleton
    fun provideQuestionApi(retrofit: Retrofit): ResponseApi = retrofit.create(ResponseApi::class.java)

    @Provides
    @Singleton
    fun provideResponsesRepository(responseApi: ResponseApi): ResponsesRepository {
        // ResponsesRepository and ResponseUploadRepository both receive the same scoped
        // ResponseApi proxy, so their requests share one Retrofit setup.
        return ResponsesRepositoryImpl(responseApi)
    }

    @Provides
    @Singleton
    fun provideResponseUploadRepository(responseApi: ResponseApi): ResponseUploadRepository {
        return ResponseUploadRepositoryImpl(responseApi)
    }

    @Provides
    @Singleton
    fun provideResponseRepository(): ResponseRepository {
        return ResponseRepositoryImpl()
    }

    @Provides
    @Singleton
    fun provideCreateResponseUseCase(responseRepository: ResponseRepository): CreateResponseUseCase {
        // Typed ResponseRepository, not ResponsesRepository. Dagger resolves by that exact type,
        // so this use case gets the argument-less implementation.
        return CreateResponseUseCaseImpl(responseRepository)
    }
    @Provides
    @Singleton
    fun provideDeleteResponseUseCase(responseRepository: ResponseRepository): DeleteResponseUseCase {
        return DeleteResponseUseCaseImpl(responseRepository)
    }
    @Provides
    @Singleton
    fun provideFetchResponsesUseCase(responsesRepository: ResponsesRepository): FetchResponsesUseCase {
        return FetchResponsesUseCaseImpl(responsesRepository)
    }

    @Provides
    @Singleton
    fun provideResponsesCountUseCase(responsesRepository: ResponsesRepository): ResponsesCountUseCase {
        return ResponsesCountUseCaseImpl(responsesRepository)
    }

    @Provides
    @Singleton
    fun GetResponseUploadUrlUseCase(responseUploadRepository: ResponseUploadRepository): GetResponseUploadUrlUseCase {
        return GetResponseUploadUrlUseCaseImpl(responseUploadRepository)
    }

    @Provides
    @Singleton
    fun GetUploadResponseUseCase(responseUploadRepository: ResponseUploadRepository): UploadResponseUseCase {
        return UploadResponseUseCaseImpl(responseUploadRepository)
    }
}

/*
 * Builds the Panels network stack and the chain from API to repository to use case, each cached
 * once per component by Dagger. Unlike the sibling modules, it takes no shared Retrofit;
 * providePanelsApi assembles its own OkHttpClient and Retrofit from three injected interceptors.
 * Each later provider takes the previous one's result, so every consumer shares one HTTP client,
 * one API proxy and one repository.
 */
package com.velvavik.cleanarchitecture.data.modules

import com.velvavik.Constants
import com.velvavik.cleanarchitecture.data.common.utils.interceptors.UserAgentInterceptor
import com.velvavik.cleanarchitecture.data.network.endpoints.PanelsApi
import com.velvavik.cleanarchitecture.data.repositories.PanelsRepositoryImpl
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.PanelsRepository
import com.velvavik.cleanarchitecture.domain.usecases.panels.RequestPanelsUseCase
import com.velvavik.cleanarchitecture.domain.usecases.panels.RequestPanelsUseCaseImpl
import dagger.Module
import dagger.Provides
import io.harkema.retrofitcurlprinter.RetrofitCurlPrinterInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
class PanelsModule {
    @Provides
    @Singleton
    fun providePanelsApi(
        userAgentInterceptor: UserAgentInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        curlPrinterInterceptor: RetrofitCurlPrinterInterceptor
    ): PanelsApi {
        // All three timeouts are 60 seconds. Application interceptors run in the order they are
        // added, so the logging and curl interceptors see the request after userAgentInterceptor
        // has handled it.
        val okHttpClient = OkHttpClient.Builder().apply {
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            addInterceptor(userAgentInterceptor)
            addInterceptor(loggingInterceptor)
            addInterceptor(curlPrinterInterceptor)

        }.build()

        val retrofitBuilder = Retrofit.Builder().apply {
            // Retrofit asks converter factories in registration order. Scalar types such as String
            // are therefore read as plain text, and only other types fall through to Gson.
            addConverterFactory(ScalarsConverterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
            client(okHttpClient)
            // Retrofit rejects a base URL whose path does not end in "/" and throws at this call.
            baseUrl(Constants.WEBSERVICE_BASE_URL)
        }

        return retrofitBuilder.build().create(PanelsApi::class.java)
    }

    @Provides
    @Singleton
    fun providePanelsRepository(
        panelsApi: PanelsApi
    ): PanelsRepository {
        return PanelsRepositoryImpl(panelsApi)
    }

    @Provides
    @Singleton
    fun provideRequestPanelsUseCase(
        panelsRepository: PanelsRepository
    ): RequestPanelsUseCase {
        return RequestPanelsUseCaseImpl(panelsRepository)
    }
}

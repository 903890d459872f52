/*
 * Builds a separate Retrofit stack for the Bitly API, with its own base URL and only a
 * Bitly-specific interceptor plus the curl printer, then layers a repository and a referral link
 * use case on top. The API, repository and use case are singletons, while the interceptor provider
 * is unscoped.
 */
package com.velvavik.cleanarchitecture.data.modules

import com.velvavik.BaseConstants
import com.velvavik.cleanarchitecture.data.common.utils.interceptors.BitlyInterceptor
import com.velvavik.cleanarchitecture.data.network.endpoints.BitlyApi
import com.velvavik.cleanarchitecture.data.repositories.BitlyRepositoryImpl
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.BitlyRepository
import com.velvavik.cleanarchitecture.domain.usecases.bitly.RequestReferralLinkUseCase
import com.velvavik.cleanarchitecture.domain.usecases.bitly.RequestReferralLinkUseCaseImpl
import dagger.Module
import dagger.Provides
import io.harkema.retrofitcurlprinter.RetrofitCurlPrinterInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Contains definition of Bitly Data Layer Dependencies.
 */
@Module
class BitlyModule {

    @Provides
    @Singleton
    fun provideBitlyApi(
        bitlyInterceptor: BitlyInterceptor,
        curlPrinterInterceptor: RetrofitCurlPrinterInterceptor
    ): BitlyApi {
        // Same 60 second limits as the auth client, but no user agent, request or logging
        // interceptors; the Bitly interceptor runs first, so the curl printer shows the request
        // after it.
        val client = OkHttpClient.Builder().apply {
            connectTimeout(60L, TimeUnit.SECONDS)
            readTimeout(60L, TimeUnit.SECONDS)
            writeTimeout(60L, TimeUnit.SECONDS)
            addInterceptor(bitlyInterceptor)
            addInterceptor(curlPrinterInterceptor)
        }

        val retrofitBuilder = Retrofit.Builder().apply {
            // Scalars precede Gson so String responses come back raw instead of parsed as JSON.
            addConverterFactory(ScalarsConverterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
            client(client.build())
            baseUrl(BaseConstants.BITLY_API)
        }

        return retrofitBuilder.build().create(BitlyApi::class.java)
    }

    /**
     * Without a scope Dagger calls this each time a BitlyInterceptor is requested; its shown
     * consumer, the singleton BitlyApi, asks once per component.
     */
    @Provides
    fun providesBitlyInterceptor(): BitlyInterceptor {
        return BitlyInterceptor()
    }

    @Provides
    @Singleton
    fun provideBitlyRepository(bitlyApi: BitlyApi): BitlyRepository {
        return BitlyRepositoryImpl(bitlyApi)
    }

    @Provides
    @Singleton
    fun provideRequestReferralLinkUseCase(bitlyRepository: BitlyRepository): RequestReferralLinkUseCase {
        return RequestReferralLinkUseCaseImpl(bitlyRepository)
    }

}

/*
 * Builds the app's HTTP stack for Dagger: a Retrofit that sends through one shared OkHttpClient,
 * plus that client's authenticator and several of its interceptors. A request passes the user
 * agent, domain and request interceptors in that order, then the HTTP logger and the curl printer,
 * which both write only in a debuggable build. Token refreshing uses a second, separate Retrofit
 * with a default client. Retrofit, the client and the refresh API are singletons; the other
 * providers here are unscoped, so each injection builds a new instance.
 */
package com.velvavik.cleanarchitecture.data.common.module

import android.content.pm.ApplicationInfo
import android.util.Log
import com.google.gson.GsonBuilder
import com.velvavik.Constants
import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.data.common.utils.interceptors.AuthInterceptor
import com.velvavik.cleanarchitecture.data.common.utils.interceptors.DomainInterceptor
import com.velvavik.cleanarchitecture.data.common.utils.interceptors.RequestInterceptor
import com.velvavik.cleanarchitecture.data.common.utils.interceptors.UserAgentInterceptor
import com.velvavik.cleanarchitecture.data.network.endpoints.TokenRefreshApi
import dagger.Module
import dagger.Provides
import dagger.hilt.migration.DisableInstallInCheck
import io.harkema.retrofitcurlprinter.Logger
import io.harkema.retrofitcurlprinter.RetrofitCurlPrinterInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Provides network-related dependencies: OkHttpClient, Retrofit, interceptors, etc.
 */
@Module
@DisableInstallInCheck
object NetworkModule {

    /* ============================================
     * Provides: Retrofit instance
     * ============================================ */
    @Provides
    @Singleton
    fun provideRetrofit(okHttp: OkHttpClient): Retrofit {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        // Retrofit asks converters in the order added, so String and primitive bodies and
        // responses go to the scalars converter as raw text, and everything else goes to Gson.
        return Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttp)
            .baseUrl(Constants.WEBSERVICE_BASE_URL)
            .build()
    }

    /* ============================================
     * Provides OKHttpClient
     * ============================================ */
    @Provides
    @Singleton
    fun provideOkHttp(
        authInterceptor: AuthInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        requestInterceptor: RequestInterceptor,
        domainInterceptor: DomainInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        curlPrinterInterceptor: RetrofitCurlPrinterInterceptor
    ): OkHttpClient {
        // Interceptors run in the order added, so the two loggers see the request after the user
        // agent, domain and request interceptors have changed it. The auth object is set as the
        // authenticator, so OkHttp calls it when a response comes back 401 and retries with any
        // request it returns. Connect, read and write timeouts are each 60 seconds.
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .authenticator(authInterceptor)
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(domainInterceptor)
            .addInterceptor(requestInterceptor)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(curlPrinterInterceptor)
            .build()
    }

    /* ============================================
     * Provides: Retrofit CURL printer
     * ============================================ */
    @Provides
    fun providesRetrofitCurlPrinterInterceptor(): RetrofitCurlPrinterInterceptor {
        // Prints each request as a curl command under the "__CURL__" log tag, in a debuggable build
        // only, as the command holds the request's headers and body.
        return RetrofitCurlPrinterInterceptor(object : Logger {
            override fun log(message: String) {
                if (isDebuggable()) Log.d("__CURL__", message)
            }
        })
    }

    /* ============================================
     * Provides: Logger for Retrofit
     * ============================================ */
    @Provides
    fun providesHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        // BODY writes the headers and full bodies of every request and response to the log, so a
        // build that is not debuggable logs nothing.
        loggingInterceptor.level = if (isDebuggable()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        return loggingInterceptor
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the manifest flags. VpmApplication.context must already be
     * set when a logger is built or, for the curl printer, when it logs.
     */
    private fun isDebuggable(): Boolean =
        (VpmApplication.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /* ============================================
     * Provides: Token Refresh API
     * ============================================ */
    @Provides
    @Singleton
    fun provideTokenRefreshApi(): TokenRefreshApi {
        // Sets no client, so Retrofit makes a plain OkHttpClient. Refresh calls therefore skip the
        // interceptors above, are not logged, and a 401 on them never reaches the authenticator
        // again. This Gson also keeps default HTML escaping, and there is no scalars converter.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(Constants.WEBSERVICE_BASE_URL)
            .build()
            .create(TokenRefreshApi::class.java)
    }

    /* ============================================
     * Provides: AuthInterceptor (with TokenRefreshApi dependency)
     * ============================================ */
    @Provides
    fun provideAuthInterceptor(tokenRefreshApi: TokenRefreshApi): AuthInterceptor {
        // The refresh API comes from the separate Retrofit. The main one needs the OkHttpClient,
        // and that client needs this authenticator, so using it would form a dependency cycle.
        return AuthInterceptor(tokenRefreshApi)
    }

    /* ============================================
     * Provides: RequestInterceptor
     * ============================================ */
    @Provides
    fun provideRequestInterceptor(): RequestInterceptor {
        return RequestInterceptor()
    }

    /* ============================================
     * Provides: DomainInterceptor
     * ============================================ */
    @Provides
    fun providesDomainInterceptor(): DomainInterceptor {
        return DomainInterceptor()
    }
}

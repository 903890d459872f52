/*
 * Provides the authentication data layer. It builds a dedicated HTTP stack for AuthApi instead of
 * taking a shared Retrofit, pairs that API with an AuthTokenDatabase inside AuthRepositoryImpl,
 * and hands that single repository to every auth and login use case. Because every provider is
 * singleton-scoped, all these use cases act on the same repository and token store within a
 * component.
 */
package com.velvavik.cleanarchitecture.data.modules

import com.velvavik.Constants
import com.velvavik.cleanarchitecture.data.common.utils.interceptors.RequestInterceptor
import com.velvavik.cleanarchitecture.data.common.utils.interceptors.UserAgentInterceptor
import com.velvavik.cleanarchitecture.data.network.endpoints.AuthApi
import com.velvavik.cleanarchitecture.data.repositories.AuthRepositoryImpl
import com.velvavik.cleanarchitecture.data.storage.AuthTokenDatabase
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository
import com.velvavik.cleanarchitecture.domain.usecases.auth.GetFacebookGraphUserUseCase
import com.velvavik.cleanarchitecture.domain.usecases.auth.GetFacebookGraphUserUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithEmailUseCase
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithEmailUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithFacebookUseCase
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithFacebookUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithGoogleUseCase
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithGoogleUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestUserCreateUseCase
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestUserCreateUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestUserTokensUseCase
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestUserTokensUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.auth.UserTokenVerificationUseCase
import com.velvavik.cleanarchitecture.domain.usecases.auth.UserTokenVerificationUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.auth.UserTokensRefreshUseCase
import com.velvavik.cleanarchitecture.domain.usecases.auth.UserTokensRefreshUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.login.LoginUseCase
import com.velvavik.cleanarchitecture.domain.usecases.login.LoginUseCaseImpl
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

/**
 * Contains definition of Auth Data Layers Dependencies.
 */
@Module
class AuthModule {

    /**
     * The four interceptors are taken from the graph and assembled here, so their own bindings
     * decide what they do; the resulting client serves only AuthApi.
     */
    @Provides @Singleton
    fun provideAuthApi(userAgentInterceptor: UserAgentInterceptor, requestInterceptor: RequestInterceptor, loggingInterceptor: HttpLoggingInterceptor, curlPrinterInterceptor: RetrofitCurlPrinterInterceptor) : AuthApi {
        val client = OkHttpClient.Builder().apply {
            // Connect, read and write each get 60 seconds, so a stalled auth call can wait up to a
            // minute in a phase before OkHttp fails it with a timeout.
            connectTimeout(60L, TimeUnit.SECONDS)
            readTimeout(60L, TimeUnit.SECONDS)
            writeTimeout(60L, TimeUnit.SECONDS)

            // OkHttp runs application interceptors in the order they are added, so the logging and
            // curl printer see the request after the user agent and request interceptors have had
            // their turn; reordering changes what gets logged.
            addInterceptor(userAgentInterceptor)
            addInterceptor(requestInterceptor)
            addInterceptor(loggingInterceptor)
            addInterceptor(curlPrinterInterceptor)
        }

        val retrofitBuilder = Retrofit.Builder().apply {
            // Retrofit asks converters in registration order, and Gson accepts any type, so
            // scalars must come first or plain String bodies would be parsed as JSON.
            addConverterFactory(ScalarsConverterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
            client(client.build())
            // baseUrl throws IllegalArgumentException if the URL cannot be parsed or its path does
            // not end with a slash, which would fail this provider.
            baseUrl(Constants.WEBSERVICE_BASE_URL)
        }

        // build() fixes the converters and client, and create returns a proxy that routes each
        // AuthApi method through that client.
        return retrofitBuilder.build().create(AuthApi::class.java)
    }

    /**
     * The singleton scope keeps one token store, shared by the repository and anything else that
     * injects it.
     */
    @Provides @Singleton
    fun provideAuthDatabase() : AuthTokenDatabase {
        return AuthTokenDatabase()
    }

    @Provides @Singleton
    fun provideAuthRepository(authApi: AuthApi, authTokenDatabase: AuthTokenDatabase) : AuthRepository {
        return AuthRepositoryImpl(authApi, authTokenDatabase)
    }

    /**
     * Each use case below only wraps the shared AuthRepository, so changing repository behaviour
     * affects all of them at once.
     */
    @Provides @Singleton
    fun provideRequestUserCreateUseCase(authRepository: AuthRepository) : RequestUserCreateUseCase {
        return RequestUserCreateUseCaseImpl(authRepository)
    }

    @Provides @Singleton
    fun provideRequestUserTokensUseCase(authRepository: AuthRepository) : RequestUserTokensUseCase {
        return RequestUserTokensUseCaseImpl(authRepository)
    }

    @Provides @Singleton
    fun provideGetFacebookGraphUserUseCase(authRepository: AuthRepository) : GetFacebookGraphUserUseCase {
        return GetFacebookGraphUserUseCaseImpl(authRepository)
    }

    @Provides @Singleton
    fun provideRequestAuthorizeWithEmailUseCase(authRepository: AuthRepository) : RequestAuthorizeWithEmailUseCase {
        return RequestAuthorizeWithEmailUseCaseImpl(authRepository)
    }

    @Provides @Singleton
    fun provideRequestAuthorizeWithGoogleUseCase(authRepository: AuthRepository) : RequestAuthorizeWithGoogleUseCase {
        return RequestAuthorizeWithGoogleUseCaseImpl(authRepository)
    }

    @Provides @Singleton
    fun provideRequestAuthorizeWithFacebookUseCase(authRepository: AuthRepository) : RequestAuthorizeWithFacebookUseCase {
        return RequestAuthorizeWithFacebookUseCaseImpl(authRepository)
    }

    @Provides @Singleton
    fun provideUserTokensRefreshUseCase(authRepository: AuthRepository) : UserTokensRefreshUseCase {
        return UserTokensRefreshUseCaseImpl(authRepository)
    }

    @Provides @Singleton
    fun provideUserTokenVerificationUseCase(authRepository: AuthRepository) : UserTokenVerificationUseCase {
        return UserTokenVerificationUseCaseImpl(authRepository)
    }

    @Provides @Singleton
    fun provideLoginUseCase(authRepository: AuthRepository) : LoginUseCase {
        return LoginUseCaseImpl(authRepository)
    }


}

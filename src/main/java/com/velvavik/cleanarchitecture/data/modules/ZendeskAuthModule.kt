/*
 * Dagger module for Zendesk authentication. A ZendeskApi is generated from the Retrofit instance
 * that NetworkModule supplies, and it feeds a singleton ZendeskRepositoryImpl. The use cases that
 * get the auth token, log in and log out each wrap that same repository. Because every provider is
 * @Singleton, they share one repository and one API proxy per component.
 */
package com.velvavik.cleanarchitecture.data.modules

import com.velvavik.cleanarchitecture.data.common.module.NetworkModule
import com.velvavik.cleanarchitecture.data.network.endpoints.ZendeskApi
import com.velvavik.cleanarchitecture.data.repositories.ZendeskRepositoryImpl
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ZendeskRepository
import com.velvavik.cleanarchitecture.domain.usecases.zendesk.GetZendeskAuthTokenUseCase
import com.velvavik.cleanarchitecture.domain.usecases.zendesk.GetZendeskAuthTokenUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.zendesk.LoginZendeskUserUseCase
import com.velvavik.cleanarchitecture.domain.usecases.zendesk.LoginZendeskUserUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.zendesk.LogoutZendeskUserUseCase
import com.velvavik.cleanarchitecture.domain.usecases.zendesk.LogoutZendeskUserUseCaseImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module (includes  = [NetworkModule::class])
class ZendeskAuthModule {

    // Zendesk providers
    @Provides
    @Singleton
    fun provideZendeskApi(retrofit: Retrofit): ZendeskApi {
        return retrofit.create(ZendeskApi::class.java)
    }

    @Provides
    @Singleton
    fun provideWeblinkRepository(zendeskApi: ZendeskApi): ZendeskRepository {
        return ZendeskRepositoryImpl(zendeskApi)
    }
    @Provides
    @Singleton
    fun provideGetZendeskAuthTokenUseCase(zendeskRepository: ZendeskRepository): GetZendeskAuthTokenUseCase {
        return GetZendeskAuthTokenUseCaseImpl(zendeskRepository)
    }
    @Provides
    @Singleton
    fun provideLoginZendeskUserUseCase(zendeskRepository: ZendeskRepository): LoginZendeskUserUseCase {
        return LoginZendeskUserUseCaseImpl(zendeskRepository)
    }
    @Provides
    @Singleton
    fun provideLogoutZendeskUserUseCase(zendeskRepository: ZendeskRepository): LogoutZendeskUserUseCase {
        return LogoutZendeskUserUseCaseImpl(zendeskRepository)
    }

}

/*
 * Provides email verification dependencies: the bound Retrofit creates EmailAPI,
 * EmailRepositoryImpl wraps it, and two use cases, one for verification status and one for
 * verifying, share that repository. Singleton scope keeps one instance of each per component.
 */
package com.velvavik.cleanarchitecture.data.modules

import com.velvavik.cleanarchitecture.data.common.module.NetworkModule
import com.velvavik.cleanarchitecture.data.network.endpoints.EmailAPI
import com.velvavik.cleanarchitecture.data.repositories.EmailRepositoryImpl
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.EmailRepository
import com.velvavik.cleanarchitecture.domain.usecases.email.EmailVerificationStatusUseCase
import com.velvavik.cleanarchitecture.domain.usecases.email.EmailVerificationStatusUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.email.VerifyEmailUseCase
import com.velvavik.cleanarchitecture.domain.usecases.email.VerifyEmailUseCaseImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * Contains definition of Email Data Layer Dependencies.
 */

@Module(
    includes = [NetworkModule::class]
)
class EmailModule {

    /**
     * The Retrofit parameter is resolved from the component graph, which includes NetworkModule
     * through this module's includes list.
     */
    @Provides
    @Singleton
    fun provideEmailAPI(retrofit: Retrofit): EmailAPI {
        return retrofit.create(EmailAPI::class.java)
    }

    @Provides
    @Singleton
    fun provideEmailRepository(emailAPI: EmailAPI): EmailRepository {
        return EmailRepositoryImpl(emailAPI)
    }

    /**
     * Both email use cases hold the same repository instance, so any state the repository keeps is
     * seen by both.
     */
    @Provides
    @Singleton
    fun provideEmailVerificationStatusUseCase(emailRepository: EmailRepository): EmailVerificationStatusUseCase {
        return EmailVerificationStatusUseCaseImpl(emailRepository)
    }

    @Provides
    @Singleton
    fun provideVerifyEmailUseCase(emailRepository: EmailRepository): VerifyEmailUseCase {
        return VerifyEmailUseCaseImpl(emailRepository)
    }

}

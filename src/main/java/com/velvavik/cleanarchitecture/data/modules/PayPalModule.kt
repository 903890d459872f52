/*
 * Binds the PayPal repository and its two use cases as component-wide singletons. The repository
 * is built with no arguments, so it takes nothing from the graph, and both use cases receive that
 * same cached instance.
 */
package com.velvavik.cleanarchitecture.data.modules

import com.velvavik.cleanarchitecture.data.common.module.NetworkModule
import com.velvavik.cleanarchitecture.data.repositories.PayPalRepositoryImpl
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.PayPalRepository
import com.velvavik.cleanarchitecture.domain.usecases.paypal.RequestPayPalAuthTokenUseCase
import com.velvavik.cleanarchitecture.domain.usecases.paypal.RequestPayPalAuthTokenUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.paypal.RequestPayPalUserProfileUseCase
import com.velvavik.cleanarchitecture.domain.usecases.paypal.RequestPayPalUserProfileUseCaseImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(includes = [NetworkModule::class])
class PayPalModule {
    @Provides
    @Singleton
    fun providePayPalRepository(): PayPalRepository {
        return PayPalRepositoryImpl()
    }

    @Provides
    @Singleton
    fun provideRequestPayPalAuthTokenUseCase(payPalRepository: PayPalRepository): RequestPayPalAuthTokenUseCase {
        return RequestPayPalAuthTokenUseCaseImpl(payPalRepository)
    }

    @Provides
    @Singleton
    fun provideRequestPayPalUserProfileUseCase(payPalRepository: PayPalRepository): RequestPayPalUserProfileUseCase {
        return RequestPayPalUserProfileUseCaseImpl(payPalRepository)
    }
}

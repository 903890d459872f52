/*
 * Exposes cash-out through Dagger as a Retrofit-created CashOutApi, then a repository, then a
 * request use case, each a per-component singleton. It includes no NetworkModule, so the Retrofit
 * it needs must be bound by another module in the same component.
 */
package com.velvavik.cleanarchitecture.data.modules

import com.velvavik.cleanarchitecture.data.network.endpoints.CashOutApi
import com.velvavik.cleanarchitecture.data.repositories.CashOutRepositoryImpl
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.CashOutRepository
import com.velvavik.cleanarchitecture.domain.usecases.cashout.RequestCashOutUseCase
import com.velvavik.cleanarchitecture.domain.usecases.cashout.RequestCashOutUseCaseImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * Contains definition of CashOut Data Layer Dependencies.
 */
@Module
class CashOutModule {

    @Provides
    @Singleton
    fun provideCashOutApi(retrofit: Retrofit): CashOutApi {
        return retrofit.create(CashOutApi::class.java)
    }

    /**
     * The repository gets the one CashOutApi proxy, and the use case gets the one repository.
     */
    @Provides
    @Singleton
    fun provideCashOutRepository(cashOutApi: CashOutApi): CashOutRepository {
        return CashOutRepositoryImpl(cashOutApi)
    }

    @Provides
    @Singleton
    fun provideRequestCashOutUseCase(cashOutRepository: CashOutRepository): RequestCashOutUseCase {
        return RequestCashOutUseCaseImpl(cashOutRepository)
    }

}

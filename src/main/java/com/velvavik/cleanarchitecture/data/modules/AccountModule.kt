/*
 * Wires the account data layer into Dagger as a chain: the bound Retrofit creates the AccountApi,
 * which backs the AccountRepository, which in turn backs the transactions use case. Each provider
 * is singleton-scoped, so within one component every consumer gets the same instance of each.
 */
package com.velvavik.cleanarchitecture.data.modules

import com.velvavik.cleanarchitecture.data.common.module.NetworkModule
import com.velvavik.cleanarchitecture.data.network.endpoints.AccountApi
import com.velvavik.cleanarchitecture.data.repositories.AccountRepositoryImpl
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AccountRepository
import com.velvavik.cleanarchitecture.domain.usecases.account.RequestTransactionsUseCase
import com.velvavik.cleanarchitecture.domain.usecases.account.RequestTransactionsUseCaseImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * Contains definition of Account Data Layer Dependencies.
 */
@Module(
    includes = [NetworkModule::class]
)
class AccountModule {

    /**
     * Retrofit.create builds a proxy implementing AccountApi from its annotations, using whatever
     * client and base URL the bound Retrofit carries.
     */
    @Provides
    @Singleton
    fun provideAccountApi(retrofit: Retrofit) : AccountApi {
        return retrofit.create(AccountApi::class.java)
    }

    @Provides
    @Singleton
    fun provideProfilingRepository(accountApi: AccountApi) : AccountRepository {
        return AccountRepositoryImpl(accountApi)
    }

    @Provides
    @Singleton
    fun provideRequestTransactionsUseCase(accountRepository: AccountRepository) : RequestTransactionsUseCase {
        return RequestTransactionsUseCaseImpl(accountRepository)
    }

}

/*
 * Dagger module that builds the user chain as singletons: a UserApi generated from the Retrofit
 * instance that the included NetworkModule provides, plus an EthnicGroupDatabase built with no
 * arguments, both passed into UserRepositoryImpl. The three user use cases each take that
 * UserRepository, so within one component they share one repository instance. Dagger works out the
 * order itself: Retrofit before the API, and the API and database before the repository.
 */
package com.velvavik.cleanarchitecture.data.modules

import com.velvavik.cleanarchitecture.data.common.module.NetworkModule
import com.velvavik.cleanarchitecture.data.network.endpoints.UserApi
import com.velvavik.cleanarchitecture.data.repositories.UserRepositoryImpl
import com.velvavik.cleanarchitecture.data.storage.EthnicGroupDatabase
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.UserRepository
import com.velvavik.cleanarchitecture.domain.usecases.user.RequestUserProfileUseCase
import com.velvavik.cleanarchitecture.domain.usecases.user.RequestUserProfileUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.user.RequestUserUseCase
import com.velvavik.cleanarchitecture.domain.usecases.user.RequestUserUseCaseImpl
import com.velvavik.cleanarchitecture.domain.usecases.user.UpdateUserProfileUseCase
import com.velvavik.cleanarchitecture.domain.usecases.user.UpdateUserProfileUseCaseImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module (includes  = [NetworkModule::class])
class UserModule {

    // User providers
    @Provides
    @Singleton
    fun provideUserApi(retrofit: Retrofit): UserApi {
        // Retrofit generates the UserApi implementation from its annotations here, and @Singleton
        // keeps one generated proxy per component.
        return retrofit.create(UserApi::class.java)
    }

    @Provides
    @Singleton
    fun provideEthnicGroupDatabase(): EthnicGroupDatabase {
        // Built directly with no dependencies, and @Singleton keeps the one instance that the
        // repository receives.
        return EthnicGroupDatabase()
    }

    @Provides
    @Singleton
    fun provideUserRepository(userApi: UserApi, ethnicGroupDatabase: EthnicGroupDatabase): UserRepository {
        return UserRepositoryImpl(userApi, ethnicGroupDatabase)
    }

    @Provides
    @Singleton
    fun provideRequestUserProfileUseCase(userRepository: UserRepository): RequestUserProfileUseCase {
        return RequestUserProfileUseCaseImpl(userRepository)
    }

    @Provides
    @Singleton
    fun provideRequestUserUseCase(userRepository: UserRepository): RequestUserUseCase {
        return RequestUserUseCaseImpl(userRepository)
    }

    @Provides
    @Singleton
    fun provideUpdateUserProfileUseCase(userRepository: UserRepository): UpdateUserProfileUseCase {
        return UpdateUserProfileUseCaseImpl(userRepository)
    }

}

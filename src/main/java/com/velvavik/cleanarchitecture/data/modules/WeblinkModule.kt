/*
 * Dagger module that binds WeblinkRepository to a WeblinkRepositoryImpl and wraps it in
 * UpdateWeblinkUseCaseImpl, both as singletons, so the use case shares the one repository
 * instance.
 */
package com.velvavik.cleanarchitecture.data.modules

import com.velvavik.cleanarchitecture.data.common.module.NetworkModule
import com.velvavik.cleanarchitecture.data.repositories.WeblinkRepositoryImpl
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.WeblinkRepository
import com.velvavik.cleanarchitecture.domain.usecases.weblink.UpdateWeblinkUseCase
import com.velvavik.cleanarchitecture.domain.usecases.weblink.UpdateWeblinkUseCaseImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module (includes  = [NetworkModule::class])
class WeblinkModule {

    // Weblink providers
    @Provides
    @Singleton
    fun provideWeblinkRepository(): WeblinkRepository {
        // The repository takes no constructor arguments, so nothing from the included
        // NetworkModule reaches it through this provider.
        return WeblinkRepositoryImpl()
    }
    @Provides
    @Singleton
    fun provideUpdateWeblinkUseCase(weblinkRepository: WeblinkRepository): UpdateWeblinkUseCase {
        return UpdateWeblinkUseCaseImpl(weblinkRepository)
    }


}

/*
 * Supplies SharedPrefs to Dagger, built from the application context rather than an activity's.
 * The provider is unscoped, so each injection creates a new SharedPrefs.
 */
package com.velvavik.cleanarchitecture.data.common.module

import android.content.Context
import com.velvavik.cleanarchitecture.SharedPrefs
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.migration.DisableInstallInCheck

/**
 * Provides the SharedPrefs dependency.
 */
@Module
@DisableInstallInCheck
object SharedPrefModule {

    @Provides
    fun provideSharedPref(@ApplicationContext context: Context): SharedPrefs {
        return SharedPrefs(context)
    }
}

/*
 * Binds nothing itself; installing it only brings in NetworkModule's bindings.
 */
package com.velvavik.cleanarchitecture.data.modules

import com.velvavik.cleanarchitecture.data.common.module.NetworkModule
import dagger.Module

@Module(includes = [NetworkModule::class])
class TaskModule

/*
 * Contract for loading the list of Panel records, a type from the database model package, through
 * a Flow of BaseResult.
 */
package com.velvavik.cleanarchitecture.domain.interfaces.repositories

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.model.database.Panel
import kotlinx.coroutines.flow.Flow

interface PanelsRepository {

    suspend fun requestPanels(): Flow<BaseResult<List<Panel>, Exception>>

}

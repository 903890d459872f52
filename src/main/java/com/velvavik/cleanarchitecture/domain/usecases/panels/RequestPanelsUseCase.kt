/*
 * Contract for getting the list of panels as a flow of BaseResult values, each holding either the
 * list or an Exception.
 */
package com.velvavik.cleanarchitecture.domain.usecases.panels

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.model.database.Panel
import kotlinx.coroutines.flow.Flow

interface RequestPanelsUseCase {

    suspend fun execute(): Flow<BaseResult<List<Panel>, Exception>>
}

/*
 * Fills the panels contract by handing the call straight to the injected PanelsRepository.
 */
package com.velvavik.cleanarchitecture.domain.usecases.panels

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.PanelsRepository
import com.velvavik.model.database.Panel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RequestPanelsUseCaseImpl @Inject constructor(
    private val panelsRepository: PanelsRepository
) : RequestPanelsUseCase {

    /**
     * Returns the repository's flow unchanged: no mapping, caching or error handling is added
     * here, so each emitted value comes from requestPanels as it is.
     */
    override suspend fun execute(): Flow<BaseResult<List<Panel>, Exception>> =
        panelsRepository.requestPanels()
}

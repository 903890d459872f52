/*
 * Serves panels cache-first: stored panels from the DatabaseController singleton are emitted when
 * any exist, and PanelsApi is queried only when the store is empty. A successful response is
 * merged into the database by locale, and stored panels whose locale is absent from the response
 * are deleted. A failed response becomes a RepositoryException error result.
 */
package com.velvavik.cleanarchitecture.data.repositories

import com.velvavik.cleanarchitecture.data.common.utils.RepositoryException
import com.velvavik.cleanarchitecture.data.network.endpoints.PanelsApi
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.PanelsRepository
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Panel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class PanelsRepositoryImpl @Inject constructor(
    private val panelsApi: PanelsApi
) : PanelsRepository {

    /**
     * The flow is cold, so this database-then-network work runs again on every collection, and
     * each branch emits a single result.
     */
    override suspend fun requestPanels(): Flow<BaseResult<List<Panel>, Exception>> = flow {
        val cachedPanels = DatabaseController.sharedController().getPanels()
        // Even one stored panel is enough to skip the network.
        if (cachedPanels.isNotEmpty()) {
            emit(BaseResult.Success(cachedPanels))
        } else {
            val response = panelsApi.requestPanels()
            if (response.isSuccessful) {
                val updatedResponse: MutableList<Panel> = mutableListOf()
                response.body()!!.forEach {
                    // Upsert by locale: reuse the stored panel with this locale, or create a new
                    // one via addPanel, then copy fields with from and persist. For example, with
                    // "en" stored and a response of "en" and "de", "en" is reused and "de" is
                    // added.
                    val panel = (DatabaseController.sharedController().getPanelForLocale(
                        it.locale
                    ) ?: DatabaseController.sharedController()
                        .addPanel()).apply {
                        from(
                            it
                        )
                        DatabaseController.sharedController().updateEntity(this)
                        updatedResponse += this
                    }
                }
                // Drop stored panels whose locale is no longer returned by the API
                val currentPanels = DatabaseController.sharedController().getPanels()
                // Each stored panel is compared by locale against every updated panel. With "en",
                // "de" and "fr" stored and "en" and "de" returned, only "fr" is deleted.
                for (panel in currentPanels) {
                    var panelExistsLatest = false
                    for (updatedPanel in updatedResponse) {
                        if (panel.locale == updatedPanel.locale) {
                            panelExistsLatest = true
                            break
                        }
                    }
                    if (!panelExistsLatest) {
                        DatabaseController.sharedController().deletePanel(panel)
                    }
                }
                // The copy keeps the mutable builder list out of the emitted result.
                emit(BaseResult.Success(updatedResponse.toList()))
            } else {
                // The error body text becomes the exception message, or an empty string if there
                // is no body.
                emit(
                    BaseResult.Error(
                        RepositoryException(
                            response.errorBody()?.string().orEmpty()
                        )
                    )
                )
            }
        }
    }

}

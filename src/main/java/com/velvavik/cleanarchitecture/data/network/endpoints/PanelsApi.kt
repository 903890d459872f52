/*
 * Retrofit endpoint that fetches the user's panels as a list of PanelResponseDTO.
 */
package com.velvavik.cleanarchitecture.data.network.endpoints

import com.velvavik.cleanarchitecture.data.network.mapping.panels.PanelResponseDTO
import retrofit2.Response
import retrofit2.http.GET

interface PanelsApi {

    @GET("/api/1.1/user/panels")
    suspend fun requestPanels():
            Response<List<PanelResponseDTO>>


}

/*
 * Retrofit endpoint that sends a POST with no body or parameters to obtain a Zendesk JWT.
 */
package com.velvavik.cleanarchitecture.data.network.endpoints

import com.velvavik.cleanarchitecture.data.network.mapping.zendesk.ZendeskAuthResponseDTO
import retrofit2.Response
import retrofit2.http.POST

interface ZendeskApi {

    @POST("/v2/app/zendesk/jwt")
    suspend fun getZendeskJWT(): Response<ZendeskAuthResponseDTO>

}

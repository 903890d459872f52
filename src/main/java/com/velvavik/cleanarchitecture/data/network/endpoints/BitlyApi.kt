/*
 * Retrofit endpoint that posts a BitlyRequest as a body serialized by the configured converter to
 * the shorten path, returning the raw Response.
 */
package com.velvavik.cleanarchitecture.data.network.endpoints

import com.velvavik.cleanarchitecture.data.network.mapping.bitly.BitlyRequest
import com.velvavik.cleanarchitecture.data.network.mapping.bitly.BitlyResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface BitlyApi {

    @POST("/v4/shorten")
    suspend fun requestBitlyLink(@Body request: BitlyRequest): Response<BitlyResponse>

}

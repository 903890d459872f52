/*
 * Retrofit endpoint that refreshes OAuth tokens by posting form fields to the access-token path,
 * the same path and shape as the refresh call in AuthApi.
 */
package com.velvavik.cleanarchitecture.data.network.endpoints

import com.velvavik.cleanarchitecture.data.network.mapping.token.TokenResponse
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TokenRefreshApi {

    @FormUrlEncoded
    @POST("/api/1.1/oauth/accessToken")
    suspend fun requestUserTokensRefresh(@FieldMap fields: HashMap<String, String>): Response<TokenResponse>

}

/*
 * Retrofit endpoints for login, account creation and OAuth tokens. Every call except token
 * verification sends a form-encoded field map, and each one returns the raw Response so callers
 * check the status.
 */
package com.velvavik.cleanarchitecture.data.network.endpoints

import com.velvavik.cleanarchitecture.data.network.mapping.login.LoginResponse
import com.velvavik.cleanarchitecture.data.network.mapping.token.TokenResponse
import com.velvavik.cleanarchitecture.data.network.mapping.user.UserResponse
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The authorisation endpoints.
 */
interface AuthApi {

    /**
     * login and authorise post the same shape to the same path, so only the fields the caller puts
     * in the map tell them apart.
     */
    @FormUrlEncoded
    @POST("/api/1.1/oauth/authorise")
    suspend fun login(@FieldMap fields: HashMap<String, String>):
            Response<LoginResponse>

    @FormUrlEncoded
    @POST("/api/1.1/oauth/authorise")
    suspend fun authorise(@FieldMap fields: HashMap<String, String>):
            Response<LoginResponse>


    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path,
     * while the slashed paths start at the host root.
     */
    @FormUrlEncoded
    @POST("api/1.1/user/create")
    suspend fun create(@FieldMap fields: HashMap<String, String>): Response<UserResponse>

    @GET("/api/1.1/oauth/verifyToken")
    suspend fun requestUserTokenVerification(@Query(value = "token") token: String):
            Response<String>

    @FormUrlEncoded
    @POST("/api/1.1/oauth/accessToken")
    suspend fun requestUserTokens(@FieldMap fields: HashMap<String, String>):
            Response<TokenResponse>

    @FormUrlEncoded
    @POST("/api/1.1/oauth/accessToken")
    suspend fun requestUserTokensRefresh(@FieldMap fields: HashMap<String, String>): Response<TokenResponse>


}

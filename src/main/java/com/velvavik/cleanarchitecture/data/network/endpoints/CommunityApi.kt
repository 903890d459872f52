/*
 * Retrofit endpoints under the engagement path. Both are parameterless GET calls, and their bodies
 * are declared with the LoginResponse and TokenResponse mappings.
 */
package com.velvavik.cleanarchitecture.data.network.endpoints

import com.velvavik.cleanarchitecture.data.network.mapping.login.LoginResponse
import com.velvavik.cleanarchitecture.data.network.mapping.token.TokenResponse
import retrofit2.Response
import retrofit2.http.GET

interface CommunityApi {

    @GET("/v2/app/engagement/questions")
    suspend fun getProfilingQuestions():
            Response<LoginResponse>

    @GET("/v2/app/engagement/responses")
    suspend fun submitProfilingAnswer():
            Response<TokenResponse>


}

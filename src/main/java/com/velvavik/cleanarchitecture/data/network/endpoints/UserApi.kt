/*
 * Retrofit endpoints that read the current user's profile and post a profile update, whose body
 * the caller supplies as an already-built String.
 */
package com.velvavik.cleanarchitecture.data.network.endpoints

import com.velvavik.cleanarchitecture.data.network.mapping.user.UserResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface UserApi {

    @GET("/api/1.1/user/me")
    suspend fun requestUserProfile():
            Response<UserResponse>

    @POST("/api/1.1/user/updateMe")
    suspend fun requestUserUpdateProfile(@Body updateUserRequest: String):
            Response<UserResponse>

}

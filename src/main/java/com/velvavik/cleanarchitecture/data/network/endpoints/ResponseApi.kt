/*
 * Retrofit endpoints for responses. They request an upload link by posting a
 * ResponseUploadUrlRequest, upload a file with PUT to a URL supplied per call, and list responses
 * with caller-chosen query parameters.
 */
package com.velvavik.cleanarchitecture.data.network.endpoints

import com.velvavik.cleanarchitecture.data.network.mapping.response.ResponseResponse
import com.velvavik.cleanarchitecture.data.network.mapping.response.upload.ResponseUploadUrlRequest
import com.velvavik.cleanarchitecture.data.network.mapping.response.upload.ResponseUploadUrlResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ResponseApi {

    @POST("/v2/app/response/upload-link")
    suspend fun getResponseUploadUrl(@Body answers: ResponseUploadUrlRequest):
            Response<ResponseUploadUrlResponse>

    @PUT
    suspend fun uploadFile(@Url uploadUrl: String, @Body file: RequestBody): Response<Unit>


    // V1 Responses
    @GET("/api/1.1/response/responses")
    suspend fun getResponses(@QueryMap returnFields: HashMap<String, String>):
            Response<List<ResponseResponse>>


}

/*
 * Retrofit endpoints that read a question log using caller-supplied query parameters and post a
 * report request as a serialized body.
 */
package com.velvavik.cleanarchitecture.data.network.endpoints

import com.velvavik.cleanarchitecture.data.network.mapping.questionDetail.QuestionLogResponse
import com.velvavik.cleanarchitecture.data.network.mapping.questionDetail.QuestionSubmitReportRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface QuestionDetailApi {

    @GET("/api/1.1/question/logView")
    suspend fun requestQuestionLog(@QueryMap fields: HashMap<String, String>):
            Response<QuestionLogResponse>

    /**
     * The reply is typed List<Any>, so its elements stay as whatever untyped values the converter
     * produces.
     */
    @POST("/v2/app/notify")
    suspend fun submitQuestionReport(
                                     @Body request: QuestionSubmitReportRequest): Response<List<Any>>


}

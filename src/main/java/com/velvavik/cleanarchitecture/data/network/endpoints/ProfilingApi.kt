/*
 * Retrofit endpoints for profile questions. One lists all the questions, and the other posts the
 * answers to a single question whose id is substituted into the path.
 */
package com.velvavik.cleanarchitecture.data.network.endpoints

import com.velvavik.cleanarchitecture.data.network.mapping.profiling.ProfilingAnswerResponse
import com.velvavik.cleanarchitecture.data.network.mapping.profiling.ProfilingAnswersResponse
import com.velvavik.cleanarchitecture.data.network.mapping.profiling.ProfilingQuestionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ProfilingApi {

    // V2 Profiling
    @GET("/v2/app-user/profile-questions")
    suspend fun getProfilingQuestions():
            Response<List<ProfilingQuestionResponse>>

    /**
     * questionId fills the {questionId} segment, and the answers object is serialized as the
     * request body by the configured converter.
     */
    @POST("/v2/app-user/profile-questions/{questionId}/answer")
    suspend fun submitProfilingAnswer(@Path("questionId") questionId: Int, @Body answers: ProfilingAnswersResponse):
            Response<ProfilingAnswerResponse>


}

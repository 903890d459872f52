/*
 * Retrofit endpoints for active questions. They list questions with caller-chosen query
 * parameters, fetch one question by id, send an answer for a question, and post form fields to
 * check screening eligibility.
 */
package com.velvavik.cleanarchitecture.data.network.endpoints

import com.velvavik.cleanarchitecture.data.network.mapping.question.QuestionEligibilityResponse
import com.velvavik.cleanarchitecture.data.network.mapping.questions.QuestionActiveResponse
import com.velvavik.cleanarchitecture.data.network.mapping.questions.QuestionResponse
import com.velvavik.cleanarchitecture.domain.entities.ProfilingAnswersDomain
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface QuestionApi {

    /**
     * Each map entry becomes one query parameter, so an empty map requests the list with no query
     * string at all.
     */
    @GET("/v2/app-user/active-questions")
    suspend fun getQuestions(@QueryMap returnFields: HashMap<String, String>):
            Response<List<QuestionResponse>>

    @GET("/v2/app-user/active-questions/{questionId}")
    suspend fun requestQuestionActive(@Path("questionId") questionId: Long):
            Response<QuestionActiveResponse>

    @GET("/v2/app-user/question/{questionId}")
    suspend fun submitProfilingAnswer(@Path("questionId") questionId: Int, @Body answers: ProfilingAnswersDomain):
            Response<QuestionResponse>

    /**
     * The map's names and values are form-encoded into the POST body, and those entries are the
     * only inputs this call sends.
     */
    @FormUrlEncoded
    @POST(value = "/api/1.1/question/screenEligibility")
    suspend fun submitQuestionEligibility(@FieldMap returnFields: HashMap<String, String>): Response<QuestionEligibilityResponse>

}

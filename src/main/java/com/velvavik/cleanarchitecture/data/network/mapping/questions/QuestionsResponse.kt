/*
 * Gson wrapper that reads one QuestionResponse object from the JSON "questions" key.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.questions

import com.google.gson.annotations.SerializedName

data class QuestionsResponse(
    @SerializedName("questions")
    var questions: QuestionResponse
)

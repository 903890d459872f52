/*
 * Gson model for a response whose only field is the JSON "status" string.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.questionDetail

import com.google.gson.annotations.SerializedName

data class QuestionLogResponse(
    @SerializedName("status")
    var status: String
)

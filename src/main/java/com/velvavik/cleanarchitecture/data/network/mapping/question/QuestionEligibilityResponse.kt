/*
 * Gson model for a response whose only field is the JSON "status" string.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.question

import com.google.gson.annotations.SerializedName

data class QuestionEligibilityResponse(
    @SerializedName("status")
    var status: String
)

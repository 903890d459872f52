/*
 * Gson model for a usage entry: an integer id and its description text.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.questions

import com.google.gson.annotations.SerializedName

data class QuestionUsageResponse(
    @SerializedName("id")
    var id: Int,
    @SerializedName("description")
    var description: String
)

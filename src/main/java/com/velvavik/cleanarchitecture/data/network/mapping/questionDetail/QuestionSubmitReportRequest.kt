/*
 * Request body for reporting a question: the question's integer id plus a reason code, serialized
 * by Gson.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.questionDetail

import com.google.gson.annotations.SerializedName

data class QuestionSubmitReportRequest(
    @SerializedName("question")
    var question: Int,
    @SerializedName("reasonCode")
    var reasonCode: Int
)

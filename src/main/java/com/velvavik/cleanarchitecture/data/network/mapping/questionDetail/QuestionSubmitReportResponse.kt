/*
 * Gson model for a report reply; success is nullable, so a missing "success" key stays null.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.questionDetail

import com.google.gson.annotations.SerializedName

data class QuestionSubmitReportResponse(
    @SerializedName("success")
    var success: Boolean?
)

/*
 * Gson model for an error body with an integer code and a message; a key missing from the JSON
 * leaves its field null.
 */
package com.velvavik.cleanarchitecture.data.common.utils

import com.google.gson.annotations.SerializedName

data class ActiveQuestionErrorResponse(
    @SerializedName("code")
    var code: Int? = null,
    @SerializedName("message")
    var message: String? = null,
)

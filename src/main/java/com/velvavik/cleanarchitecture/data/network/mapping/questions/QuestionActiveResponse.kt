/*
 * Gson model for a reply holding one integer "code".
 */
package com.velvavik.cleanarchitecture.data.network.mapping.questions

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and a missing "code"
 * key leaves 0.
 */
data class QuestionActiveResponse(
    @SerializedName("code")
    var code: Int = 0
)

/*
 * Gson model for an account object that carries only a nullable integer "id".
 */
package com.velvavik.cleanarchitecture.data.network.mapping.questions

import com.google.gson.annotations.SerializedName

data class QuestionAccountResponse(
    @SerializedName("id")
    var id: Int?
)

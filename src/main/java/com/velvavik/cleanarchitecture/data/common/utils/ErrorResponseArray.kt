/*
 * Gson model for an errors array of objects. Inside each map Gson reads JSON numbers as Double, so
 * 422 becomes 422.0.
 */
package com.velvavik.cleanarchitecture.data.common.utils

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ErrorResponseArray(
    @SerializedName("errors")
    var errors: ArrayList<Map<String, Any>>? = null,
)

/*
 * Verification reply parsed by Gson, holding a single target string.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.email

import com.google.gson.annotations.SerializedName

data class VerifyEmailResponse(
    @SerializedName("target")
    var target: String
)

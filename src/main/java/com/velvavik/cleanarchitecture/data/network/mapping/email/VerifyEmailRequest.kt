/*
 * Verification request body carrying one nullable target, which Gson writes under the target key.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.email

import com.google.gson.annotations.SerializedName

data class VerifyEmailRequest(
    @SerializedName("target")
    var target: String?
)

/*
 * Email verification status parsed by Gson: verified and unverified string lists, either possibly
 * null, plus an is_verifiable flag.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.email

import com.google.gson.annotations.SerializedName

data class EmailVerificationStatusResponse(
    @SerializedName("verified") var verified: List<String>?,
    @SerializedName("unverified") var unverified: List<String>?,
    @SerializedName("is_verifiable") var isVerifiable: Boolean
)

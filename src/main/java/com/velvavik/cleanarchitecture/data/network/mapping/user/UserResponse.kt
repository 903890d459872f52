/*
 * Describes the user record read from the network; Gson fills it from JSON and decodes its profile
 * key into the nested Profile class from this package.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.user

import com.google.gson.annotations.SerializedName

/**
 * Only responseScore is nullable here; cashout is read as a Boolean, while balance stays as the
 * raw String from the payload rather than a number.
 */
data class UserResponse(
    @SerializedName("id") var identifier: Long,
    @SerializedName("username") var username: String,
    @SerializedName("secure_identifier") var secureIdentifier: String,
    @SerializedName("email") var email: String,
    @SerializedName("deviceToken") var deviceToken: String,
    @SerializedName("accepted_response_count") var acceptedResponses: Int,
    @SerializedName("cashout") var isAllowCashOut: Boolean,
    @SerializedName("cashout_threshold") var cashOutThreshold: Int,
    @SerializedName("balance") var balance: String,
    @SerializedName("response_score") var responseScore: Int?,
    @SerializedName("locale") var locale: String,
    @SerializedName("has_password") var hasPassword: Boolean,
    @SerializedName("profile") var profile: Profile
)

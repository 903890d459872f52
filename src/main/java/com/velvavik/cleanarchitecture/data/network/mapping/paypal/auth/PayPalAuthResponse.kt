/*
 * Holds the token fields that Gson reads from a PayPal auth JSON response, mapping snake_case keys
 * such as expires_in to camelCase properties.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.paypal.auth

import com.google.gson.annotations.SerializedName

data class PayPalAuthResponse(
    @SerializedName("access_token")
    var accessToken: String,

    @SerializedName("expires_in")
    var expiry: Int,

    @SerializedName("nonce")
    var nonce: String,

    @SerializedName("refresh_token")
    var refreshToken: String?,

    @SerializedName("token_type")
    var tokenType: String?
)

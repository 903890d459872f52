/*
 * Holds user info that Gson reads from PayPal JSON, including a nested list of PayPalUserInfoEmail
 * entries.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.paypal.userinfo

import com.google.gson.annotations.SerializedName

data class PayPalUserInfoResponse(
    @SerializedName("user_id")
    var userId: String,

    @SerializedName("name")
    var name: String?,

    @SerializedName("payer_id")
    var payerId: String?,

    @SerializedName("verifiedAccount")
    var verifiedAccount: Boolean?,

    @SerializedName("emails")
    var emails: List<PayPalUserInfoEmail>
)

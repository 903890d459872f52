/*
 * Holds one entry of the emails array: an address value and its primary flag.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.paypal.userinfo

import com.google.gson.annotations.SerializedName

data class PayPalUserInfoEmail(
    @SerializedName("value")
    var value: String,

    @SerializedName("primary")
    var primary: Boolean
)

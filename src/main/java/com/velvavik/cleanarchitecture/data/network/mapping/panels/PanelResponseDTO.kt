/*
 * Maps a panel JSON object onto Kotlin fields through Gson, reading referral_reward_amount into
 * referralAmount.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.panels

import com.google.gson.annotations.SerializedName

data class PanelResponseDTO(
    @SerializedName("id")
    var id: Long,

    @SerializedName("name")
    var name: String,

    @SerializedName("locale")
    var locale: String,

    @SerializedName("cash_out_limit")
    var cashOutLimit: String,

    @SerializedName("referral_reward_amount")
    var referralAmount: String
)

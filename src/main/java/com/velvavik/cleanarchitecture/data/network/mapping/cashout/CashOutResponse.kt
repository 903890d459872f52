/*
 * Cash-out reply parsed by Gson; both fields default to null when their JSON keys are missing.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.cashout

import com.google.gson.annotations.SerializedName

data class CashOutResponse(
    @SerializedName("confirmed_primary_email_found") var confirmedPrimaryEmailFound: Boolean? = null,
    @SerializedName("status") var status: String? = null
)

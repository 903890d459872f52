/*
 * Maps the cash-out response JSON, leaving the email flag null when its key is absent.
 */
package com.velvavik.model.network.datamapping.cashOut

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CashOutResponseDTO(
    @SerialName("confirmed_primary_email_found")
    val confirmedPrimaryEmailFound: Boolean? = null
)

/*
 * Decodes a PayPal token response with kotlinx.serialization, mapping snake_case JSON keys to
 * camelCase properties. Missing keys fail decoding because no field has a default.
 */
package com.velvavik.model.network.datamapping.paypal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PayPalAuthResponseDTO(
    @SerialName("access_token") val accessToken: String,
    @SerialName("expires_in") val expiry: Int,
    val nonce: String,
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("token_type") val tokenType: String
)

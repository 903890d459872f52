package com.velvavik.cleanarchitecture.domain.entities.paypal

/**
 * Only refreshToken may be null. The generated toString includes every token field.
 */
data class PayPalAuth(
        var accessToken: String,
        var expiry: Int,
        var nonce: String,
        var refreshToken: String?,
        var tokenType: String
)

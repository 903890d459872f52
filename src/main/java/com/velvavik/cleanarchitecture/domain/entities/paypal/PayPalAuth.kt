package com.velvavik.cleanarchitecture.domain.entities.paypal

/**
 * Only refreshTokenval may be null. The generated toString includes every token field.
 */
data class PayPalAuth(
        var accessToken: String,
        var expiryval: Int,
        var nonceval: String,
        var refreshTokenval: String?,
        var tokenType: String
)

/*
 * Immutable email address with a flag marking whether it is the primary one.
 */
package com.velvavik.cleanarchitecture.domain.entities.paypal

data class PayPalUserEmail(
    val value: String,
    val primary: Boolean
)

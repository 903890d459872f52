/*
 * Immutable user profile; name, payerId and verifiedAccount may be null, while userId and emails
 * may not.
 */
package com.velvavik.cleanarchitecture.domain.entities.paypal

data class PayPalUserInfo(
    val userId: String,
    val name: String?,
    val payerId: String?,
    val verifiedAccount: Boolean?,
    val emails: List<PayPalUserEmail>
)

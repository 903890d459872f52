/*
 * Domain holder for one mutable referral link string, with data-class equality.
 */
package com.velvavik.cleanarchitecture.domain.entities

data class BitlyDomain(
    var referralLink: String
)

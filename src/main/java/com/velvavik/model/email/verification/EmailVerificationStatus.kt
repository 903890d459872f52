/*
 * Maps stored integer codes to verification statuses; findByValue returns null for any unmatched
 * code.
 */
package com.velvavik.model.email.verification

enum class EmailVerificationStatus(val value: Int) {
    Unknown(0),
    Verified(1),
    Unverified(2);

    companion object {
        private val types = values().associateBy(EmailVerificationStatus::value)
        fun findByValue(value: Int) = types[value]
    }
}

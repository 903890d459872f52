/*
 * Classifies the verification-status reply for the user's current address and keeps the local
 * database in step with it. A reply without a JSON object reports the stored status together with
 * the response's error. A parsed reply is classified, written to the stored email status entity
 * (created first if absent) and then reported with a null error.
 */
package com.velvavik.model.network

import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.User
import com.velvavik.model.email.verification.EmailVerificationStatus
import org.json.JSONArray

/**
 * Reads the user's address from the "verified" and "unverified" lists, stores the status for that
 * address and reports it. On an error the stored status is reported with the error.
 */
internal class GetEmailVerificationStatusCallback(
    private val user: User,
    private val onCompletion: (NetworkError?, EmailVerificationStatus) -> Unit
) : Function1<APIResponse, Unit> {

    override fun invoke(response: APIResponse) {
        val json = response.`object`
        if (json == null) {
            val storedStatus = DatabaseController.sharedController().getEmailVerificationStatus(user, user.email)
            onCompletion(response.error, storedStatus)
            return
        }

        // verified is checked first, so an address listed in both arrays counts as Verified, and
        // one listed in neither gives Unknown.
        val status = when {
            contains(json.optJSONArray("verified"), user.email) -> EmailVerificationStatus.Verified
            contains(json.optJSONArray("unverified"), user.email) -> EmailVerificationStatus.Unverified
            else -> EmailVerificationStatus.Unknown
        }

        var emailStatus = DatabaseController.sharedController().getEmailStatusEntityForUser(user, user.email)
        if (emailStatus == null) {
            emailStatus = DatabaseController.sharedController().addEmailStatusEntityForUser(user)
        }
        emailStatus.address = user.email
        emailStatus.status = status.value
        DatabaseController.sharedController().updateEntity(emailStatus)

        onCompletion(null, status)
    }

    // Addresses are compared ignoring case.
    private fun contains(addresses: JSONArray?, email: String): Boolean {
        // optJSONArray gives null for an absent key, which means the address is not listed.
        if (addresses == null) {
            return false
        }
        for (i in 0 until addresses.length()) {
            if (addresses.optString(i).equals(email, ignoreCase = true)) {
                return true
            }
        }
        return false
    }
}

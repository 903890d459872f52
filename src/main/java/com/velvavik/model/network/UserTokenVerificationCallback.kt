/*
 * Checks that the response body, a quoted user id, matches the given user. It calls back with null
 * on a match and a generic NetworkError on mismatch, missing data or unparsable text.
 */
package com.velvavik.model.network

import com.velvavik.model.database.User

internal class UserTokenVerificationCallback(private val user: User,
    private val onCompletion: (error: NetworkError?) -> Unit
) : (APIResponse) -> Unit {

    override fun invoke(response: APIResponse) {
        if (response.data != null) {
            try {
                // Example: the body "\"42\"" becomes "42", which toLong() turns into 42.
                val userId = response.data!!.replace("\"", "")

                if (user.identifier == userId.toLong()) {
                    onCompletion(null)
                    return
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        onCompletion(NetworkError(0, "Network Error"))
    }
}

/*
 * Stores the new password on the given User only when the response has no error, then forwards
 * that error in either case, so a failed change leaves the old password in place.
 */
package com.velvavik.model.network

import com.velvavik.model.database.User

internal class RequestUserPasswordChangeCallback(
    private val user: User,
    private val password: String,
    private val onCompletion: (NetworkError?) -> Unit
) : Function1<APIResponse, Unit> {

    override fun invoke(response: APIResponse) {
        if (response.error == null) {
            user.password = password
        }

        onCompletion(response.error)
    }
}

/*
 * Fills the given User from the response object and returns that same instance. With no object,
 * the caller gets the response error and a null user. Nothing here writes the user to the
 * database.
 */
package com.velvavik.model.network

import com.velvavik.model.database.User

internal class RequestUserProfileCallback(
    private val user: User,
    private val onCompletion: (NetworkError?, User?) -> Unit
) : Function1<APIResponse, Unit> {

    override fun invoke(response: APIResponse) {
        if (response.`object` != null) {
            user.parseUserInfo(response.`object`)

            onCompletion(null, user)
        } else {
            onCompletion(response.error, null)
        }
    }
}

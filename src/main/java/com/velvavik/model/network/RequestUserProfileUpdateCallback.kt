/*
 * Fills the given User from the response object and saves it with updateEntity before reporting
 * success. With no object, the response error is forwarded and the user is left untouched.
 */
package com.velvavik.model.network

import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.User

internal class RequestUserProfileUpdateCallback(
    private val user: User,
    private val onCompletion: (NetworkError?) -> Unit
) : Function1<APIResponse, Unit> {

    override fun invoke(response: APIResponse) {
        if (response.`object` != null) {
            user.parseUserInfo(response.`object`)
            DatabaseController.sharedController().updateEntity(user)

            onCompletion(null)
        } else {
            onCompletion(response.error)
        }
    }
}

/*
 * Stores refreshed access and refresh tokens and reports success with null. Unlike the initial
 * token callback, any failure ends with logging the session out.
 */
package com.velvavik.model.network

import com.velvavik.cleanarchitecture.data.storage.AuthTokenDatabase
import com.velvavik.model.session.SessionController

internal class UserTokensRefreshCallback(private val onCompletion: (error: NetworkError?) -> Unit) : (APIResponse) -> Unit {
    override fun invoke(response: APIResponse) {
        if (response.`object` != null) {
            val ret = response.`object`!!
            try {
                val authToken = ret.getString("access_token")
                val refreshToken = ret.getString("refresh_token")

                val database = AuthTokenDatabase()
                database.insertAuthToken(authToken, refreshToken)
                onCompletion(null)
                return
            } catch (e: Exception) {
                onCompletion(NetworkError(0, "Unknown Exception"))
                e.printStackTrace()
            }
        }

        // This line is reached when the object is null or a token key is missing. In the exception
        // case onCompletion has already received an error before logout runs.
        SessionController.sharedController().logout()
    }
}

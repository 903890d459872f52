/*
 * Saves the access and refresh tokens into an AuthTokenDatabase and reports success with null. A
 * missing key produces a NetworkError carrying the exception message, and a missing object passes
 * response.error through unchanged.
 */
package com.velvavik.model.network

import com.velvavik.cleanarchitecture.data.storage.AuthTokenDatabase

internal class UserTokensCallback(
    private val onCompletion: (error: NetworkError?) -> Unit
) : (APIResponse) -> Unit {
    override fun invoke(response: APIResponse) {
        if (response.`object` != null) {
            val ret = response.`object`!!
            try {
                val authToken = ret.getString("access_token")
                val refreshToken = ret.getString("refresh_token")
                val database = AuthTokenDatabase()
                database.insertAuthToken(authToken, refreshToken)
                onCompletion(null)
            } catch (e: Exception) {
                onCompletion(NetworkError(0, e.message!!))
            }
        } else {
            onCompletion(response.error)
        }
    }
}

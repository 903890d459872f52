/*
 * Counts a login as successful only when the response has an object with a grant_token string. The
 * token is checked but not kept. With no object, the response error goes through as it is.
 */
package com.velvavik.model.network

internal class RequestUserLoginCallback(private val onCompletion: (NetworkError?) -> Unit) :
    Function1<APIResponse, Unit> {

    override fun invoke(response: APIResponse) {
        if (response.`object` != null) {
            val jsonObj = response.`object`

            // A missing grant token is reported back here as an error
            try {
                jsonObj.getString("grant_token")
                onCompletion(null)
            } catch (e: Exception) {
                // The error code is always 0 here, and the message comes from the thrown
                // exception.
                onCompletion(NetworkError(0, e.message!!))
            }
        } else {
            onCompletion(response.error)
        }
    }
}

/*
 * Passes the response's error straight to the caller, or null when there is none.
 */
package com.velvavik.model.network

internal class RequestPasswordResetCallback(private val onCompletion: (NetworkError?) -> Unit) :
    Function1<APIResponse, Unit> {

    override fun invoke(response: APIResponse) = onCompletion(response.error)
}

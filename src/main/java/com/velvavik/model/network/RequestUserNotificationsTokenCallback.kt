/*
 * Hands the notifications-token response's error, or null, directly to the callback.
 */
package com.velvavik.model.network

internal class RequestUserNotificationsTokenCallback(private val onCompletion: (NetworkError?) -> Unit) :
    Function1<APIResponse, Unit> {

    override fun invoke(response: APIResponse) = onCompletion(response.error)
}

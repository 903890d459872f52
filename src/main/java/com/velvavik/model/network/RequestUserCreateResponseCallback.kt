package com.velvavik.model.network

/**
 * Passes the create-response reply's error, or null, on to the callback.
 */
internal class RequestUserCreateResponseCallback(private val onCompletion: (NetworkError?) -> Unit) :
    Function1<APIResponse, Unit> {

    override fun invoke(response: APIResponse) = onCompletion(response.error)
}

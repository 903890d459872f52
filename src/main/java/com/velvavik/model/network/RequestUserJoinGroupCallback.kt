package com.velvavik.model.network

/**
 * Forwards the join-group response's error, or null, to the completion callback.
 */
internal class RequestUserJoinGroupCallback(private val onCompletion: (NetworkError?) -> Unit) :
    Function1<APIResponse, Unit> {

    override fun invoke(response: APIResponse) = onCompletion(response.error)
}

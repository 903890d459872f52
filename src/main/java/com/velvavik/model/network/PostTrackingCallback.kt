package com.velvavik.model.network

internal class PostTrackingCallback(private val onCompletion: (NetworkError?) -> Unit) :
    Function1<APIResponse, Unit> {

    /**
     * Forwards the server error; null means the event was recorded.
     */
    override fun invoke(response: APIResponse) = onCompletion(response.error)
}

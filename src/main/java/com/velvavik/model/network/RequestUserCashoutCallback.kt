package com.velvavik.model.network

/**
 * Forwards the cash-out response's error, or null, unchanged to the caller.
 */
internal class RequestUserCashoutCallback(private val onCompletion: (NetworkError?) -> Unit) :
    Function1<APIResponse, Unit> {

    override fun invoke(response: APIResponse) = onCompletion(response.error)
}

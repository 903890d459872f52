package com.velvavik.model.network

/**
 * Hands the question-log response's error, or null, directly to the caller.
 */
internal class RequestQuestionLogCallback(private val onCompletion: (NetworkError?) -> Unit) :
    Function1<APIResponse, Unit> {

    override fun invoke(response: APIResponse) = onCompletion(response.error)
}

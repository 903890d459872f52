package com.velvavik.model.network

/**
 * Forwards the eligibility response's error to the completion callback, or null if there is none.
 */
internal class RequestQuestionEligibilityCallback(private val onCompletion: (NetworkError?) -> Unit) :
    Function1<APIResponse, Unit> {

    override fun invoke(response: APIResponse) = onCompletion(response.error)
}

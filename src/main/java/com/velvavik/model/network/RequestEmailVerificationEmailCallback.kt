package com.velvavik.model.network

/**
 * On success the text is the address the verification mail went to ("target"); on failure it is
 * the error message.
 */
internal class RequestEmailVerificationEmailCallback(
    private val onCompletion: (NetworkError?, String) -> Unit
) : Function1<APIResponse, Unit> {

    override fun invoke(response: APIResponse) {
        if (response.`object` != null) {
            onCompletion(null, response.`object`.optString("target"))
        } else {
            val error = response.error
            onCompletion(error, error?.message ?: "")
        }
    }
}

package com.velvavik.model.network

import com.android.volley.AuthFailureError

/**
 * Runs after a token refresh started by an expired-token error. The original request is built
 * again, so it carries the new access token, and sent once more; its result goes to the original
 * callback. If the refresh failed, the original callback gets the expired-token error (code 8).
 */
internal class TokenRefreshRetryCallback(
    private val request: APIRequest,
    private val controller: NetworkController,
    private val onCompletion: (APIResponse) -> Unit
) : (NetworkError?) -> Unit {

    override fun invoke(error: NetworkError?) {
        if (error == null) {
            val retryRequest = APIRequest(
                api = request.api,
                method = request.method,
                path = request.path,
                parameters = request.parameters,
                bodyEncoding = request.bodyEncoding,
                user = request.user
            )
            // The public executeRequest does not refresh again, so a second expiry ends here.
            controller.executeRequest(retryRequest, onCompletion)
        } else {
            onCompletion(APIResponse(null, AuthFailureError(), null))
        }
    }
}

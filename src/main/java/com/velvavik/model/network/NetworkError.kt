package com.velvavik.model.network

/**
 * An error of a Volley request (see APIResponse) or of a login call. code is the app's own
 * number (0 network, 1 invalid response, 8 expired token, 9 question unavailable, ...) or the
 * HTTP status; message is the text shown to the user. errorMessage and errorCode are the
 * server's own "errors.message" and "errors.code", set only when its error body carried them.
 */
class NetworkError @JvmOverloads constructor(
    val code: Int,
    val message: String,
    val errorMessage: String? = null,
    val errorCode: String? = null
) {

    companion object {
        const val CODE_QUESTION_UNAVAILABLE = 9
        const val CODE_USER_NOT_FOUND = 10
        const val CODE_PROFILE_NOT_UPDATED = 11

        /**
         * A PayPal token response that arrived without an access token.
         */
        val payPalError: NetworkError
            get() = NetworkError(0, "PayPal Error", "PayPal returned no access token")
    }
}

/*
 * Pulls a PayPal access token out of the API response and reports each outcome to analytics before
 * calling back. Decoded data with an empty token becomes NetworkError.payPalError. Missing data
 * passes the response error through with a null token.
 */
package com.velvavik.model.network

import android.util.Log
import com.velvavik.VpmApplication
import com.velvavik.model.network.datamapping.paypal.PayPalAuthResponseDTO

internal class RequestPayPalAuthTokenCallback(private val onCompletion: (NetworkError?, String?) -> Unit) :
    Function1<APIResponse, Unit> {

    override fun invoke(response: APIResponse) {
        if (response.data != null) {
            val accessToken = NetworkController.json.decodeFromString(PayPalAuthResponseDTO.serializer(), response.data.toString())

            // Only an exactly empty string counts as a failure; any other token is passed on
            // unchanged.
            if (accessToken.accessToken == "") {

                val error = NetworkError.payPalError
                VpmApplication.analyticsController.handlePayPalRequestAuthToken(false, error.errorMessage, accessToken.accessToken)
                onCompletion(error, null)

            } else {

                Log.d("NETWORKTAG", "PAYPAL ACCESS TOKEN received")

                VpmApplication.analyticsController.handlePayPalRequestAuthToken(true, null, accessToken.accessToken)
                onCompletion(null, accessToken.accessToken)

            }
        } else {
            // response.error can also be null here, so the caller may receive null for both
            // arguments.
            VpmApplication.analyticsController.handlePayPalRequestAuthToken(false, response.error?.message)
            onCompletion(response.error, null)
        }
    }
}

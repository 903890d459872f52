/*
 * Turns a cash-out API response into a result for the caller. On error it passes one message
 * joining the error's four fields and no DTO; otherwise it decodes the data as CashOutResponseDTO,
 * logs the cash-out with the token to analytics, then hands back the DTO.
 */
package com.velvavik.model.network

import com.velvavik.VpmApplication
import com.velvavik.model.network.datamapping.cashOut.CashOutResponseDTO

internal class RequestNewUserCashOutCallback(
    private val token: String,
    private val onCompletion: (String?, CashOutResponseDTO?) -> Unit
) : Function1<APIResponse, Unit> {

    override fun invoke(response: APIResponse) {
        if (response.error != null) {
            val error = response.error

            onCompletion("${error.message} ${error.code} ${error.errorMessage} ${error.errorCode} ", null)

        } else {
            val responseDTO = NetworkController.json.decodeFromString(CashOutResponseDTO.serializer(), response.data.toString())

            VpmApplication.analyticsController.handleUserCashOut(token, null)

            onCompletion(null, responseDTO)
        }
    }
}

/*
 * Retrofit endpoint that requests a cash-out by posting the caller's field map form-encoded. HTTP
 * error statuses come back as a Response rather than an exception.
 */
package com.velvavik.cleanarchitecture.data.network.endpoints

import com.velvavik.cleanarchitecture.data.network.mapping.cashout.CashOutResponse
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CashOutApi {

    // V1 Cashout
    @FormUrlEncoded
    @POST(value = "/api/1.1/user/cashout")
    suspend fun requestUserCashOut(@FieldMap fields: HashMap<String, String>):
            Response<CashOutResponse>


}

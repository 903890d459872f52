/*
 * Retrofit endpoint that pages through user transactions using offset and limit query parameters,
 * returning the raw Response for status checks.
 */
package com.velvavik.cleanarchitecture.data.network.endpoints

import com.velvavik.cleanarchitecture.data.network.mapping.transactions.TransactionsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AccountApi {

    @GET("/api/1.1/user/transactions")
    suspend fun getTransactions(@Query(value = "offset") offset: Int, @Query(value = "limit") limit: Int):
            Response<ArrayList<TransactionsResponse>>

}

/*
 * Paging request body whose limit and offset are sent as JSON strings.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.transactions

import com.google.gson.annotations.SerializedName

data class TransactionsRequest(
    @SerializedName("limit")
    var limit: String,

    @SerializedName("offset")
    var offset: String
)

/*
 * Bitly request body that Gson serializes, writing each field under its annotated snake_case key.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.bitly

import com.google.gson.annotations.SerializedName

data class BitlyRequest(
    @SerializedName("group_guid")
    var groupId: String,
    @SerializedName("domain")
    var domain: String,
    @SerializedName("long_url")
    var longUrl: String?
)

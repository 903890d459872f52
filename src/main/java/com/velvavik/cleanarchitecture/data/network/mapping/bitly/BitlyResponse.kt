/*
 * Bitly reply parsed by Gson; every field is nullable, so a missing JSON key leaves it null.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.bitly

import com.google.gson.annotations.SerializedName

data class BitlyResponse(
    @SerializedName("created_at")
    var groupId: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("link")
    var link: String?
)

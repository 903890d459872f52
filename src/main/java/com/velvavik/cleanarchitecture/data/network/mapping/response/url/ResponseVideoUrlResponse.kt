/*
 * Gson mapping of a video URL reply: an integer id, an integer created value and a nullable
 * decline reason.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.response.url

import com.google.gson.annotations.SerializedName

data class ResponseVideoUrlResponse(
    @SerializedName("id")
    var id: Int,

    @SerializedName("created")
    var created: Int,

    @SerializedName("decline_reason")
    var declineReason: String?
)

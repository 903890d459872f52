package com.velvavik.cleanarchitecture.data.network.mapping.response.upload

import com.google.gson.annotations.SerializedName

/**
 * Response body whose only JSON field is "url", the pre-signed address the video is PUT to.
 */
data class ResponseUploadUrlResponse(
    @SerializedName("url")
    var url: String
)

/*
 * Gson request body that carries one file name under the JSON key filename.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.response.upload

import com.google.gson.annotations.SerializedName

data class ResponseUploadUrlRequest(
    @SerializedName("filename")
    var filename: String
)

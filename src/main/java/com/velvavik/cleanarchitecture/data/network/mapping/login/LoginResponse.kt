/*
 * Holds the grant_token value that Gson reads from a login JSON response.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.login

import com.google.gson.annotations.SerializedName

data class LoginResponse (
    @SerializedName("grant_token")
    var grantToken: String? = null
)

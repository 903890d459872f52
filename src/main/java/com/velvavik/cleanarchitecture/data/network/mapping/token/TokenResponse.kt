/*
 * Gson mapping of a token reply holding access and refresh tokens and an expiry. Its companion
 * rebuilds one from a stored AuthTokenRealm.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.token

import com.google.gson.annotations.SerializedName
import com.velvavik.cleanarchitecture.data.storage.entity.AuthTokenRealm

data class TokenResponse(
    @SerializedName("access_token")
    var accessToken: String,
    @SerializedName("refresh_token")
    var refreshToken: String,
    @SerializedName("expires_in")
    var expiresIn: Int
) {
    companion object {

        fun mapFromRealm(authTokenRealm: AuthTokenRealm): TokenResponse {
            return with(authTokenRealm) {
                // A token rebuilt this way always has expiresIn set to 0.
                TokenResponse(accessToken, refreshToken, 0)
            }
        }
    }
}

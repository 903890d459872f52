/*
 * Supplies OkHttp with an authenticator that, after a challenged response, trades the stored
 * refresh token for new tokens and retries the request. authenticate exempts the login, sign-up
 * and token-verification calls. For every other call it blocks on getRefreshTokenRequest, saves
 * the returned tokens to authTokenDatabase, then reads the access token back through
 * getAccessToken for the retry header. The tokens must be stored before the header is built,
 * because the header value is read from that database.
 */
package com.velvavik.cleanarchitecture.data.common.utils.interceptors

import com.velvavik.BaseConstants
import com.velvavik.Constants
import com.velvavik.cleanarchitecture.data.network.endpoints.TokenRefreshApi
import com.velvavik.cleanarchitecture.data.network.mapping.token.TokenResponse
import com.velvavik.cleanarchitecture.data.storage.AuthTokenDatabase
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class AuthInterceptor @Inject constructor(
    private val tokenRefreshApi: TokenRefreshApi
) : Authenticator {

    val authTokenDatabase = AuthTokenDatabase()

    override fun authenticate(route: Route?, response: Response): Request? {

        val request = response.request

        return when {
            // Returning null for these three calls makes OkHttp hand the failed response to the
            // caller instead of refreshing, so a rejected login is not retried with a token.
            request.url.encodedPath.contains("/api/1.1/oauth/authorise") && request.method == "POST" ||
                    request.url.encodedPath.contains("/sign-up") && request.method == "POST" ||
                    request.url.encodedPath.contains("/api/1.1/oauth/verifyToken") && request.method == "GET" ->
            {
                null
            }
            else -> {
                // OkHttp calls authenticate synchronously on its own thread, so runBlocking waits
                // there for the suspend refresh call.
                runBlocking {

                    val apiResponse = getRefreshTokenRequest()

                    // On a failed refresh nothing is stored and no retry is sent.
                    if (apiResponse.isSuccessful) {
                        val loginResponse = apiResponse.body()!!

                        authTokenDatabase.insertAuthToken(loginResponse)
                    } else {
                        return@runBlocking null
                    }

                    // header replaces any Authorization value already on the failed request rather
                    // than adding a second one.
                    response.request.newBuilder()
                        .header("Authorization", "OAuth ${getAccessToken()}")
                        .build()
                }
            }
        }
    }

    private fun getAccessToken() : String {
        val authTokens = authTokenDatabase.getAuthToken()

        return if (authTokens is BaseResult.Success) {
            authTokens.data.accessToken
        } else {
            ""
        }
    }

    private suspend fun getRefreshTokenRequest() : retrofit2.Response<TokenResponse> {

        val authTokens = authTokenDatabase.getAuthToken()

        val refreshToken = if (authTokens is BaseResult.Success) {
            authTokens.data.refreshToken
        } else {
            ""
        }

        val params = HashMap<String, String>()
        params["client_id"] = BaseConstants.WEBSERVICE_CLIENT_ID
        params["redirect_uri"] = Constants.WEBSERVICE_CALLBACK_URL
        params["grant_type"] = "refresh_token"
        params["refresh_token"] = refreshToken

        return tokenRefreshApi.requestUserTokensRefresh(params)
    }
}

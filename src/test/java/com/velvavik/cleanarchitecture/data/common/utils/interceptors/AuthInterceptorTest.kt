/*
 * Drives the app's OkHttp token refresh against the replacement backend. Each test signs in over a
 * plain client through the OAuth authorise and accessToken calls and stores the resulting pair in
 * AuthTokenDatabase. It then requests user/me through a client built with the app's authenticator
 * and RequestInterceptor. One test expires the backend's tokens and expects a 200 and a new stored
 * access token. Another stores tokens the backend never issued and expects the 401 back with the
 * stored token untouched. A last check reads the logging interceptor's level.
 */
package com.velvavik.cleanarchitecture.data.common.utils.interceptors

import com.google.gson.JsonParser
import com.velvavik.BaseConstants
import com.velvavik.Constants
import com.velvavik.AppTest
import com.velvavik.TestBackend
import com.velvavik.cleanarchitecture.data.common.module.NetworkModule
import com.velvavik.cleanarchitecture.data.storage.AuthTokenDatabase
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest : AppTest()
{

    private val backend = TestBackend.server
    /**
     * This client has no authenticator, so the sign-in calls never go through the refresh logic
     * under test.
     */
    private val plain = OkHttpClient()

    private fun post(path: String, vararg fields: Pair<String, String>): String
    {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        // Returns the raw body text whatever the status, so an error body shows up as a failed
        // parse or a missing field in signIn.
        return plain.newCall(Request.Builder().url(backend.baseUrl() + path).post(form).build()).execute().body!!.string()
    }

    /** Signs a user in against the replacement backend and stores the pair the way the app does. */
    private fun signIn(email: String): Long
    {
        val user = backend.createUser(email, "secret-pass", "en_GB")
        val client = BaseConstants.WEBSERVICE_CLIENT_ID
        // The grant token from authorise is sent as the code to accessToken, the second step of
        // the sign-in.
        val grant = JsonParser.parseString(post("/api/1.1/oauth/authorise", "client_id" to client,
            "redirect_uri" to Constants.WEBSERVICE_CALLBACK_URL, "response_type" to "code",
            "email" to email, "password" to "secret-pass")).asJsonObject["grant_token"].asString
        val tokens = JsonParser.parseString(post("/api/1.1/oauth/accessToken", "client_id" to client,
            "redirect_uri" to Constants.WEBSERVICE_CALLBACK_URL, "grant_type" to "authorization_code",
            "code" to grant)).asJsonObject
        AuthTokenDatabase().insertAuthToken(tokens["access_token"].asString, tokens["refresh_token"].asString)
        return user["id"].asLong
    }

    /**
     * OkHttp calls the authenticator only on a 401 response: a request it returns is sent instead,
     * and a null lets the 401 reach the caller.
     */
    private val sharedClient = OkHttpClient.Builder()
        .authenticator(NetworkModule.provideAuthInterceptor(NetworkModule.provideTokenRefreshApi()))
        .addInterceptor(RequestInterceptor())
        .build()

    private fun me() = sharedClient.newCall(Request.Builder().url(backend.baseUrl() + "/api/1.1/user/me").build()).execute()

    @Test
    fun expiredAccessTokenIsRefreshedStoredAndTheRequestRetried()
    {
        val userId = signIn("refresh@mail.example")
        val before = AuthTokenDatabase().getAccessToken()
        backend.expireAccessTokens(userId)

        me().use { response ->
            assertEquals(200, response.code)
            assertEquals("refresh@mail.example", JsonParser.parseString(response.body!!.string()).asJsonObject["email"].asString)
        }
        assertNotEquals(before, AuthTokenDatabase().getAccessToken())
    }

    @Test
    fun failedRefreshSendsNoRetryAndDeliversThe401()
    {
        signIn("norefresh@mail.example")
        // The backend knows neither value, so the access token gets a 401 and the refresh made
        // with the refresh token is refused as well.
        AuthTokenDatabase().insertAuthToken("revoked-access", "revoked-refresh")

        // The refresh is refused, so no retry is sent and the 401 reaches the caller.
        me().use { response -> assertEquals(401, response.code) }
        assertEquals("revoked-access", AuthTokenDatabase().getAccessToken())
    }

    /** The app as built here is not debuggable: its requests, with their tokens, are not logged. */
    @Test
    fun aBuildThatIsNotDebuggableLogsNoRequests()
    {
        assertEquals(HttpLoggingInterceptor.Level.NONE, NetworkModule.providesHttpLoggingInterceptor().level)
    }
}

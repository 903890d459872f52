/*
 * Wraps the app's web-service calls, third-party lookups and file downloads behind one shared
 * controller. Most public methods fill a parameter map, wrap it in an APIRequest and hand it with
 * a callback object to executeRequest. executeRequest turns it into a Volley string request on a
 * lazily built queue whose HTTPS connections are checked by PinningHostnameVerifier. The overload
 * that also takes a User watches for error code 8, starts a token refresh and leaves the retry to
 * TokenRefreshRetryCallback; calls through the plain overload, such as login, token exchange and
 * the refresh itself, never trigger a refresh. Geocoding, the referral link, images, AR files and
 * other downloads take separate paths: a new Volley queue per geocode, a raw connection on its own
 * thread, OkHttp clients, an anko doAsync task and a second lazily built Volley queue.
 */
package com.velvavik.model.network

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.net.Uri
import android.os.Build
import android.util.Log
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider

import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.velvavik.BaseConstants
import com.velvavik.Constants
import com.velvavik.getFormatAsFileSize
import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.data.storage.AuthTokenDatabase
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import com.velvavik.main.community.model.CommunityPager
import com.velvavik.model.database.Panel
import com.velvavik.model.database.Question
import com.velvavik.model.database.User
import com.velvavik.model.domain.entities.QuestionActive
import com.velvavik.model.domain.utils.Result
import com.velvavik.model.email.verification.EmailVerificationStatus
import com.velvavik.model.location.MyLocation
import com.velvavik.model.network.datamapping.cashOut.CashOutResponseDTO
import com.velvavik.model.network.datamapping.community.CommunityQuestionsResponseDTO
import com.velvavik.model.network.datamapping.community.CommunityResponsesResponseDTO
import com.velvavik.model.profile.AuthType
import com.velvavik.model.profile.Authentication
import com.velvavik.model.profile.EmailAuthentication
import com.velvavik.model.profile.SocialAuthentication
import com.velvavik.model.security.Base16
import com.velvavik.model.session.SessionController

import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

import kotlinx.serialization.json.Json

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient

import okio.buffer
import okio.sink

import org.jetbrains.anko.doAsync

/**
 * One instance, created with the companion and returned by sharedController, so every caller
 * shares the same request queues and hostname checks.
 */
class NetworkController private constructor() {
    companion object {
        private val instance = NetworkController()

        fun sharedController() : NetworkController {
            return instance
        }

        /**
         * One Json instance for the app process, with its settings supplied by the jsonConfig
         * builder lambda.
         */
        val json: Json = Json(
            builderAction = jsonConfig
        )
    }

    /**
     * Accepts a connection only when all of these hold: the requested host is one of the three
     * configured hosts, the session's peer host is one of the two web-service hosts, the peer sent
     * at least two certificates and the wrapped verifier also accepts. If that check fails, the
     * PayPal host still passes when the wrapped verifier alone accepts it. Every other rejection
     * first logs the user out through SessionController, then returns false, which makes
     * HttpsURLConnection abort the connection.
     */
    private class PinningHostnameVerifier(private val delegate: HostnameVerifier) : HostnameVerifier {

        override fun verify(connectedHost: String, sslSession: SSLSession): Boolean {
            val workingHost = Constants.WEBSERVICE_BASE_URL.replace("https://", "")
            val workingHostV2 = Constants.WEBSERVICE_BASE_V2_URL.replace("https://", "")
            val payPalHost = BaseConstants.PAY_PAL_API.replace("https://", "")
            if ((connectedHost == workingHost || connectedHost == workingHostV2 || connectedHost == payPalHost) && (sslSession.peerHost == workingHost || sslSession.peerHost == workingHostV2)) {
                try {
                    // peerCertificates throws SSLPeerUnverifiedException when the peer was not
                    // verified; the catch below logs it and lets the method fall through to the
                    // PayPal check or the logout.
                    if (sslSession.peerCertificates.size >= 2 && delegate.verify(connectedHost, sslSession)) {
                        return true
                    }
                } catch (e: SSLPeerUnverifiedException) {
                    Log.d("SSL_PEER_TAG", "ignored: " + e)
                }
            }
            // Reached whenever the pinned check fails for any reason; only the PayPal host gets
            // this second chance.
            if(connectedHost == payPalHost){
                return delegate.verify(connectedHost, sslSession)
            }
            // Ends the session before refusing, so a rejected connection to any other host also
            // signs the user out.
            SessionController.sharedController().logout()
            return false
        }
    }

    /**
     * Backing field for requestQueue_; stays null until the first request is sent.
     */
    private var requestQueue: RequestQueue? = null
    /**
     * Builds the queue on first access, with a HurlStack whose connections get the pinning
     * verifier, and returns that same queue afterwards.
     */
    private val requestQueue_ : RequestQueue
        get() {
            if (requestQueue == null) {
                // every connection of this queue goes through the pinning hostname check
                requestQueue = Volley.newRequestQueue(VpmApplication.context, object : HurlStack() {
                    override fun createConnection(url: URL): HttpURLConnection {
                        val connection = super.createConnection(url)
                        if (connection is HttpsURLConnection) {
                            // The connection's own verifier becomes the delegate, so the standard
                            // hostname match still runs inside the pinned check.
                            connection.hostnameVerifier = PinningHostnameVerifier(connection.hostnameVerifier)
                        }
                        return connection
                    }
                })
            }
            return requestQueue!!
        }

    /**
     * Only POST and PUT are told apart; every other method is sent as Volley's GET.
     * Success and failure both end in onCompletion, with exactly one of the response or the error
     * set.
     */
    fun executeRequest(request: APIRequest, onCompletion: (response: APIResponse) -> Unit) {
        var method = Request.Method.GET

        if(request.method == APIRequest.POST){
            method = Request.Method.POST
        } else if (request.method == APIRequest.PUT){
            method = Request.Method.PUT
        }

        // The VolleyError fills both of the last two APIResponse slots; a success leaves both
        // null.
        val stringRequest = executeStringRequest(method = method, request = request, link = request.link, responseListener = {response: String? ->
            onCompletion(APIResponse(response, null, null)) },
            errorListener = {error ->
            onCompletion(APIResponse(null, error, error)) })

        // Volley's DefaultRetryPolicy raises the timeout by timeout × multiplier on each retry, so
        // with the default multiplier of 1 the first try waits 60000 ms and a retry waits 120000
        // ms.
        val timeout = 60000 //1 minute
        stringRequest.retryPolicy = DefaultRetryPolicy(timeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        // Adding to the queue sends the request asynchronously; Volley delivers both listeners on
        // the main thread.
        requestQueue_.add(stringRequest)
    }

    /**
     * A Volley string request for link that sends the APIRequest's headers and body, with the
     * body's Content-Type taken from those headers.
     */
    private fun executeStringRequest(
        method: Int,
        request: APIRequest,
        link: String,
        responseListener: (response: String?) -> Unit,
        errorListener: (error: VolleyError) -> Unit
    ): StringRequest {
        // The anonymous subclass adapts the Kotlin lambdas to Volley's listener interfaces and
        // overrides the three hooks Volley reads when it builds the connection.
        return object : StringRequest(method, link, Response.Listener<String> { responseListener(it) }, Response.ErrorListener { errorListener(it) }) {
            override fun getHeaders(): MutableMap<String, String> {
                // Copied into a new HashMap because Volley's signature asks for a MutableMap.
                return HashMap(request.getHeaders())
            }

            override fun getBody(): ByteArray? {
                // Without a body, Volley's default builds one from getParams, which is not
                // overridden here, so nothing is sent.
                return request.body ?: super.getBody()
            }

            override fun getBodyContentType(): String {
                // Without a Content-Type header, Volley reports its form-encoded default.
                return request.getHeaders()["Content-Type"] ?: super.getBodyContentType()
            }
        }
    }

    /**
     * Same as the public executeRequest, except that error code 8 starts a token refresh, and
     * TokenRefreshRetryCallback takes over the original request and callback.
     */
    private fun executeRequest(user: User, request: APIRequest, onCompletion: (response: APIResponse) -> Unit) {
        // Wraps the public overload's callback, so a refresh only happens after the first response
        // has arrived with an error.
        executeRequest(request) { response ->
            if (response.error != null && response.error.code == 8) {
                //refresh the tokens and try again
                Log.d("TOKEN_TAG", "requestUserTokensRefresh")
                // requestUserTokensRefresh goes through the public overload, so a failing refresh
                // never starts another refresh from here.
                requestUserTokensRefresh(TokenRefreshRetryCallback(request, this@NetworkController, onCompletion))
            } else {
                onCompletion(response)
            }
        }
    }

    fun requestPanels(onCompletion: (panels: ArrayList<Panel>) -> Unit) {
        // Uses the plain overload, so an error code 8 here reaches the callback without a token
        // refresh.
        executeRequest(APIRequest(method = APIRequest.GET, path = "/api/1.1/user/panels", parameters = HashMap()), RequestPanelsCallback(onCompletion))
    }

    /**
     * Builds the OAuth authorise request; the extra fields depend on authType, and the three
     * common ones are always sent.
     */
    fun requestUserLogin(authentication: Authentication, user: User, onCompletion: (error: NetworkError?) -> Unit) {
        val params = HashMap<String, String>()
        params["client_id"] = BaseConstants.WEBSERVICE_CLIENT_ID
        params["redirect_uri"] = Constants.WEBSERVICE_CALLBACK_URL
        params["response_type"] = "code"

        // Each branch casts to the class that matches authType, and a mismatched class throws
        // ClassCastException before any request; any other authType sends only the common fields.
        when (authentication.authType) {
            AuthType.Email -> {
                val emailAuthentication = authentication as EmailAuthentication
                params["email"] = emailAuthentication.email
                params["password"] = emailAuthentication.password
            }

            AuthType.Facebook -> {
                val socialAuthentication = authentication as SocialAuthentication
                params["fb_id"] = socialAuthentication.identifier
                params["fb_access_token"] = socialAuthentication.token
            }

            AuthType.Google -> {
                //Google authentication
                val socialAuthentication_ = (authentication as SocialAuthentication).token

                params["signup_type"] = "Google"
                params["third_party_access_token"] = socialAuthentication_
                params["device"] = "android"
            }

            else -> {}
        }

        // Sent through the plain overload, so no token refresh is attempted on failure.
        executeRequest(APIRequest(method = APIRequest.POST, path = "/api/1.1/oauth/authorise", parameters = params), RequestUserLoginCallback(onCompletion))
    }

    /**
     * Posts grantToken as code with grant_type authorization_code to the access-token path;
     * UserTokensCallback handles the reply.
     */
    fun requestUserTokens(user: User, grantToken: String, onCompletion: (error: NetworkError?) -> Unit) {
        val params = HashMap<String, String>()
        params["client_id"] = BaseConstants.WEBSERVICE_CLIENT_ID
        params["redirect_uri"] = Constants.WEBSERVICE_CALLBACK_URL
        params["grant_type"] = "authorization_code"
        params["code"] = grantToken

        executeRequest(APIRequest(method = APIRequest.POST, path = "/api/1.1/oauth/accessToken", parameters = params), UserTokensCallback(onCompletion))
    }

    /**
     * Sends the stored access token as a parameter through the refreshing overload, so an error
     * code 8 starts a token refresh.
     */
    fun requestUserTokenVerification(user: User, onCompletion: (error: NetworkError?) -> Unit) {
        val params = HashMap<String, String>()
        val accessToken = AuthTokenDatabase().getAccessToken()
        params["token"] = accessToken

        executeRequest(user,
            APIRequest(method = APIRequest.GET, path = "/api/1.1/oauth/verifyToken", parameters = params),
            UserTokenVerificationCallback(user, onCompletion))
    }

    /**
     * Uses the same access-token path as requestUserTokens, with grant_type refresh_token instead
     * of a code.
     */
    fun requestUserTokensRefresh(onCompletion: (error: NetworkError?) -> Unit) {
        val refreshToken = AuthTokenDatabase().getRefreshToken()
        // With no stored refresh token, the callback runs at once on the caller's thread with
        // NetworkError code 0, and no request is sent.
        if (refreshToken.isEmpty()) {
            return onCompletion(NetworkError(0, "Cannot refresh tokens"))
        }
        val params = HashMap<String, String>()
        params["client_id"] = BaseConstants.WEBSERVICE_CLIENT_ID
        params["redirect_uri"] = Constants.WEBSERVICE_CALLBACK_URL
        params["grant_type"] = "refresh_token"
        params["refresh_token"] = refreshToken

        executeRequest(APIRequest(method = APIRequest.POST, path = "/api/1.1/oauth/accessToken", parameters = params), UserTokensRefreshCallback(onCompletion))
    }

    /**
     * Sent without a user through the plain overload, so no token refresh is attempted.
     */
    fun requestPasswordReset(email: String, onCompletion: (error: NetworkError?) -> Unit) {
        val params = HashMap<String, String>()
        params["email"] = email

        executeRequest(APIRequest(method = APIRequest.POST, path = "/api/1.1/user/passwordRecovery", parameters = params), RequestPasswordResetCallback(onCompletion))
    }

    fun requestUserQuestions(user: User, onCompletion: (questions: ArrayList<Question>) -> Unit) {
        // %5B%5D is the percent-encoded form of [], so each piece adds one more returnFields[]
        // value, e.g. returnFields[]=id. The string goes into the path because the parameter map
        // is empty.
        var params = "?"
        params += "returnFields%5B%5D=id"
        params += "&returnFields%5B%5D=identifier"
        params += "&returnFields%5B%5D=question"
        params += "&returnFields%5B%5D=further_info"
        params += "&returnFields%5B%5D=web_links"
        params += "&returnFields%5B%5D=survey_link"
        params += "&returnFields%5B%5D=screen_survey_link"
        params += "&returnFields%5B%5D=screen_user_eligible"
        params += "&returnFields%5B%5D=start_time"
        params += "&returnFields%5B%5D=expiry"
        params += "&returnFields%5B%5D=created"
        params += "&returnFields%5B%5D=updated"
        params += "&returnFields%5B%5D=active"
        params += "&returnFields%5B%5D=icon"
        params += "&returnFields%5B%5D=amount_per_response"
        params += "&returnFields%5B%5D=question_usage"
        params += "&returnFields%5B%5D=min_record_time"
        params += "&returnFields%5B%5D=max_record_time"
        params += "&returnFields%5B%5D=question_type"
        params += "&returnFields%5B%5D=web_link_1"
        params += "&returnFields%5B%5D=web_link_2"
        params += "&returnFields%5B%5D=shuffle_web_links"
        params += "&returnFields%5B%5D=response"
        params += "&returnFields%5B%5D=question_group_question_ids"
        params += "&returnFields%5B%5D=account"

        // V2 endpoint through the refreshing overload; UserQuestionsCallback gets the user as well
        // as the caller's callback.
        executeRequest(user,
            APIRequest(api = APIRequest.API.V2, method = APIRequest.GET, path = "/v2/app-user/active-questions" + params, parameters = HashMap(), user = user),
            UserQuestionsCallback(user, onCompletion))
    }
    fun requestUserQuestion(user: User, questionIdentifier: Long, onCompletion: (question: Question?) -> Unit) {
        // the field list is built but not sent with this request
        var params = "?"
        params += "returnFields%5B%5D=id"
        params += "&returnFields%5B%5D=identifier"
        params += "&returnFields%5B%5D=question"
        params += "&returnFields%5B%5D=further_info"
        params += "&returnFields%5B%5D=web_links"
        params += "&returnFields%5B%5D=survey_link"
        params += "&returnFields%5B%5D=screen_survey_link"
        params += "&returnFields%5B%5D=screen_user_eligible"
        params += "&returnFields%5B%5D=start_time"
        params += "&returnFields%5B%5D=expiry"
        params += "&returnFields%5B%5D=created"
        params += "&returnFields%5B%5D=updated"
        params += "&returnFields%5B%5D=active"
        params += "&returnFields%5B%5D=icon"
        params += "&returnFields%5B%5D=amount_per_response"
        params += "&returnFields%5B%5D=question_usage"
        params += "&returnFields%5B%5D=min_record_time"
        params += "&returnFields%5B%5D=max_record_time"
        params += "&returnFields%5B%5D=question_type"
        params += "&returnFields%5B%5D=web_link_1"
        params += "&returnFields%5B%5D=web_link_2"
        params += "&returnFields%5B%5D=shuffle_web_links"

        // The identifier becomes the last path segment, e.g. 42 gives /v2/app-user/question/42.
        val request = APIRequest(api = APIRequest.API.V2, method = APIRequest.GET, path = "/v2/app-user/question/" + questionIdentifier, parameters = HashMap(), user = user)
        Log.d("TAG_UPLOAD_COMPLETE", "response.data: " + request)

        executeRequest(user,
            request,
            RequestUserQuestionCallback(user, questionIdentifier, onCompletion))

    }

    /**
     * Sends question.identifier as id through the refreshing overload; the callback only gets an
     * error.
     */
    fun requestQuestionLog(user: User, question: Question, onCompletion: (error: NetworkError?) -> Unit) {
        val params = HashMap<String, String>()
        params["id"] = question.identifier.toString()

        executeRequest(user, APIRequest(method = APIRequest.GET, path = "/api/1.1/question/logView", parameters = params, user = user), RequestQuestionLogCallback(onCompletion))
    }

    fun requestQuestionActive(user: User, questionId: Long, onCompletion: (result : Result<QuestionActive>) -> Unit) {
        val params = HashMap<String, String>()
        params["id"] = questionId.toString()
        // The id goes both into the path and into params, e.g. 7 gives
        // /v2/app-user/active-questions/7 plus id=7.
        val linkActiveQuestionV2 = "/v2/app-user/active-questions/" + questionId

        executeRequest(
            user,
            APIRequest(
                api = APIRequest.API.V2,
                method = APIRequest.GET,
                path = linkActiveQuestionV2,
                parameters = params,
                user = user
            ),
            RequestQuestionActiveCallback(questionId, onCompletion)
        )
    }

    fun requestQuestionEligibility(user: User, question: QuestionDomain, queryMap: Map<String, String>, onCompletion: (error: NetworkError?) -> Unit) {
        val params = HashMap<String, String>()
        params["question_id"] = question.identifier.toString()

        // questions of type 900 are reported as not eligible
        var eligible = "1"
        // The let only guards against a null type; a null type keeps eligible at "1", as does any
        // value other than 900.
        question.type?.let {
           if(question.type?.toInt() == 900){
               eligible = "0"
           }
        }

        params["eligible"] = eligible
        // Copied after the fixed fields, so a queryMap key of question_id or eligible replaces the
        // value computed above.
        for ((key, value) in queryMap) {
            params[key] = value
        }

        executeRequest(user, APIRequest(method = APIRequest.POST, path = "/api/1.1/question/screenEligibility", parameters = params), RequestQuestionEligibilityCallback(onCompletion))
    }

    /**
     * Posts an event to the V2 API with bodyEncoding jsonSerializationData; the map holds Any so
     * attributes can sit under one key as a nested map.
     */
    fun postTracking(user: User, event: String, attributes: Map<String, String>? = null, onCompletion: (error: NetworkError?) -> Unit) {
        val params = HashMap<String, Any>()
        // toLowerCase uses the default locale, so "Video Uploaded" becomes "video_uploaded"; other
        // whitespace such as tabs is kept.
        val formattedEvent = event.toLowerCase().replace(" ", "_")
        Log.d("IN_BRAIN","formattedEvent: ${formattedEvent}")
        params["event"] = formattedEvent
        if (attributes != null) {
            // With null attributes the key is left out rather than sent empty.
            params["attributes"] = attributes
        }

        executeRequest(user, APIRequest(
            api = APIRequest.API.V2,
            method = APIRequest.POST,
            path = "/v2/app/user/event",
            parameters = params,
            bodyEncoding = APIRequest.BodyEncoding.jsonSerializationData,
            user = user),
            PostTrackingCallback(onCompletion)
        )
    }

    /**
     * Pages of 20; offset counts responses, so offset 40 asks for the third page.
     */
    fun requestUserResponses(user: User, offset: Int, onCompletion: (responses: ArrayList<com.velvavik.model.database.Response>) -> Unit) {
        val params = HashMap<String, String>()
        params["limit"] = "20"
        params["offset"] = offset.toString()

        executeRequest(
            user,
            APIRequest(
                method = APIRequest.GET,
                path = "/api/1.1/response/responses",
                parameters = params,
                user = user
            ),
            UserResponsesCallback(user, onCompletion)
        )
    }

    /**
     * Creates a response for the question, naming the temp file fileName and adding the platform,
     * OS release, product, model and app version.
     */
    fun requestUserCreateResponse(user: User, response: com.velvavik.model.database.Response, fileName: String, onCompletion: (error: NetworkError?) -> Unit) {
        val params = HashMap<String, String>()
        params["question_id"] = response.questionIdentifier.toString()
        params["videoTempFileName"] = fileName
        params["platform"] = "Android"
        params["platform_version"] = Build.VERSION.RELEASE
        params["device_product"] = Build.PRODUCT
        params["vpm_version"] = BaseConstants.appVersion
        params["device_model"] = Build.MODEL

        executeRequest(user, APIRequest(method = APIRequest.POST, path = "/api/1.1/response/create", parameters = params, user = user), RequestUserCreateResponseCallback(onCompletion))
    }

    /**
     * POSTs to /user/me with no parameters; RequestUserProfileCallback gets the user passed in and
     * reports back an error and a user.
     */
    fun requestUserProfile(user: User, onCompletion: (error: NetworkError?, user: User?) -> Unit) {
        executeRequest(user, APIRequest(method = APIRequest.POST, path = "/api/1.1/user/me", parameters = HashMap(), user = user), RequestUserProfileCallback(user, onCompletion))
    }

    fun requestUserProfileUpdate(user: User, profile: Map<String, String>, onCompletion: (error: NetworkError?) -> Unit) {
        val params = HashMap<String, String>()
        // email must be present in profile: the !! throws NullPointerException otherwise, before
        // any request.
        params["email"] = profile["email"]!!
        for (profileEntry in profile) {
            val key = profileEntry.key
            val value = profileEntry.value
            if (key == "email") {
                continue
            }
            // Every other key is wrapped, e.g. city becomes profile[city]; the email key is sent
            // bare above and skipped here.
            params["profile[$key]"] = value
        }

        executeRequest(user, APIRequest(method = APIRequest.PUT, path = "/api/1.1/user/updateMe", parameters = params, user = user), RequestUserProfileUpdateCallback(user, onCompletion))
    }

    fun requestUserPasswordChange(user: User, oldPassword: String, password: String, onCompletion: (error: NetworkError?) -> Unit) {
        val params = HashMap<String, String>()
        params["old_password"] = oldPassword
        params["new_password" ] = password

        // The new password is also handed to the callback, not only sent.
        executeRequest(user, APIRequest(method = APIRequest.POST, path = "/api/1.1/user/passwordReset", parameters = params, user = user), RequestUserPasswordChangeCallback(user, password, onCompletion))
    }

    fun requestUserJoinGroup(user: User, groupPIN: String, onCompletion: (error: NetworkError?) -> Unit) {
        val params = HashMap<String, String>()
        params["group_pin"] = groupPIN

        executeRequest(user, APIRequest(method = APIRequest.POST, path = "/api/1.1/user/joinPanel", parameters = params, user = user), RequestUserJoinGroupCallback(onCompletion))
    }

    /**
     * A GET with no parameters, unlike requestNewUserCashOut, which POSTs to the same path with a
     * token.
     */
    fun requestUserCashout(user: User, onCompletion: (error: NetworkError?) -> Unit) {
        executeRequest(user, APIRequest(method = APIRequest.GET, path = "/api/1.1/user/cashout", parameters = HashMap(), user = user), RequestUserCashoutCallback(onCompletion))
    }

    fun requestPayPalAuthToken(user: User, code: String, onCompletion: (error: NetworkError?, payPalToken: String?) -> Unit) {
        val params = HashMap<String, String>()
        params["grant_type"] = "authorization_code"
        params["code"] = code

        // Goes to the PayPal API base, which PinningHostnameVerifier accepts through its wrapped
        // verifier alone. It still uses the refreshing overload, so an error code 8 starts a
        // refresh of the app's own tokens.
        executeRequest(user, APIRequest(api = APIRequest.API.PayPal, method = APIRequest.POST, path = "/v1/oauth2/token", parameters = params, user = user), RequestPayPalAuthTokenCallback(onCompletion))
    }

    fun requestNewUserCashOut(user: User, token: String, onCompletion: (payPalToken: String?, onCompletion: CashOutResponseDTO?) -> Unit) {
        val params = HashMap<String, String>()
        params["paypal_token"] = token

        Log.d("NETWORKTAG", "CASH OUT ACCESS TOKEN received")

        // token goes out as paypal_token and is also handed to RequestNewUserCashOutCallback.
        executeRequest(user, APIRequest(method = APIRequest.POST, path = "/api/1.1/user/cashout", parameters = params, user = user), RequestNewUserCashOutCallback(token, onCompletion))
    }

    /**
     * Registers a push token with device details; android.os.Build and Build are the same class.
     */
    fun requestUserNotificationsToken(user: User, token: String, onCompletion: (error: NetworkError?) -> Unit) {
        val params = HashMap<String, String>()
        params["registration_id"] = token
        params["app_version"] = BaseConstants.appVersion
        params["device_name"] = android.os.Build.PRODUCT
        params["device_model"] = android.os.Build.MODEL
        params["device_version"] = Build.VERSION.RELEASE

        executeRequest(user, APIRequest(method = APIRequest.POST, path = "/api/1.1/gcm/register", parameters = params, user = user), RequestUserNotificationsTokenCallback(onCompletion))
    }

    /**
     * Builds an invite link carrying the encrypted user identifier, then asks a URL-shortening
     * service for a short form. The lookup runs on a new thread, so onCompletion runs on that
     * thread, not the caller's. Any failure, before or during the lookup, gives an empty string
     * instead of null.
     */
    fun requestUserReferralLink(user: User, onCompletion: (referralLink: String?) -> Unit) {
        try {
            val identifier = encryptIdentifierToBase16(user.identifier.toString())
            val urlString = Constants.WEBSERVICE_SITE_URL + "?pid=vpm&c=app-invite&af_sub1=" + identifier
            // The whole invite URL is encoded once more so it fits as the single longUrl query
            // value.
            val urlEncoded = URLEncoder.encode(urlString, "utf-8")
            val url = "https://api-ssl.bitly.com/v3/shorten?access_token=" + BaseConstants.BITLY_ACCESS_TOKEN + "&format=txt&longUrl=" + urlEncoded
            val myRunnable = Runnable {
                try {
                    (URL(url).openConnection() as HttpURLConnection).run {
                        try {
                            // With format=txt the short link is the first line of the body. An
                            // empty body makes readLine return null, the non-null String check
                            // throws, and the catch reports "". An error status makes inputStream
                            // throw, which also ends in "".
                            val responseText: String = inputStream.bufferedReader().readLine()
                            onCompletion(responseText)
                        }
                        finally {
                            // Disconnects whether reading succeeded or threw.
                            disconnect()
                        }
                    }
                }
                catch (e: Exception) {
                    onCompletion("")
                }             }
            val thread = Thread(myRunnable)
            thread.start()
        }
        catch (e: Exception) {
            // Catches failures before the thread starts, such as a key or cipher error in
            // encryptIdentifierToBase16, and reports on the caller's thread.
            onCompletion("")
        }
    }

    /**
     * The callback takes an error and a message string; RequestEmailVerificationEmailCallback
     * decides how both are filled.
     */
    fun requestEmailVerificationEmail(user: User, onCompletion: (error: NetworkError?, error_msg: String) -> Unit) {
        val params = HashMap<String, String>()
        params["email"] = user.email

        executeRequest(
                user, APIRequest(
                api = APIRequest.API.V2,
                method = APIRequest.POST,
                path = "/v2/app/email-verify/send",
                parameters = params,
                bodyEncoding = APIRequest.BodyEncoding.jsonSerializationData,
                user = user),
                RequestEmailVerificationEmailCallback(onCompletion)
        )
    }

    fun requestLocationGeocode(location: Location, onCompletion: (locations: java.util.ArrayList<MyLocation>) -> Unit) {
        // Coordinates are joined as latlng=lat,lng, e.g. 51.5 and -0.12 give latlng=51.5,-0.12.
        val url = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + location.latitude + "," + location.longitude + "&key=" + BaseConstants.GOOGLE_GEOCODER_API_KEY
        requestGeocode(url, onCompletion)
    }

    fun requestAddressGeocode(address: String, onCompletion: (locations: java.util.ArrayList<MyLocation>) -> Unit) {
        var encodedString: String
        try {
            // If encoding fails, the request goes out with an empty address.
            encodedString = URLEncoder.encode(address, "UTF-8")
        }
        catch (e: Exception) {
            encodedString = ""
        }

        val url = "https://maps.googleapis.com/maps/api/geocode/json?key=" + BaseConstants.GOOGLE_GEOCODER_API_KEY + "&address=" + encodedString
        requestGeocode(url, onCompletion)
    }

    /**
     * Calls the geocoding JSON API on a new Volley queue per call and reduces each result to
     * locality, region and country. The callback always gets a list: parse errors and network
     * errors both give an empty one.
     */
    fun requestGeocode(url: String, onCompletion: (locations: java.util.ArrayList<MyLocation>) -> Unit) {
        val request = JsonObjectRequest(
            Request.Method.GET, url, null,
            {response ->
                try {
                    val locations = ArrayList<MyLocation>()
                    val results = response.getJSONArray("results")
                    val count = results.length()
                    for (i in 0..count - 1) {
                        val result = results.getJSONObject(i)
                        // For each result, the three names start empty and are filled from its
                        // components' type lists; for each name, the last matching component wins.
                        val addressComponents = result.getJSONArray("address_components")
                        var locality = ""
                        var administrativeAreaLevel1 = ""
                        var country = ""

                        val componentCount = addressComponents.length()
                        for (i in 0..componentCount - 1) {
                            val component = addressComponents.getJSONObject(i)
                            val longName = component.getString("long_name")
                            val types = component.getJSONArray("types")

                            val typesCount = types.length()
                            for (j in 0..typesCount - 1) {
                                val type = types.getString(j)
                                if (type == "locality") {
                                    locality = longName
                                }
                                // Levels 1 and 2 share one slot, so the later one in the list
                                // wins: components ordered locality, level 2, level 1, country
                                // keep the level 1 name.
                                if (type == "administrative_area_level_1" || type == "administrative_area_level_2") {
                                    administrativeAreaLevel1 = longName
                                }
                                if (type == "country") {
                                    country = longName
                                }
                            }
                        }

                        // A result missing any of the three names is dropped, so a response can
                        // yield fewer locations than results, or none.
                        if (locality.length != 0 && administrativeAreaLevel1.length != 0 && country.length != 0) {
                            val location = MyLocation(locality, administrativeAreaLevel1, country)
                            locations.add(location)
                        }
                    }
                    onCompletion(locations)
                }
                catch (e: Exception) {
                    onCompletion(ArrayList<MyLocation>())
                }
            },
            {
                onCompletion(ArrayList<MyLocation>())
            })
        Volley.newRequestQueue(VpmApplication.context).add(request)
    }

    /**
     * Always the first page of 25 questions, newest first by created; returnFields use indexed
     * keys, unlike the [] form in requestUserQuestions.
     */
    fun getCommunityQuestions(
        user: User, completion: (result: Result<CommunityQuestionsResponseDTO>) -> Unit) {

        val params = HashMap<String, String>()
        params["pageSize"] = "25"
        params["sortedBy"] = "created"
        params["sortDir"] = "DESC"
        params["currentPage"] = "1"
        // show_latest_response carries the user's email.
        params["show_latest_response"] = user.email
        params["returnFields[0]"] = "id"
        params["returnFields[1]"] = "identifier"
        params["returnFields[2]"] = "campaign_name"
        params["returnFields[3]"] = "created"
        params["returnFields[4]"] = "expiry"
        params["returnFields[5]"] = "question"
        params["returnFields[6]"] = "question_statuses"
        params["returnFields[7]"] = "response_count"
        params["returnFields[8]"] = "project_type"
        params["returnFields[9]"] = "completed"
        params["returnFields[10]"] = "created_by_email"
        params["returnFields[11]"] = "status"
        params["returnFields[12]"] = "start_time"
        params["returnFields[13]"] = "response_stats"

        val url = "/v2/app/engagement/questions"

        executeRequest(
            user,
            APIRequest(
                api = APIRequest.API.V2, method = APIRequest.GET, path = url, parameters = params,
                user = user),
            GetCommunityQuestionsCallback(completion)
        )
    }

    fun getCommunityResponses(
        user: User,
        pager: CommunityPager,
        completion: (result: Result<CommunityResponsesResponseDTO>) -> Unit){
        // Paging, sort and question filter all come from pager; the return field list is the same
        // fourteen names as in getCommunityQuestions.
        val params = HashMap<String, String>()
        params["page"] = pager.page.toString()
        params["pageSize"] = pager.pageSize.toString()
        params["sortedBy"] = pager.sortedBy
        params["sortDir"] = pager.sortDir
        params["question_ids"] = pager.questionId.toString()
        params["returnFields[0]"] = "id"
        params["returnFields[1]"] = "identifier"
        params["returnFields[2]"] = "campaign_name"
        params["returnFields[3]"] = "created"
        params["returnFields[4]"] = "expiry"
        params["returnFields[5]"] = "question"
        params["returnFields[6]"] = "question_statuses"
        params["returnFields[7]"] = "response_count"
        params["returnFields[8]"] = "project_type"
        params["returnFields[9]"] = "completed"
        params["returnFields[10]"] = "created_by_email"
        params["returnFields[11]"] = "status"
        params["returnFields[12]"] = "start_time"
        params["returnFields[13]"] = "response_stats"

        val url = "/v2/app/engagement/responses"
        executeRequest(
            user, APIRequest(api = APIRequest.API.V2, method = APIRequest.GET, path = url, parameters = params,
                user = user),
            GetCommunityResponsesCallback(completion)
        )
    }

    fun getEmailVerificationStatus(user: User, onCompletion: (error: NetworkError?, status: EmailVerificationStatus) -> Unit) {
        val params = HashMap<String, String>()
        params["email"] = user.email

        // A GET on V2 through the refreshing overload; GetEmailVerificationStatusCallback also
        // gets the user.
        executeRequest(
            user, APIRequest(
                api = APIRequest.API.V2,
                method = APIRequest.GET,
                path = "/v2/app/email-verify",
                parameters = params,
                user = user),
            GetEmailVerificationStatusCallback(user, onCompletion)
        )
    }

    /**
     * Encrypts the identifier with AES-GCM under a key taken from the raw bytes of a constant
     * string, then passes the result to Base16.encode. The key's byte length must be one AES
     * accepts (16, 24 or 32), or init throws. With no IV given, the cipher picks a random one, so
     * the same identifier gives a different output on each call. GCM appends a 16-byte tag, so a
     * 5-character ASCII identifier gives 21 bytes.
     */
    private fun encryptIdentifierToBase16(identifierString: String) : String {
        val keyString = BaseConstants.USER_IDENTIFIER_ENCRYPTION_KEY
        val keyBytes = keyString.toByteArray()
        val skeySpec = SecretKeySpec(keyBytes, "AES")

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec)
        val encrypted = cipher.doFinal(identifierString.toByteArray())

        val base16 = Base16.encode(encrypted)
        return base16
    }

    /**
     * A new OkHttpClient per call; OKHttpImageCallback below receives the result.
     */
    fun requestDownloadImage(url: String, onCompletion: (bitmap: Bitmap?) -> Unit) {
        val client = OkHttpClient()
        OkHttpRequest(client).GET(url, OKHttpImageCallback(onCompletion))
    }

    /**
     * Decodes the body straight from its stream. BitmapFactory returns null for a missing or
     * undecodable body, so the callback gets null both for that and for a network failure.
     */
    inner class OKHttpImageCallback(val onCompletion: (bitmap: Bitmap?) -> Unit) : Callback {
        override fun onResponse(call: Call, response: okhttp3.Response) {
            val body = response.body
            val bitmap = BitmapFactory.decodeStream(body?.byteStream())
            onCompletion(bitmap)
        }
        override fun onFailure(call: Call, e: IOException) {
            println("Request Failure.")
            onCompletion(null)
        }
    }

    /**
     * Downloads to a random .glb name in the cache directory on a doAsync background task and
     * reports only the bare filename, not the full path; progress is pushed after every chunk
     * written.
     */
    fun requestDownloadARFileOkHttp(url: String, progressListener: Progress.ProgressListener, onCompletion: (fileString: String?) -> Unit) {

        val filename = String.format("%s.glb", UUID.randomUUID().toString())

        // onCompletion gets null after an HTTP error of 400 or above, or after an IOException.
        doAsync (task = {
            val file = File(BaseConstants.cacheDirectory, filename)
            var downloaded: String? = filename
            URL(url).run {
                val connection: HttpURLConnection
                // Both branches yield the same connection; the cast only records the HTTPS type.
                if (url.lowercase().startsWith("https")) {
                    connection = openConnection() as HttpsURLConnection
                } else {
                    connection = openConnection() as HttpURLConnection
                }
                connection.setRequestProperty("User-Agent", BaseConstants.webServiceUserAgent)

            try {
                connection.connect()
                // Any status of 400 or more is thrown as an IOException and caught below, so the
                // error body is never read.
                if (connection.responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
                    throw IOException(connection.responseMessage + " : with " + url)
                } else {
                    val input = connection.inputStream
                    input.use {
                        // Reads at most 16384 bytes at a time. The stream from file.outputStream()
                        // is unbuffered, so file.length() already counts each chunk when progress
                        // is reported.
                        val buffer = ByteArray(16 * 1024)
                        var bytesRead = input.read(buffer)
                        val outputStream = file.outputStream()
                        outputStream.use {
                            while (bytesRead >= 0) {
                                outputStream.write(buffer, 0, bytesRead)
                                // connection.contentLength is -1 when the server sends no length,
                                // so the total passed to the listener can be -1.
                                progressListener.update(file.length(), connection.contentLength.toLong(), false);
                                bytesRead = input.read(buffer)
                            }
                            outputStream.flush()
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                downloaded = null
                }
            }
            onCompletion(downloaded)
        })
    }

    /**
     * Writes a successful body in one read to a random .glb file in the cache directory and
     * reports the bare filename.
     */
    inner class OKHttpARFileCallback(val onCompletion: (fileString: String?) -> Unit) : Callback {
        override fun onResponse(call: Call, response: okhttp3.Response) {
            // An error status is a failed download: no file is written or reported.
            if (!response.isSuccessful) {
                response.close()
                return onCompletion(null)
            }
            val contentType = response.header("content-type", null)
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType)

            val filename = String.format("%s.glb", UUID.randomUUID().toString())
            val f = File(BaseConstants.cacheDirectory, filename)

            val body = response.body
            if (body != null) {
                val sink = f.sink()
                sink.buffer().let {
                    // readByteArray holds the whole body in memory; the nested use blocks close
                    // both the source and the file sink.
                    body.source().use { source ->
                        it.use { bufferedSink ->
                            bufferedSink.write(source.readByteArray())
                        }
                    }
                }
            }

            onCompletion(filename)
        }

        override fun onFailure(call: Call, e: IOException) {
            println("Request Failure.")
            onCompletion(null)
        }
    }

    /**
     * Reports the body's length formatted by getFormatAsFileSize, or null on a network failure.
     */
    fun requestFileSizeOkHttp(url: String, onCompletion: (fileString: String?) -> Unit) {
        val client = OkHttpClient()

        OkHttpRequest(client).GET(url, requestFileSizeOkHttpCallback(onCompletion))
    }

    inner class requestFileSizeOkHttpCallback(val onCompletion: (fileString: String?) -> Unit) : Callback {
        override fun onResponse(call: Call, response: okhttp3.Response) {
            val body = response.body
            // contentLength is -1 when OkHttp does not know the length, and a null body becomes 0;
            // both values reach getFormatAsFileSize.
            val size = body?.contentLength()

            val cleanSize = getFormatAsFileSize(size ?: 0)

            onCompletion(cleanSize)
        }

        override fun onFailure(call: Call, e: IOException) {
            println("Request Failure.")
            onCompletion(null)
        }
    }

    fun requestDownloadFileOkHttp(url: String, onCompletion: (fileString: File?) -> Unit) {
        val client = OkHttpClient()

        OkHttpRequest(client).GET(url, OKHttpFileCallback(onCompletion))
    }

    /**
     * Same flow as OKHttpARFileCallback, but with a .bin name, and it reports the File itself.
     */
    inner class OKHttpFileCallback(val onCompletion: (fileString: File?) -> Unit) : Callback {
        override fun onResponse(call: Call, response: okhttp3.Response) {
            // An error status is a failed download: no file is written or reported.
            if (!response.isSuccessful) {
                response.close()
                return onCompletion(null)
            }
            val contentType = response.header("content-type", null)
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType)

            val filename = String.format("%s.bin", UUID.randomUUID().toString())
            val f = File(BaseConstants.cacheDirectory, filename)

            val body = response.body
            val sink = f.sink()
            sink.buffer().let {
                body?.source().use { source ->
                    it.use { bufferedSink ->
                        bufferedSink.write(source!!.readByteArray())
                    }
                }
            }

            onCompletion(f)
        }

        override fun onFailure(call: Call, e: IOException) {
            println("Request Failure.")
            onCompletion(null)
        }
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create one queue; it
     * is built with Volley's default stack, unlike requestQueue_.
     */
    private val downloadQueue: RequestQueue by lazy { Volley.newRequestQueue(VpmApplication.context) }

    /**
     * Uses one shared Volley queue for all calls. The whole response is held as a byte array, then
     * copied to a random .bin file in the cache directory.
     */
    fun requestDownloadFile(url: String, context: Context, onCompletion: (uri: Uri?) -> Unit) {
        // On a Volley error the callback gets null before the message is logged.
        val request = object : Request<ByteArray>(Request.Method.GET, url, Response.ErrorListener {
            onCompletion(null)
            Log.d("NETWORK", it.localizedMessage ?: it.toString())
        }) {
            // The whole body is kept as bytes, with cache headers parsed so Volley's cache can
            // hold it.
            override fun parseNetworkResponse(response: NetworkResponse): Response<ByteArray> {
                return Response.success(
                        response.data,
                        HttpHeaderParser.parseCacheHeaders(response))
            }

            // Volley calls deliverResponse on the main thread, so the file copy below runs there
            // too.
            override fun deliverResponse(response: ByteArray) {
                val filename = String.format("%s.bin", UUID.randomUUID().toString())
                val f = File(BaseConstants.cacheDirectory, filename)
                var bos: BufferedOutputStream? = null
                try {
                    val bis = ByteArrayInputStream(response)
                    bos = BufferedOutputStream(FileOutputStream(f))
                    val buf = ByteArray(1024)
                    var len: Int
                    while (true) {
                        len = bis.read(buf)
                        // read returns -1 at the end of the array, which stops the loop.
                        if (len <= 0) {
                            break
                        }
                        bos.write(buf, 0, len)
                    }

                    bos.flush()
                    bos.close()
                    bis.close()
                } catch (e: IOException) {
                    // After an IOException the output is closed, ignoring a second failure, and
                    // the callback gets null.
                    e.printStackTrace()
                    try {
                        bos?.close()
                    } catch (ignored: IOException) {
                    }
                    onCompletion(null)
                    return
                }
                // getUriForFile throws IllegalArgumentException unless the authority matches a
                // declared provider whose paths cover the cache directory.
                onCompletion(FileProvider.getUriForFile(context, "com.velvavik.provider", f))
            }
        }
        downloadQueue.add(request)
    }

    fun checkPlayStoreVersion(context: Context) {
        val packageName = context.packageName
    }
}

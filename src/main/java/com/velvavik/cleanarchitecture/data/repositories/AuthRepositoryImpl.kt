/*
 * Implements the authentication repository: it builds form-parameter maps for sign-up, social and
 * email login, token exchange, token verification and token refresh, sends them through AuthApi,
 * and reports each outcome as a single-emission cold flow of BaseResult. Login calls yield a grant
 * token, and requestUserTokens exchanges it for tokens saved in AuthTokenDatabase, which
 * verification and refresh later read. Local user records go through the shared DatabaseController
 * and SessionController singletons, and the session identifier goes into shared preferences.
 * Server error bodies are parsed with Gson into lists of maps, where the last "message" and "code"
 * entries seen are the ones kept.
 */
package com.velvavik.cleanarchitecture.data.repositories

import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.google.gson.Gson
import com.velvavik.BaseConstants
import com.velvavik.Constants
import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.data.common.utils.ErrorResponseArray
import com.velvavik.cleanarchitecture.data.common.utils.LoginErrorResponse
import com.velvavik.cleanarchitecture.data.common.utils.RepositoryException
import com.velvavik.cleanarchitecture.data.network.endpoints.AuthApi
import com.velvavik.cleanarchitecture.data.network.mapping.login.LoginRequest
import com.velvavik.cleanarchitecture.data.network.mapping.login.LoginResponse
import com.velvavik.cleanarchitecture.data.storage.AuthTokenDatabase
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ThirdPartyAuthDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.User
import com.velvavik.model.facebook.FacebookUser
import com.velvavik.model.network.NetworkError
import com.velvavik.model.profile.AuthType
import com.velvavik.model.profile.EmailAuthentication
import com.velvavik.model.profile.ProfileSetup
import com.velvavik.model.profile.SocialAuthentication
import com.velvavik.model.session.SessionController
import com.velvavik.model.social.LoginHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import javax.inject.Inject

/**
 * Receives its API client and token store by injection; every method except getFacebookGraphUser
 * and the private helpers returns a flow that sends the network request only when it is collected.
 */
class AuthRepositoryImpl @Inject constructor(private val authApi: AuthApi,
                                             private val authTokenDatabase: AuthTokenDatabase):
    AuthRepository {

    /**
     * The first block adds only the fields for the chosen auth type: social types send the
     * provider token and signup_type, email sends the password twice (also as verifyPassword), and
     * any other type sends only the shared profile fields below.
     */
    override suspend fun requestUserCreate(profile: ProfileSetup): Flow<BaseResult<Boolean, Exception>> = flow {
        val parameters = HashMap<String, String>()

        when (profile.authType) {
            AuthType.Google -> {
                // A missing social token is sent as an empty string rather than leaving the key
                // out.
                parameters["third_party_access_token"] = profile.socialToken ?: ""
                parameters["signup_type"] = profile.authType.toString()
            }
            AuthType.Facebook -> {
                parameters["fb_access_token"] = profile.socialToken ?: ""
                parameters["signup_type"] = profile.authType.toString()
            }
            AuthType.Email -> {
                parameters["password"] = profile.password
                parameters["verifyPassword"] = profile.password
            }
            else -> {}
        }

        // Profile fields use bracketed keys such as profile[first_name], so the server receives
        // them as a nested profile object in the form data.
        parameters["email"] = profile.email
        parameters["panel_id"] = profile.panel
        parameters["username"] = profile.username
        parameters["profile[birthday_date_formatted]"] = profile.birthday
        parameters["profile[email]"] = profile.email
        parameters["profile[first_name]"] = profile.firstName
        parameters["profile[hometown_location_city]"] = profile.city
        parameters["profile[hometown_location_country]"] = profile.country
        parameters["profile[hometown_location_state]"] = profile.state
        parameters["profile[last_name]"] = profile.lastName
        parameters["profile[panel_id]"] = profile.panel
        parameters["profile[sex]"] = profile.sex

        val response = authApi.create(parameters)
        if (response.isSuccessful) {
            // A successful response with no body makes !! throw inside the flow, so the exception
            // reaches the collector instead of an emitted Error.
            val responseDTO = response.body()!!
            // An existing local user with the returned email is reused, otherwise a new record is
            // added; either way it is filled from the response, saved, and made the session user
            // before Success is emitted.
            var user = DatabaseController.sharedController().getUserForEmail(responseDTO.email)
            if (user == null) {
                user = DatabaseController.sharedController().addUser()
            }

            user.mapFromUserResponseDTO(userResponse = responseDTO)
            DatabaseController.sharedController().updateEntity(user)

            SessionController.sharedController().setUser(user)
            emit(BaseResult.Success(true))
        } else {
            // The error body can be read only once, so it is kept as a string; with Gson, an empty
            // body parses to null, which leads to the "Unknown Error" branch.
            val errorBody = response.errorBody()?.string() ?: ""
            val errorResponse = errorBody?.let { Gson().fromJson(errorBody, LoginErrorResponse::class.java) }
            val errorMessages = errorResponse?.errors
            if (errorMessages != null) {
                var errorMessage = ""
                var errorCode = 0
                // Every entry overwrites the previous values, so the last message and last code
                // win: for [{message:"A",code:3},{message:"B"}] the result is message "B" with
                // code 3.
                for (errors in errorMessages) {
                    val message = errors["message"]
                    if (message != null) {
                        errorMessage = errors["message"] as String
                    }
                    val code = errors["code"]
                    if (code != null) {
                        // Here the code may arrive as a number or as a String.
                        errorCode = code.toString().toDouble().toInt()
                    }
                }

                // 11 is the error code for a user that is already registered.
                if (errorCode == 11) {
                    emit(BaseResult.Error(RepositoryException("A user with that email address already exists.")))
                } else {
                    emit(BaseResult.Error(RepositoryException(errorMessage)))
                }
            } else {
                emit(BaseResult.Error(RepositoryException("Unknown Error")))
            }
        }
    }

    /**
     * Does not return a result; it schedules an asynchronous Graph "me" request and reports back
     * later through onCompletion. A missing access token, a null user object or any exception
     * while parsing all report the same defaultError with a null helper.
     */
    override suspend fun getFacebookGraphUser(onCompletion: (error: Exception?, loginHelper: LoginHelper?) -> Unit) {
        val defaultError = RepositoryException("An error occurred whilst logging in to Facebook. Please check your internet connection and try again.")

        if (AccessToken.getCurrentAccessToken() == null) {
            onCompletion.invoke(defaultError, null)
            return
        }

        // This callback runs when the Graph request completes, after getFacebookGraphUser has
        // already returned.
        val request = GraphRequest.newMeRequest(
            AccessToken.getCurrentAccessToken()
        ) { obj, response ->
            try {
                if (obj == null) {
                    onCompletion.invoke(defaultError, null)
                    return@newMeRequest
                }

                val facebookUser = FacebookUser()
                facebookUser.parseUserData(obj)
                // The token comes from FacebookUser's own lookup, not from the Graph response.
                facebookUser.token = FacebookUser.getFacebookToken()

                onCompletion.invoke(null, LoginHelper.getFor(facebookUser))
            } catch (e: Exception) {
                onCompletion.invoke(defaultError, null)
            }
        }

        val parameters = Bundle()
        // Only these four profile fields are requested from the Graph API.
        parameters.putString("fields", "id,first_name,last_name,email")
        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * Finds the local user by email or creates one, overwrites its name, username and email from
     * the helper, and saves it. facebookID is set from the username. The username is also written
     * to shared preferences as the session user identifier.
     */
    private fun getUserDatabaseObject(loginHelper: LoginHelper): User {
        var user = DatabaseController.sharedController().getUserForEmail(loginHelper.email)
        if (user == null) {
            user = DatabaseController.sharedController().addUser()
        }
        user.firstName = loginHelper.firstName
        user.lastName = loginHelper.lastName
        user.username = loginHelper.username
        user.email = loginHelper.email
        user.facebookID = loginHelper.username

        DatabaseController.sharedController().updateEntity(user)
        val editor = VpmApplication.sharedPreferences.edit()
        editor.putString("com.velvavik.session.user.identifier", user.username)
        editor.apply()

        return user
    }

    /**
     * Everything before the returned flow runs at call time: the local user record and the
     * preferences are updated before any login request, so they stay changed even if the later
     * login fails. An empty username or token skips all of this and returns a Success holding a
     * default ThirdPartyAuthDomain.
     */
    override suspend fun authorizeWithFacebook(loginHelper: LoginHelper): Flow<BaseResult<ThirdPartyAuthDomain, Exception>>{
        val userIdentifier = loginHelper.username
        val socialToken = loginHelper.token
        if (userIdentifier.isEmpty() || socialToken.isEmpty()) {
            return flow {
                emit(BaseResult.Success(ThirdPartyAuthDomain()))
            }
        }
        getUserDatabaseObject(loginHelper)
        val authorization = SocialAuthentication(userIdentifier, socialToken, loginHelper.authType)

        val parameters = HashMap<String, String>()
        parameters["client_id"] = BaseConstants.WEBSERVICE_CLIENT_ID
        parameters["redirect_uri"] = Constants.WEBSERVICE_CALLBACK_URL
        parameters["response_type"] = "code"
        // The Facebook id sent to the server is the helper's username.
        parameters["fb_id"] = authorization.identifier
        parameters["fb_access_token"] = authorization.token
        return flow{
            val response = authApi.login(parameters)
            if (response.isSuccessful) {
                val loginResponseDTO = response.body()!!
                // A successful response without a grant token still emits Success, with an empty
                // grant token.
                val grantToken = loginResponseDTO.grantToken ?: ""

                emit(BaseResult.Success(ThirdPartyAuthDomain(grantToken = grantToken)))
            } else {
                val errorResponse = handleAuthErrorResponse(response)
                // Server code 10 is not reported as an error: it emits Success carrying the
                // loginHelper and no grant token, while every other code emits an Error with the
                // parsed message.
                if (errorResponse.code == 10) {
                    emit(BaseResult.Success(ThirdPartyAuthDomain(loginHelper = loginHelper)))
                } else {
                    emit(BaseResult.Error(RepositoryException(errorResponse.message)))
                }
            }
        }
    }

    /**
     * Follows the same steps as authorizeWithFacebook, but the server receives the token as a
     * third-party access token with a Google signup type and a device marker; the user identifier
     * is used only for the empty check and is not sent.
     */
    override suspend fun authorizeWithGoogle(loginHelper: LoginHelper): Flow<BaseResult<ThirdPartyAuthDomain, Exception>> {
        val userIdentifier = loginHelper.username
        val socialToken = loginHelper.token
        if (userIdentifier.isEmpty() || socialToken.isEmpty()) {
            return flow {
                emit(BaseResult.Success(ThirdPartyAuthDomain()))
            }
        }

        getUserDatabaseObject(loginHelper)
        val authorization = SocialAuthentication(userIdentifier, socialToken, loginHelper.authType)

        val parameters = HashMap<String, String>()
        parameters["client_id"] = BaseConstants.WEBSERVICE_CLIENT_ID
        parameters["redirect_uri"] = Constants.WEBSERVICE_CALLBACK_URL
        parameters["response_type"] = "code"
        parameters["signup_type"] = "Google"
        parameters["third_party_access_token"] = authorization.token
        parameters["device"] = "android"

        return flow{
            val response = authApi.login(parameters)
            if (response.isSuccessful) {
                val loginResponseDTO = response.body()!!
                val grantToken = loginResponseDTO.grantToken ?: ""

                emit(BaseResult.Success(ThirdPartyAuthDomain(grantToken = grantToken)))
            } else {
                val errorResponse = handleAuthErrorResponse(response)
                if (errorResponse.code == 10) {
                    emit(BaseResult.Success(ThirdPartyAuthDomain(loginHelper = loginHelper)))
                } else {
                    emit(BaseResult.Error(RepositoryException(errorResponse.message)))
                }
            }
        }
    }

    /**
     * Has no empty-input check, so the local user record and preferences are always updated first;
     * the email sent is the one just copied onto that record from the helper.
     */
    override suspend fun authorizeWithEmailAddress(loginHelper: LoginHelper): Flow<BaseResult<String, Exception>>{
        val user = getUserDatabaseObject(loginHelper)
        val authorization = EmailAuthentication(user.email, loginHelper.password)

        val parameters = HashMap<String, String>()
        parameters["client_id"] = BaseConstants.WEBSERVICE_CLIENT_ID
        parameters["redirect_uri"] = Constants.WEBSERVICE_CALLBACK_URL
        parameters["response_type"] = "code"
        parameters["email"] = authorization.email
        parameters["password"] = authorization.password

        return flow{
            val response = authApi.login(parameters)
            if (response.isSuccessful) {
                val loginResponseDTO = response.body()!!
                val grantToken = loginResponseDTO.grantToken ?: ""

                emit(BaseResult.Success(grantToken))
            } else {
                val errorResponse = handleAuthErrorResponse(response)
                emit(BaseResult.Error(RepositoryException(errorResponse.message)))
            }
        }
    }

    /**
     * Chains two requests: after a successful login, the grant token is passed to
     * requestUserTokens and that flow's result is re-emitted. Success here therefore means the
     * tokens have already been saved.
     */
    override suspend fun requestUserLogin(loginRequest: LoginRequest): Flow<BaseResult<Boolean, Exception>> =
        flow{
            val parameters = HashMap<String, String>()
            parameters["client_id"] = BaseConstants.WEBSERVICE_CLIENT_ID
            parameters["redirect_uri"] = Constants.WEBSERVICE_CALLBACK_URL
            parameters["response_type"] = "code"
            parameters["email"] = loginRequest.email
            parameters["password"] = loginRequest.password

            val response = authApi.login(parameters)
            if (response.isSuccessful) {
                val loginResponseDTO = response.body()!!
                val grantToken = loginResponseDTO.grantToken ?: ""
                requestUserTokens(grantToken).collect { result ->
                    emit(result)
                }
            } else {
                val errorResponse = handleAuthErrorResponse(response)
                emit(BaseResult.Error(RepositoryException(errorResponse.message)))
            }
        }

    /**
     * Exchanges a grant token for access and refresh tokens using the authorization_code grant,
     * and saves the whole token response before emitting Success.
     */
    override suspend fun requestUserTokens(grantToken: String): Flow<BaseResult<Boolean, Exception>> = flow{
        val parameters = HashMap<String, String>()
        parameters["client_id"] = BaseConstants.WEBSERVICE_CLIENT_ID
        parameters["redirect_uri"] = Constants.WEBSERVICE_CALLBACK_URL
        parameters["grant_type"] = "authorization_code"
        parameters["code"] = grantToken

        val response = authApi.requestUserTokens(parameters)
        if (response.isSuccessful) {
            val tokenResponseDTO = response.body()!!
            authTokenDatabase.insertAuthToken(tokenResponseDTO)
            emit(BaseResult.Success(true))
        } else {
            // The error body text is used as the message here.
            emit(BaseResult.Error(RepositoryException(response.errorBody()?.string() ?: "")))
        }
    }

    /**
     * Sends the stored access token and succeeds only when the id returned by the server matches
     * the current session user's identifier.
     */
    override suspend fun requestUserTokenVerification(): Flow<BaseResult<Boolean, Exception>> = flow{
        val initialToken = authTokenDatabase.getAccessToken()
        val response = authApi.requestUserTokenVerification(initialToken)
        if (response.isSuccessful) {
            // The body is the user's identifier wrapped in quotes.
            val responseString = response.body()!!
            // For a body of "\"42\"", removing the quotes gives "42", which becomes 42L for the
            // comparison; a non-numeric body makes toInt throw inside the flow.
            val responseID = responseString.replace("\"", "")
            val user = SessionController.sharedController().getUser()
            if (user != null && user.identifier == responseID.toInt().toLong()) {
                emit(BaseResult.Success(true))
            } else {
                // Having no session user or a mismatched id both give an Error with an empty
                // message.
                val exception = RepositoryException("")
                emit(BaseResult.Error(exception))
            }
        } else {
            emit(BaseResult.Error(RepositoryException(response.errorBody()?.string() ?: "")))
        }
    }

    /**
     * With no stored refresh token, an Error is emitted and no request is sent. Otherwise the
     * refresh_token grant is used and the new token response replaces the stored one.
     */
    override suspend fun requestUserTokensRefresh(): Flow<BaseResult<Boolean, Exception>> = flow{
        val refreshToken = authTokenDatabase.getRefreshToken()
        if (refreshToken.isEmpty()) {
            emit(BaseResult.Error(RepositoryException("Cannot refresh tokens")))
        } else {
            val parameters = HashMap<String, String>()
            parameters["client_id"] = BaseConstants.WEBSERVICE_CLIENT_ID
            parameters["redirect_uri"] = Constants.WEBSERVICE_CALLBACK_URL
            parameters["grant_type"] = "refresh_token"
            parameters["refresh_token"] = refreshToken

            val response = authApi.requestUserTokensRefresh(parameters)
            if (response.isSuccessful) {
                val tokenResponseDTO = response.body()!!
                authTokenDatabase.insertAuthToken(tokenResponseDTO)
                emit(BaseResult.Success(true))
            } else {
                val errorResponse = response.errorBody()
                val errorBody = errorResponse?.string() ?: ""
                // Refresh errors are parsed as ErrorResponseArray; only the last message is kept
                // and any code is ignored.
                val errorBodyObject = errorBody?.let {
                    Gson().fromJson(
                        errorBody,
                        ErrorResponseArray::class.java
                    )
                }

                val errors = errorBodyObject?.errors
                if (errors != null) {
                    var errorMessage = ""
                    for (error in errors) {
                        val errorMsg = error["message"]
                        if (errorMsg!= null) {
                            errorMessage = error["message"] as String
                        }
                    }
                    emit(BaseResult.Error(RepositoryException(errorMessage)))
                } else {
                    emit(BaseResult.Error(RepositoryException("Unknown Error")))
                }
            }
        }
    }

    /**
     * Turns a failed login response into a NetworkError. Each code must be a String such as "10",
     * which becomes 10, and the last message and code in the list win. When there is no body or no
     * errors list, the result is code 0 with "Unknown Error"; an empty list gives code 0 with an
     * empty message.
     */
    private fun handleAuthErrorResponse(response: Response<LoginResponse>): NetworkError {
        val errorBody = response.errorBody()
        if (errorBody != null) {
            val mLoginErrorResponse: LoginErrorResponse? = Gson().fromJson(errorBody.string(), LoginErrorResponse::class.java)
            val errors = mLoginErrorResponse?.errors
            if (errors != null) {
                var errorCode = 0
                var errorMessage = ""
                for (error in errors) {
                    val errorMsg = error["message"]
                    if (errorMsg!= null) {
                        errorMessage = error["message"] as String
                    }
                    val errorCd = error["code"]
                    if (errorCd!= null) {
                        errorCode = (error["code"] as String).toInt()
                    }
                }
                return NetworkError(errorCode, errorMessage)

            }
        }
        // Code 0 never equals 10, so callers treat this fallback as an ordinary error.
        val errorMessage = "Unknown Error"
        return NetworkError(0, errorMessage)
    }
}

/*
 * Runs the login screen's auth, token, user and panel use cases in viewModelScope and publishes
 * their progress as LoginActivityState values on one MutableStateFlow. Each request method
 * launches a coroutine that collects one use case flow. Helper objects are handed this view model
 * to handle start, errors and emitted values, so they can write back through state, loading,
 * setLoading and showToast. The screen observes mState. Connectivity, onboarding-flag and
 * form-validation helpers run synchronously and touch no state.
 */
package com.velvavik.cleanarchitecture.presentation.login.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.preference.PreferenceManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvavik.cleanarchitecture.data.network.mapping.login.LoginRequest
import com.velvavik.cleanarchitecture.domain.usecases.auth.GetFacebookGraphUserUseCase
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithFacebookUseCase
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithGoogleUseCase
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestUserTokensUseCase
import com.velvavik.cleanarchitecture.domain.usecases.auth.UserTokenVerificationUseCase
import com.velvavik.cleanarchitecture.domain.usecases.auth.UserTokensRefreshUseCase
import com.velvavik.cleanarchitecture.domain.usecases.login.LoginUseCase
import com.velvavik.cleanarchitecture.domain.usecases.panels.RequestPanelsUseCase
import com.velvavik.cleanarchitecture.domain.usecases.user.RequestUserUseCase
import com.velvavik.cleanarchitecture.domain.usecases.zendesk.LoginZendeskUserUseCase
import com.velvavik.model.database.User
import com.velvavik.model.social.LoginHelper
import com.velvavik.model.validator.Validator
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

class LoginViewModel @Inject constructor(
    private val requestPanels: RequestPanelsUseCase,
    private val getFacebookGraphUserUseCase: GetFacebookGraphUserUseCase,
    private val authorizeWithFacebookUseCase: RequestAuthorizeWithFacebookUseCase,
    private val authorizeWithGoogleUseCase: RequestAuthorizeWithGoogleUseCase,
    private val loginUseCase: LoginUseCase,
    private val requestUserTokensUseCase: RequestUserTokensUseCase,
    private val tokenVerificationUseCase: UserTokenVerificationUseCase,
    private val tokensRefreshUseCase: UserTokensRefreshUseCase,
    private val requestUserUseCase: RequestUserUseCase,
    private val loginZendeskUserUseCase: LoginZendeskUserUseCase
) : ViewModel() {

    /**
     * Single writable source of screen state; every write replaces the previous value. StateFlow
     * keeps only the latest value, so a slow collector can miss a short-lived state, such as a
     * toast that is quickly followed by IsLoading.
     */
    internal val state = MutableStateFlow<LoginActivityState>(LoginActivityState.Init)

    /**
     * Read-only view of state for the screen; writes stay inside this module through state,
     * loading, setLoading and showToast.
     */
    val mState: StateFlow<LoginActivityState> get() = state

    /**
     * The step an onStart block marks as loading; setting it publishes IsLoading for that step.
     * Its setter gets its own JVM name, apart from setLoading.
     */
    @set:JvmName("setLoadingStep")
    internal var loading: LoginLoadingState = LoginLoadingState.None
        set(value) {
            // The backing field is stored before publishing, so anything reading loading during
            // setLoading already sees the new step.
            field = value
            setLoading(value)
        }

    fun requestPanels() {
        viewModelScope.launch {
            // No onStart stage here, so requesting panels publishes no IsLoading state of its own.
            requestPanels.execute()
                .catch { RequestPanelsCatch(this@LoginViewModel)(this, it) }
                .collect(RequestPanelsCollector(this@LoginViewModel))
        }
    }

    fun getFacebookGraphUser() {
        viewModelScope.launch {
            // Callback-based rather than flow-based. An exception is toasted with its message, or
            // an empty string if it has none. A non-null helper chains straight into
            // authoriseWithFacebook, which launches a second coroutine. A null helper with no
            // exception does nothing.
            getFacebookGraphUserUseCase.execute { exception, loginHelper ->
                if (exception != null) {
                    showToast(exception.message.orEmpty())
                } else {
                    loginHelper?.let { authoriseWithFacebook(it) }
                }
            }
        }
    }

    fun authoriseWithFacebook(loginHelper: LoginHelper) {
        viewModelScope.launch {
            authorizeWithFacebookUseCase.execute(loginHelper)
                .onStart { AuthoriseWithFacebookOnStart(this@LoginViewModel)(this) }
                .catch { AuthoriseWithFacebookCatch(this@LoginViewModel)(this, it) }
                .collect(AuthoriseWithFacebookCollector(this@LoginViewModel))
        }
    }

    fun authoriseWithGoogle(loginHelper: LoginHelper) {
        viewModelScope.launch {
            authorizeWithGoogleUseCase.execute(loginHelper)
                .onStart { AuthoriseWithGoogleOnStart(this@LoginViewModel)(this) }
                .catch { AuthoriseWithGoogleCatch(this@LoginViewModel)(this, it) }
                .collect(AuthoriseWithGoogleCollector(this@LoginViewModel))
        }
    }

    fun requestUserTokensUseCase(grant: String) {
        viewModelScope.launch {
            // The grant string is passed through unchanged, and the collector is typed for Boolean
            // results, like the verification and refresh calls below.
            requestUserTokensUseCase.execute(grant)
                .onStart(LoginViewModelRequestUserTokensUseCaseStarter(this@LoginViewModel))
                .catch(LoginViewModelRequestUserTokensUseCaseErrorHandler(this@LoginViewModel))
                .collect(LoginViewModelRequestUserTokensUseCaseCollector<Boolean>(this@LoginViewModel))
        }
    }

    fun login(loginRequest: LoginRequest) {
        viewModelScope.launch {
            // The same pattern holds for every use case call: onStart marks the step as loading,
            // catch clears it and toasts a thrown exception, and the collector turns each emitted
            // result into the state the screen acts on.
            loginUseCase.execute(loginRequest)
                .onStart { LoginOnStart(this@LoginViewModel)(this) }
                .catch { LoginCatch(this@LoginViewModel)(this, it) }
                .collect(LoginCollector(this@LoginViewModel))
        }
    }

    fun requestUserTokenVerification() {
        viewModelScope.launch {
            tokenVerificationUseCase.execute()
                .onStart(LoginViewModelRequestUserTokenVerificationStarter(this@LoginViewModel))
                .catch(LoginViewModelRequestUserTokenVerificationErrorHandler(this@LoginViewModel))
                .collect(LoginViewModelRequestUserTokenVerificationCollector<Boolean>(this@LoginViewModel))
        }
    }

    fun requestUserTokensRefresh() {
        viewModelScope.launch {
            tokensRefreshUseCase.execute()
                .onStart(LoginViewModelRequestUserTokensRefreshStarter(this@LoginViewModel))
                .catch(LoginViewModelRequestUserTokensRefreshErrorHandler(this@LoginViewModel))
                .collect(LoginViewModelRequestUserTokensRefreshCollector<Boolean>(this@LoginViewModel))
        }
    }

    fun requestUserData() {
        viewModelScope.launch {
            // Unlike the token calls, the start stage is a lambda, and the collector is typed for
            // User results.
            requestUserUseCase.execute()
                .onStart { RequestUserDataOnStart(this@LoginViewModel)(this) }
                .catch(LoginViewModelRequestUserDataErrorHandler(this@LoginViewModel))
                .collect(LoginViewModelRequestUserDataCollector<User>(this@LoginViewModel))
        }
    }

    fun isOnline(context: Context): Boolean {
        // Reading network state this way needs the ACCESS_NETWORK_STATE permission.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Capabilities are null when there is no active network, so the method falls through to
        // false.
        if (capabilities != null) {
            // Only the transport type is checked, not whether the network actually reaches the
            // internet. A network with none of these three transports counts as offline.
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    return true
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    return true
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    return true
                }
            }
        }
        return false
    }

    internal fun setLoading(loadingState: LoginLoadingState) {
        // Every loading change is also printed to standard output.
        println("LoginLoadingState: $loadingState")
        state.value = LoginActivityState.IsLoading(loadingState)
    }

    fun hideLoading() {
        // Hiding publishes IsLoading(None) instead of returning to Init, so the screen must treat
        // the None step as not loading.
        state.value = LoginActivityState.IsLoading(LoginLoadingState.None)
    }

    internal fun showToast(message: String) {
        state.value = LoginActivityState.ShowToast(message)
    }

    fun hasSeenOnBoarding(context: Context): Boolean {
        // Reads the default shared preferences, so the key must be written to that same file
        // elsewhere. The result is false until it has been set.
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("has_seen_on_boarding", false)
    }

    /**
     * Returns an empty string when both fields pass, otherwise the messages joined with a trailing
     * newline each. For example, a bad email plus an empty password gives "Please enter your email
     * address\nPlease enter your password\n". A whitespace-only password passes, since only
     * emptiness is checked.
     */
    fun validate(email: String, password: String): String {
        val list = ArrayList<String>()
        if (!Validator.isValidEmail(email)) {
            list.add("Please enter your email address")
        }

        if (password.isEmpty()) {
            list.add("Please enter your password")
        }

        return if (list.size > 0) {
            val builder = StringBuilder()
            for (item in list) {
                builder.append(item).append("\n")
            }
            // This inner return leaves the function directly with the built text; the result
            // equals what the if expression would yield.
            return builder.toString()
        } else {
            ""
        }
    }

}

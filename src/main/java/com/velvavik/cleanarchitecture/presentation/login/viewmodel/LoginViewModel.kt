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

    private val state = MutableStateFlow<LoginActivityState>(LoginActivityState.Init)

    fun getMState(): StateFlow<LoginActivityState> {
        return state
    }

    fun requestPanels() {
        viewModelScope.launch {
            // Unlike the other calls, this one sets no loading state before it starts.
            requestPanels.execute()
                .catch { throwable -> showToast(throwable.message.orEmpty()) }
                .collect { hideLoading() }
        }
    }

    fun getFacebookGraphUser() {
        viewModelScope.launch {
            // The result arrives through a callback, and authoriseWithFacebook then starts its own
            // coroutine.
            getFacebookGraphUserUseCase.execute { exception, loginHelper ->
                if (exception != null) {
                    showToast(exception.message.orEmpty())
                } else {
                    // A null helper with no exception does nothing: there is no toast and no state
                    // change.
                    loginHelper?.let { authoriseWithFacebook(it) }
                }
            }
        }
    }

    fun authoriseWithFacebook(loginHelper: LoginHelper) {
        viewModelScope.launch {
            authorizeWithFacebookUseCase.execute(loginHelper)
                .onStart { setLoading(LoginLoadingState.None) }
                .catch { throwable -> showToast(throwable.message.orEmpty()) }
                .collect { hideLoading() }
        }
    }

    fun authoriseWithGoogle(loginHelper: LoginHelper) {
        viewModelScope.launch {
            authorizeWithGoogleUseCase.execute(loginHelper)
                .onStart { setLoading(LoginLoadingState.None) }
                .catch { throwable -> showToast(throwable.message.orEmpty()) }
                .collect { hideLoading() }
        }
    }

    fun requestUserTokensUseCase(grant: String) {
        viewModelScope.launch {
            requestUserTokensUseCase.execute(grant)
                .onStart { setLoading(LoginLoadingState.None) }
                .catch { throwable -> showToast(throwable.message.orEmpty()) }
                .collect { hideLoading() }
        }
    }

    fun login(loginRequest: LoginRequest) {
        viewModelScope.launch {
            // The same pattern holds for every use case call below. On failure, catch shows a
            // toast and emits nothing, so hideLoading is skipped and the state stays at ShowToast.
            // On success, hideLoading runs once per emitted value, and a flow that emits nothing
            // leaves the loading state as set.
            loginUseCase.execute(loginRequest)
                .onStart { setLoading(LoginLoadingState.None) }
                .catch { throwable -> showToast(throwable.message.orEmpty()) }
                .collect { hideLoading() }
        }
    }

    fun requestUserTokenVerification() {
        viewModelScope.launch {
            tokenVerificationUseCase.execute()
                .onStart { setLoading(LoginLoadingState.None) }
                .catch { throwable -> showToast(throwable.message.orEmpty()) }
                .collect { hideLoading() }
        }
    }

    fun requestUserTokensRefresh() {
        viewModelScope.launch {
            tokensRefreshUseCase.execute()
                .onStart { setLoading(LoginLoadingState.None) }
                .catch { throwable -> showToast(throwable.message.orEmpty()) }
                .collect { hideLoading() }
        }
    }

    fun requestUserData() {
        viewModelScope.launch {
            requestUserUseCase.execute()
                .onStart { setLoading(LoginLoadingState.None) }
                .catch { throwable -> showToast(throwable.message.orEmpty()) }
                .collect { hideLoading() }
        }
    }

    /**
     * Returns true only when the active network has a cellular, Wi-Fi or Ethernet transport. No
     * active network gives null capabilities and so false, as does any other transport such as VPN
     * or Bluetooth. It checks the transport alone, not whether the internet is actually reachable.
     */
    fun isOnline(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (capabilities != null) {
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

    private fun setLoading(loadingSate: LoginLoadingState) {
        println("LoginLoadingState: $loadingSate")
        state.value = LoginActivityState.IsLoading(loadingSate)
    }

    fun hideLoading() {
        state.value = LoginActivityState.IsLoading(LoginLoadingState.None)
    }

    private fun showToast(message: String) {
        state.value = LoginActivityState.ShowToast(message)
    }

    /**
     * Defaults to false when the flag has never been written.
     */
    fun hasSeenOnBoarding(context: Context): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("has_seen_on_boarding", false)
    }

    /**
     * Returns "" when both fields pass. Otherwise each message ends with "\n", so two failures
     * give "Please enter your email address\nPlease enter your password\n". Only an empty password
     * is rejected, so a password of whitespace passes.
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
            return builder.toString()
        } else {
            ""
        }
    }

}

/*
 * Runs the terms screen's user-creation, sign-in and token requests through domain use cases in
 * viewModelScope and publishes every outcome as a TermsActivityState on one StateFlow. Each public
 * action launches a coroutine that collects a use case's flow: onStart posts an IsLoading state, a
 * thrown exception clears loading and posts ShowToast, and each BaseResult becomes either
 * ErrorTerms or a success state. All methods write the same MutableStateFlow, so the screen sees
 * only the latest value and quick successive writes can be conflated. authorise picks a flow by
 * auth type, and requestTokens takes a grant token string, the kind the Facebook and Google paths
 * put into Authorise.
 */
package com.velvavik.cleanarchitecture.presentation.login.terms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithEmailUseCase
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithFacebookUseCase
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithGoogleUseCase
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestUserCreateUseCase
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestUserTokensUseCase
import com.velvavik.cleanarchitecture.domain.usecases.email.VerifyEmailUseCase
import com.velvavik.cleanarchitecture.domain.usecases.zendesk.GetZendeskAuthTokenUseCase
import com.velvavik.cleanarchitecture.domain.usecases.zendesk.LoginZendeskUserUseCase
import com.velvavik.model.profile.AuthType
import com.velvavik.model.profile.ProfileSetup
import com.velvavik.model.social.LoginHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class TermsViewModel @Inject constructor(
    private val requestUserCreateUseCase: RequestUserCreateUseCase,
    private val authorizeWithEmailUseCase: RequestAuthorizeWithEmailUseCase,
    private val authorizeWithFacebookUseCase: RequestAuthorizeWithFacebookUseCase,
    private val authorizeWithGoogleUseCase: RequestAuthorizeWithGoogleUseCase,
    private val verifyEmailUseCase: VerifyEmailUseCase,
    private val requestUserTokensUseCase: RequestUserTokensUseCase,
    private val getZendeskAuthTokenUseCase: GetZendeskAuthTokenUseCase,
    private val loginZendeskUserUseCase: LoginZendeskUserUseCase
) : ViewModel() {


    /**
     * Starts at Init. It is the only mutable state and every method below overwrites it.
     */
    private val state: MutableStateFlow<TermsActivityState> = MutableStateFlow(TermsActivityState.Init)
    /**
     * Hands out the same flow typed as read-only StateFlow, so observers can collect it but cannot
     * set values.
     */
    val mState: StateFlow<TermsActivityState> get() = state

    fun requestUserCreate(profile: ProfileSetup) {
        viewModelScope.launch {
            requestUserCreateUseCase.execute(profile)
                .onStart { setLoading(TermsLoadingState.CreatingUser) }
                .catch { e ->
                    hideLoading()
                    // Suspends briefly so a collector has a chance to pick up IsLoading(None)
                    // before ShowToast replaces it. StateFlow keeps only its newest value.
                    yield()
                    // A null message becomes the text "null", because Kotlin's toString on a null
                    // String? returns that string.
                    showToast(e.message.toString())
                }
                .collect { result ->
                    hideLoading()
                    when (result) {
                        is BaseResult.Error -> {
                            // Requires rawResponse to hold an Exception, since the cast is
                            // unchecked beyond the runtime type.
                            state.value = TermsActivityState.ErrorTerms(result.rawResponse as Exception)
                        }
                        is BaseResult.Success -> {
                            // Success posts the use case's data unchanged. Loading was already
                            // cleared above, so the screen goes from IsLoading(None) to
                            // CreateUser.
                            state.value = TermsActivityState.CreateUser(result.data)
                        }
                    }
                }
        }
    }

    /**
     * Only Email, Facebook and Google start work. Any other auth type returns at once, with no
     * loading state and no change to state.
     */
    fun authorise(loginHelper: LoginHelper) {
        when (loginHelper.authType) {
            AuthType.Email -> authorizeWithEmailUseCase(loginHelper)
            AuthType.Facebook -> {
                authoriseWithFacebook(loginHelper)
            }
            AuthType.Google -> {
                authoriseWithGoogle(loginHelper)
            }
            else -> {}
        }
    }

    /**
     * Follows the same pattern as requestUserCreate, but shows the Authorising loading label and
     * puts the success data straight into Authorise.
     */
    private fun authorizeWithEmailUseCase(loginHelper: LoginHelper) {
        viewModelScope.launch {
            authorizeWithEmailUseCase.execute(loginHelper)
                .onStart { setLoading(TermsLoadingState.Authorising) }
                .catch { e ->
                    hideLoading()
                    yield()
                    showToast(e.message.toString())
                }
                .collect { result ->
                    hideLoading()
                    when (result) {
                        is BaseResult.Error -> {
                            state.value = TermsActivityState.ErrorTerms(result.rawResponse as Exception)
                        }
                        is BaseResult.Success -> {
                            state.value = TermsActivityState.Authorise(result.data)
                        }
                    }
                }
        }
    }

    /**
     * Unlike the email path, collect does not call hideLoading. The result state simply replaces
     * IsLoading, because the flow holds one value.
     */
    private fun authoriseWithFacebook(loginHelper: LoginHelper) {
        viewModelScope.launch {
            authorizeWithFacebookUseCase.execute(loginHelper)
                .onStart { setLoading(TermsLoadingState.Authorising) }
                .catch { e ->
                    hideLoading()
                    yield()
                    showToast(e.message.toString())
                }
                .collect { result ->
                    when (result) {
                        is BaseResult.Error -> {
                            state.value = TermsActivityState.ErrorTerms(result.rawResponse as Exception)
                        }
                        is BaseResult.Success -> {
                            // A null grantToken is posted as an empty string, so observers always
                            // receive a non-null String.
                            state.value = TermsActivityState.Authorise(result.data.grantToken ?: "")
                        }
                    }
                }
        }
    }

    /**
     * Mirrors authoriseWithFacebook, with the Google use case.
     */
    private fun authoriseWithGoogle(loginHelper: LoginHelper) {
        viewModelScope.launch {
            authorizeWithGoogleUseCase.execute(loginHelper)
                .onStart { setLoading(TermsLoadingState.Authorising) }
                .catch { e ->
                    hideLoading()
                    yield()
                    showToast(e.message.toString())
                }
                .collect { result ->
                    when (result) {
                        is BaseResult.Error -> {
                            state.value = TermsActivityState.ErrorTerms(result.rawResponse as Exception)
                        }
                        is BaseResult.Success -> {
                            state.value = TermsActivityState.Authorise(result.data.grantToken ?: "")
                        }
                    }
                }
        }
    }

    /**
     * On success, the use case's data is posted as RefreshTokens. Exceptions end in a toast and
     * BaseResult errors end in ErrorTerms, as in the other flows.
     */
    fun requestTokens(grantToken: String) {
        viewModelScope.launch {
            requestUserTokensUseCase.execute(grantToken)
                .onStart { setLoading(TermsLoadingState.GettingRefreshTokens) }
                .catch { e ->
                    hideLoading()
                    yield()
                    showToast(e.message.toString())
                }
                .collect { result ->
                    hideLoading()
                    when (result) {
                        is BaseResult.Error -> {
                            state.value = TermsActivityState.ErrorTerms(result.rawResponse as Exception)
                        }
                        is BaseResult.Success -> {
                            state.value = TermsActivityState.RefreshTokens(result.data)
                        }
                    }
                }
        }
    }

    /**
     * Only toggles loading. Both emitted values and exceptions end with IsLoading(None), and no
     * toast, error or success state is posted, so the screen cannot tell whether sending worked.
     */
    fun requestEmailVerificationEmail(email: String) {
        viewModelScope.launch {
            verifyEmailUseCase.execute(email)
                .onStart { setLoading(TermsLoadingState.Loading) }
                .catch {
                    hideLoading()
                }
                .collect { hideLoading() }
        }
    }

    /**
     * Wraps the stage label in IsLoading so the screen can show which request is running.
     */
    private fun setLoading(loadingState: TermsLoadingState) {
        state.value = TermsActivityState.IsLoading(loadingState)
    }

    /**
     * Public so the screen can also clear loading itself. None serves as the "nothing in progress"
     * label.
     */
    fun hideLoading() {
        state.value = TermsActivityState.IsLoading(TermsLoadingState.None)
    }

    /**
     * Routes toasts through the shared state instead of a one-off event, so a later write replaces
     * the message.
     */
    private fun showToast(message: String) {
        state.value = TermsActivityState.ShowToast(message)
    }
}

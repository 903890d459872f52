/*
 * Decides at launch whether a stored session can be reused or the user must sign in, and drives
 * every login path through one state flow from the view model. onCreate shows the loading overlay,
 * starts collecting state, reports push-notification opens and then checks the session. The email
 * and social fragments report taps through the two listener interfaces. Facebook results arrive
 * through a CallbackManager fed from onActivityResult. Token or login success leads to a user
 * fetch and then the main screen, while a failed verification tries a refresh before the login
 * screens are shown.
 */
package com.velvavik.cleanarchitecture.presentation.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.velvavik.BaseConstants
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.data.network.mapping.login.LoginRequest
import com.velvavik.cleanarchitecture.domain.entities.ThirdPartyAuthDomain
import com.velvavik.cleanarchitecture.presentation.common.extensions.showGenericAlertDialog
import com.velvavik.cleanarchitecture.presentation.common.extensions.showToast
import com.velvavik.cleanarchitecture.presentation.login.create.CreateProfileActivity
import com.velvavik.cleanarchitecture.presentation.login.fragment.EmailLoginFragment
import com.velvavik.cleanarchitecture.presentation.login.fragment.SocialLoginFragment
import com.velvavik.cleanarchitecture.presentation.login.listeners.EmailLoginListener
import com.velvavik.cleanarchitecture.presentation.login.listeners.SocialLoginListener
import com.velvavik.cleanarchitecture.presentation.login.password.ForgotPasswordActivity
import com.velvavik.cleanarchitecture.presentation.login.viewmodel.LoginActivityState
import com.velvavik.cleanarchitecture.presentation.login.viewmodel.LoginLoadingState
import com.velvavik.cleanarchitecture.presentation.login.viewmodel.LoginViewModel
import com.velvavik.databinding.ActivityLoginBinding
import com.velvavik.login.OnBoardingVideoActivity
import com.velvavik.model.database.User
import com.velvavik.model.debug.Login
import com.velvavik.model.profile.AuthType
import com.velvavik.model.session.SessionController
import com.velvavik.model.social.LoginHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Implements both fragment listener interfaces so the email and social fragments hand their button
 * taps to this activity.
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity(), SocialLoginListener, EmailLoginListener {
    private lateinit var binding: ActivityLoginBinding
    /**
     * Set when a Facebook login starts and cleared on success, cancel or any failure routed
     * through loginDidFail; while it is true, further Facebook taps are ignored.
     */
    private var loggingIn = false
    /**
     * Stays null until registerFacebookCallback runs, so a non-null value also means the callback
     * is already registered.
     */
    private var callbackManager: CallbackManager? = null

    private val viewModel: LoginViewModel by viewModels()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The overlay stays up until the login fragments are shown, a login fails or the main
        // screen opens.
        binding.loadingLayout.visibility = View.VISIBLE
        // Collection runs only while the activity is at least STARTED, so state handlers never run
        // while it is in the background.
        observe()
        handleExtras()
        checkUserSession()
    }

    /**
     * Any extras at all count as a push-notification open; a missing or non-String "type" is
     * reported as an empty string.
     */
    private fun handleExtras() {
        if (intent.extras != null) {
            val type = intent.extras!!["type"]
            if (type is String) {
                VpmApplication.analyticsController.handleOpenPushNotification(type)
            } else {
                VpmApplication.analyticsController.handleOpenPushNotification("")
            }
        }
    }

    /**
     * The tag lookup stops a second copy being added when setupActivityForLoggingIn runs again,
     * for example after a login error; a destroyed manager would make the commit throw.
     */
    private fun loadEmailLoginFragment() {
        if (!supportFragmentManager.isDestroyed &&
            supportFragmentManager.findFragmentByTag("EMAIL_LOGIN_FRAGMENT") == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.email_validation_fragment,
                    EmailLoginFragment.newInstance(),
                    "EMAIL_LOGIN_FRAGMENT"
                )
                .commit()
        }
    }

    /**
     * Same guard as the email fragment, for the social login container.
     */
    private fun loadSocialLoginFragment() {
        if (!supportFragmentManager.isDestroyed &&
            supportFragmentManager.findFragmentByTag("SOCIAL_LOGIN_FRAGMENT") == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.social_login_fragment,
                    SocialLoginFragment.newInstance(),
                    "SOCIAL_LOGIN_FRAGMENT"
                )
                .commit()
        }
    }

    /**
     * A stored user is checked against the server instead of being trusted; with no user the login
     * screens are shown. When offline with a stored user, the stored session is used and the main
     * screen is opened without the server check.
     */
    private fun checkUserSession() {
        if (SessionController.sharedController().user != null) {
            if (!viewModel.isOnline(this)) {
                logUserIn()
                return
            }
            // The answer arrives later as a TokenVerification state.
            viewModel.requestUserTokenVerification()
        } else {
            setupActivityForLoggingIn()
        }
    }

    override fun didPressLogin(email: String, password: String) {
        var emailAddress = email
        var pword = password

        // If Login calls this lambda for the entered address, its credentials replace what was
        // typed; otherwise the typed values are used as they are.
        Login.getLoginCredentialsForDebugUser(emailAddress) {
            emailAddress = it.email
            pword = it.password
        }

        val validation = viewModel.validate(emailAddress, pword)
        // An empty message means the input passed validation; otherwise the message is shown and
        // no request is sent.
        if (validation.isNotEmpty()) {
            showAlertDialog("Error", validation)
            return
        }

        val request = LoginRequest(
            emailAddress,
            pword
        )
        // The outcome comes back through the state flow, not as a return value.
        viewModel.login(request)
    }

    private fun observe() {
        viewModel.mState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { handleStateChange(it) }
            .launchIn(lifecycleScope)
    }

    /**
     * Each state moves the flow on: token or login success asks for user data, SuccessUser opens
     * the main screen, and a failed verification leads to a refresh.
     */
    private fun handleStateChange(state: LoginActivityState) {
        when (state) {
            is LoginActivityState.Init -> { }
            is LoginActivityState.GotFacebookGraphUser  -> handleGotFacebookGraphUser(state.loginHelper)
            is LoginActivityState.AuthorisingWithThirdParty  -> handleAuthorisingWithThirdParty(state.thirdPartyAuth)
            is LoginActivityState.UserToken  -> handleAuthToken(state.success)
            is LoginActivityState.TokenVerification  -> handleTokenVerification(state.success)
            is LoginActivityState.TokenRefresh  -> handleTokenRefresh(state.success)
            is LoginActivityState.SuccessLogin  -> handleSuccessLogin(state.success)
            is LoginActivityState.SuccessUser  -> handleSuccessUser(state.user)
            is LoginActivityState.ErrorLogin  -> handleErrorLogin(state.rawResponse)
            is LoginActivityState.ShowToast  -> showToast(message = state.message)
            is LoginActivityState.IsLoading  -> handleLoading(state.loadingState)
        }
    }

    private fun handleGotFacebookGraphUser(loginHelper: LoginHelper) {
        viewModel.authoriseWithFacebook(loginHelper)
    }
    /**
     * Both checks run independently, so a result carrying a helper and a grant token would open
     * profile creation and also request tokens.
     */
    private fun handleAuthorisingWithThirdParty(thirdPartyAuth: ThirdPartyAuthDomain) {
        thirdPartyAuth.loginHelper?.let {
            startRegistrationActivity(it)
        }

        thirdPartyAuth.grantToken?.let {
            viewModel.requestUserTokensUseCase(it)
        }
    }

    private fun handleAuthToken(success: Boolean) {
        // The success flag is not checked; user data is requested either way.
        viewModel.requestUserData()
    }

    private fun handleTokenVerification(success: Boolean) {
        if (success) {
            logUserIn()
        } else {
            // The refresh result arrives as a TokenRefresh state.
            viewModel.requestUserTokensRefresh()
        }
    }

    private fun handleTokenRefresh(success: Boolean) {
        if (success) {
            logUserIn()
        } else {
            // A failed refresh ends the stored session, because setupActivityForLoggingIn logs
            // out.
            setupActivityForLoggingIn()
        }
    }

    private fun handleSuccessLogin(success: Boolean) {
        // As with the token state, the flag is ignored and user data is always requested.
        viewModel.requestUserData()
    }
    private fun handleSuccessUser(user: User) {
        logUserIn()
    }
    private fun handleErrorLogin(response: Exception) {
        hideProgressDialog()
        setupActivityForLoggingIn()
        // A null exception message gives an empty dialog text.
        showGenericAlertDialog(response.message ?: "")
    }

    /**
     * The token-related steps share one title and message, the user-fetch steps share another,
     * None hides the dialog, and any other value leaves it as it is.
     */
    private fun handleLoading(state: LoginLoadingState) {
        when(state)  {
            LoginLoadingState.AuthorisingWithFacebook,
            LoginLoadingState.AuthorisingWithGoogle,
            LoginLoadingState.Login,
            LoginLoadingState.GettingToken,
            LoginLoadingState.TokenVerification,
            LoginLoadingState.TokenRefresh -> {
                showProgressDialog(
                    getString(R.string.login_token_title),
                    getString(R.string.login_token_message)
                )
            }
            LoginLoadingState.GettingUser,
            LoginLoadingState.ZendeskAuth -> {
                showProgressDialog(
                    getString(R.string.login_user_title),
                    getString(R.string.login_user_message)
                )
            }
            LoginLoadingState.None -> {
                hideProgressDialog()
            }
            else -> {}
        }
    }

    private fun logUserIn() {
        startMainActivity()
    }

    private fun setupActivityForLoggingIn() {
        // Clearing the session first means a user that failed verification is not reused on the
        // next launch.
        SessionController.sharedController().logout()
        hideProgressDialog()

        viewModel.requestPanels()

        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise.
        runOnUiThread {
            if (!viewModel.hasSeenOnBoarding(this)) {
                // The overlay is left visible here because the onboarding screen replaces this
                // activity.
                openOnBoardingActivity()
            } else {
                loadEmailLoginFragment()
                loadSocialLoginFragment()
                registerFacebookCallback()
                binding.loadingLayout.visibility = View.GONE
            }
        }
    }

    override fun didPressRegister() {
        // Email sign-up goes through the same profile-creation screen as social sign-ups, with an
        // email helper.
        startRegistrationActivity(LoginHelper(AuthType.Email))
    }

    override fun didSignInWithGoogle(account: GoogleSignInAccount) {
        // The dialog is shown here directly; the view model's loading states take over after the
        // call.
        showProgressDialog(
            getString(R.string.login_operation_title), getString(R.string.login_operation_message)
        )
        viewModel.authoriseWithGoogle(LoginHelper.getFor(account))
    }

    override fun didPressSignInWithFacebook() {
        if (loggingIn) {
            return
        }
        loggingIn = true
        LoginManager.getInstance()
                .logInWithReadPermissions(this, BaseConstants.facebookPermissions)
    }

    /**
     * Returns early on later calls, so the callback is registered once per activity instance.
     */
    private fun registerFacebookCallback() {
        if (callbackManager != null) {
            return
        }
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance()
                .registerCallback(callbackManager!!, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        loggingIn = false
                        showProgressDialog(
                            getString(R.string.login_operation_title),
                            getString(R.string.login_operation_message)
                        )
                        viewModel.getFacebookGraphUser()
                    }

                    override fun onCancel() {
                        loggingIn = false
                    }

                    override fun onError(exception: FacebookException) {
                        // Going through socialLoginDidFail also clears loggingIn, so the button
                        // works again.
                        socialLoginDidFail(exception.localizedMessage)
                    }
                })
    }

    // on login, the callback manager takes over, and if not added here the callback manager won't be called
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (callbackManager != null) {
            // Every result is passed on, whatever its request code, including the forgot-password
            // result.
            callbackManager!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun socialLoginDidFail(error: String) {
        loginDidFail(error)
    }

    private fun loginDidFail(error: String) {
        loggingIn = false
        hideProgressDialog()
        binding.loadingLayout.visibility = View.GONE

        showAlertDialog("Error", " $error")
    }

    private fun startRegistrationActivity(socialLoginHelper: LoginHelper) {
        // The session is cleared before profile creation so that a stored user does not carry over
        // into the new account.
        SessionController.sharedController().logout()

        hideProgressDialog()
        val intent = Intent(this@LoginActivity, CreateProfileActivity::class.java)
        // putExtra accepts this only because LoginHelper is Parcelable or Serializable.
        intent.putExtra("Social_Account", socialLoginHelper)
        startActivity(intent)
    }

    private fun startMainActivity() {
        // The dialog and overlay are cleared before the main screen opens, so neither is left
        // showing if this activity stays on the back stack.
        hideProgressDialog()
        loginSetup()
        binding.loadingLayout.visibility = View.GONE

        viewModel.hideLoading()
        openMainActivity()
    }

    private fun openOnBoardingActivity() {
        val intent = Intent(this@LoginActivity, OnBoardingVideoActivity::class.java)
        // Clearing the task and calling finish means Back from onboarding does not return to this
        // screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    override fun didPressForgottenPassword() {
        val intent = Intent(this@LoginActivity, ForgotPasswordActivity::class.java)
        // No result handling here looks at this request code, so the returning result only reaches
        // the Facebook callback manager.
        startActivityForResult(intent, FORGOT_PASSWORD_ACTIVITY_CODE)
    }

    companion object {
        private const val FORGOT_PASSWORD_ACTIVITY_CODE = 901
        val RC_SIGN_IN = 198
    }
}

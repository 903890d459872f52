/*
 * Shows the sign-up terms in a WebView and, once the user agrees, runs the account setup through
 * TermsViewModel: create the user, authorise, fetch tokens, then log in and open MainActivity.
 * Each step starts only when the view model emits the state that reports the previous step's
 * result. Any failed step hides the progress dialog and resets loading in the view model. The
 * ProfileSetup comes from the launching intent, and declining returns RESULT_CANCELED to the
 * caller.
 */
package com.velvavik.cleanarchitecture.presentation.login.terms

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.presentation.common.extensions.showGenericAlertDialog
import com.velvavik.cleanarchitecture.presentation.common.extensions.showToast
import com.velvavik.databinding.ActivityTermsBinding
import com.velvavik.main.MainActivity
import com.velvavik.model.profile.ProfileSetup
import com.velvavik.model.session.SessionController
import com.velvavik.model.social.LoginHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Activity to display and accept the terms and conditions for signing up.
 */
@AndroidEntryPoint
class TermsActivity : Hilt_TermsActivity() {

    /**
     * Inject TermsViewModel to [viewModel]
     */
    private val viewModel : TermsViewModel by viewModels()
    /**
     * Set in onCreate from the intent extra and read by every later step. A click before onCreate
     * is not possible, so the lateinit read is always initialised.
     */
    private lateinit var profile : ProfileSetup
    private lateinit var binding : ActivityTermsBinding

    /**
     * Fetched again on every access through the application context, from the private
     * "com.velvavik.session" preferences file.
     */
    private val sharedPreferences : SharedPreferences
        get() = VpmApplication.context.getSharedPreferences("com.velvavik.session", Context.MODE_PRIVATE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast throws if the extra is missing or is not a ProfileSetup, so the activity must
        // be started through TermsActivityContract.
        profile = intent.getSerializableExtra(TERMS_CREATE_CONTRACT) as ProfileSetup
        createSettingsToolbarWithHomeEnabled()
        binding.termsAgreeButton.setOnClickListener { onAgreeAction() }
        binding.termsDisagreeButton.setOnClickListener { onDisagreeAction() }
        observe()
        // setupWebView shows a loading dialog, and the WebView client hides it again when the page
        // starts or fails.
        setupWebView()
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate reloads the terms page each time the activity
        // returns to the foreground; the WebView is already configured by then.
        binding.termsWebView.loadUrl("https://www.app-vendor.example/terms?loc=en_GB")
    }

    /**
     * flowWithLifecycle collects only while the activity is at least STARTED, so emitted states
     * update dialogs only when the UI is visible.
     */
    private fun observe(){
        viewModel.mState
                .flowWithLifecycle(this.lifecycle, Lifecycle.State.STARTED)
                .onEach { state ->
                    handleStateChange(state)
                }.launchIn(this.lifecycleScope)
    }

    /**
     * Drives the chain: CreateUser(true) leads to authorise, a non-blank Authorise token leads to
     * requestTokens, and RefreshTokens(true) leads to logUserIn. A null state falls through to the
     * empty else branch.
     */
    private fun handleStateChange(state: TermsActivityState?) {
        when(state) {
            is TermsActivityState.Init -> { }
            is TermsActivityState.CreateUser -> handleCreateUser(state.success)
            is TermsActivityState.Authorise -> handleAuthorise(state.grantToken)
            is TermsActivityState.RefreshTokens -> handleGotRefreshTokens(state.success)
            is TermsActivityState.ShowToast -> showToast(state.message)
            is TermsActivityState.IsLoading -> handleLoading(state.loadingState)
            is TermsActivityState.ErrorTerms -> handleErrorLogin(state.rawResponse)
            else -> { }
        }
    }

    private fun handleCreateUser(success: Boolean) {
        if (success) {
            // The authorise request is built by LoginHelper from the same profile used to create
            // the user.
            viewModel.authorise(LoginHelper.getFor(profile))
        } else {
            hideProgressDialog()
            viewModel.hideLoading()
        }
    }

    private fun handleAuthorise(grantToken: String) {
        // A blank token, whitespace included, is treated as a failed authorisation and stops the
        // chain.
        if (grantToken.isNotBlank()) {
            viewModel.requestTokens(grantToken)
        } else {
            hideProgressDialog()
            viewModel.hideLoading()
        }
    }

    private fun handleGotRefreshTokens(success: Boolean) {
        if (success) {
            logUserIn()
        } else {
            hideProgressDialog()
            viewModel.hideLoading()
        }
    }

    private fun logUserIn() {
        // Expects the session user to be set once tokens are refreshed; the !! throws otherwise.
        // The verification email is requested without waiting for a result before the main screen
        // opens.
        val user = SessionController.sharedController().user!!
        viewModel.requestEmailVerificationEmail(user.email)
        debugFunctions()
        startMainActivity()
    }

    private fun startMainActivity() {
        loginSetup()
        registrationAnalytics()
        openMainActivity()
    }

    /**
     * Reports the registration with the profile's auth type and stores that type's toString under
     * "sign_up_type". The apply call writes asynchronously.
     */
    private fun registrationAnalytics() {
        val user = SessionController.sharedController().user!!

        VpmApplication.analyticsController.handleUserRegistration(user, profile.authType)
        sharedPreferences.apply {
            edit().putString("sign_up_type", profile.authType.toString()).apply()
        }
    }

    //handle error reported in the terms state
    private fun handleErrorLogin(response : java.lang.Exception) {
        hideProgressDialog()
        viewModel.hideLoading()
        showGenericAlertDialog(
                response.message?:""
        )
    }

    /**
     * Each sign-up stage has its own dialog title and message, while None closes the dialog; any
     * other subtype does nothing.
     */
    private fun handleLoading(state: TermsLoadingState) {
        when(state){
            TermsLoadingState.CreatingUser ->
                showProgressDialog(
                            getString(R.string.terms_getting_user_title),
                            getString(R.string.terms_getting_user_message)
                )
            TermsLoadingState.Authorising ->
                showProgressDialog(
                            getString(R.string.terms_authorising_title),
                            getString(R.string.terms_authorising_message)
                )
            TermsLoadingState.GettingRefreshTokens ->
                showProgressDialog(
                            getString(R.string.login_token_title),
                            getString(R.string.login_token_message)
                )
            TermsLoadingState.Loading ->  showProgressDialog(
                            getString(R.string.loading_title_operation_title),
                            getString(R.string.loading_body_operation_message)
                )
            TermsLoadingState.None -> hideProgressDialog()
            else -> { }
        }
    }

    private fun closeActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        viewModel.hideLoading()
        finish() //Kill activity
    }

    private fun setupWebView() {
        // This dialog stays up only until the first page starts loading, because onPageStarted
        // hides it.
        showProgressDialog(getString(R.string.web_load_title),
                getString(R.string.web_load_message))

        binding.termsWebView.apply {
            webChromeClient = WebChromeClient()
            webViewClient = object : WebViewClient() {
                // Returning false lets the WebView load tapped links itself instead of handing
                // them to another app.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean
                {
                    return false
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    hideProgressDialog()
                }

                override fun onPageFinished(view: WebView, url: String) {
                    hideProgressDialog()
                }

                // Any reported load error replaces the loading dialog with a failure alert, and
                // the page is not retried until the next onResume.
                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    hideProgressDialog()
                    showAlertDialog(getString(R.string.web_load_failed_title), getString(R.string.web_load_failed_message))
                }
            }

            // Set a suitable initial scale
            setInitialScale(50)
            // Wide viewport plus overview mode fit the page width to the screen; pinch zoom stays
            // available with the on-screen zoom buttons hidden.
            settings.apply {
                useWideViewPort = true
                builtInZoomControls = true
                displayZoomControls = false
                javaScriptEnabled = true
                loadWithOverviewMode = true
            }
        }

    }



    private fun onAgreeAction() {
        // Starts the sign-up chain; the responses then arrive through handleStateChange.
        viewModel.requestUserCreate(profile)
    }
    private fun onDisagreeAction() {
        // The caller receives RESULT_CANCELED through TermsActivityContract.parseResult.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }


    private fun debugFunctions() {
    }

    companion object {
        val EXTRA_PROFILE = "com.velvavik.terms.profile"
        /**
         * Intent key shared with TermsActivityContract for passing the ProfileSetup.
         */
        const val TERMS_CREATE_CONTRACT = "terms_contract"
        const val TERMS_GOOGLE_ACCOUNT = "Terms_Google_Account"
        val ACTIVITY_RESULT_CODE = 867
    }
}

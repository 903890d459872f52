/*
 * Runs the login screen: it hosts the email and social login fragments, receives their button
 * presses through two listener interfaces, and starts the email, Google, Facebook or registration
 * flows. On each resume it fetches panels and, once only, checks a stored session: the user must
 * have a panel, then the token is verified, or refreshed if verification fails, before navigation
 * is shown. Network and session callbacks hop back to the UI thread before touching dialogs or
 * views. Registration is started for result with request code 834, and onActivityResult turns that
 * result into navigation or logout. First launch without a stored user goes to the onboarding
 * video instead.
 */
package com.velvavik.login.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.mixpanel.android.mpmetrics.Tweak
import com.velvavik.BaseConstants
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.base.BaseActivity
import com.velvavik.login.CreateFacebookProfileActivity
import com.velvavik.login.CreateProfileActivity
import com.velvavik.login.EmailLoginActivity
import com.velvavik.login.ForgotPasswordActivity
import com.velvavik.login.OnBoardingVideoActivity
import com.velvavik.login.model.listeners.EmailLoginListener
import com.velvavik.login.model.listeners.SocialLoginListener
import com.velvavik.main.MainActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Profiling
import com.velvavik.model.facebook.ThirdPartyUser
import com.velvavik.model.firebase.FirebaseRemoteConfig
import com.velvavik.model.network.NetworkController
import com.velvavik.model.network.NetworkError
import com.velvavik.model.profile.AuthType
import com.velvavik.model.session.SessionController
import com.velvavik.model.validator.Validator
import org.jetbrains.anko.runOnUiThread

class LoginActivity : BaseActivity(), SocialLoginListener, EmailLoginListener {

    /**
     * Created in registerFacebookCallback during onCreate; onActivityResult forwards every result
     * to it so the Facebook SDK can complete a login it started.
     */
    private var callbackManager: CallbackManager? = null

    /**
     * Becomes true after the first panels response in onResume, in both branches, so later resumes
     * do not repeat the stored-session check.
     */
    internal var loginCheckDone: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)
        loadEmailLoginFragment()
        loadSocialLoginFragment()

        // The returned instance is not kept; the call is made only for its side effect on the
        // shared Mixpanel instance.
        MixpanelAPI.getInstance(VpmApplication.getContext(), MIXPANEL_TOKEN)

        FirebaseRemoteConfig()

        registerFacebookCallback()

        val extras = intent.extras
        if (extras != null) {
            // Only a String "type" extra is forwarded to analytics; any other value type is
            // ignored.
            val pushType = extras.get("type")
            if (pushType is String) {
                VpmApplication.getAnalyticsController()
                        .handleOpenPushNotification(pushType)
            }
        }

        // Runs before the onboarding check below, so a device with a stored user never gets sent
        // to the onboarding video.
        if (SessionController.sharedController().user != null) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putBoolean("has_seen_on_boarding", true)
                    .apply()
        }

        if (!hasSeenOnBoarding()) {
            val intent = Intent(this, OnBoardingVideoActivity::class.java)
            // Clearing the task means back cannot return to this screen, and finish() ends this
            // instance as well.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }
    }

    private fun loadEmailLoginFragment() {
        // After recreation the fragment manager restores fragments by tag, so adding again would
        // stack a second copy in the container.
        if (supportFragmentManager.findFragmentByTag(EMAIL_LOGIN_FRAGMENT) != null) return
        supportFragmentManager.beginTransaction()
                .add(R.id.email_login_fragment, EmailLoginFragment.newInstance(), EMAIL_LOGIN_FRAGMENT)
                .commit()
    }

    private fun loadSocialLoginFragment() {
        if (supportFragmentManager.findFragmentByTag(SOCIAL_LOGIN_FRAGMENT) != null) return
        supportFragmentManager.beginTransaction()
                .add(R.id.social_login_fragment, SocialLoginFragment.newInstance(), SOCIAL_LOGIN_FRAGMENT)
                .commit()
    }

    private fun hasSeenOnBoarding(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("has_seen_on_boarding", false)
    }

    override fun onResume() {
        super.onResume()

        // Without a network the loading indicator is hidden at once; the panels request below
        // still runs.
        if (!isNetworkAvailable()) {
            val loadingIndicator = findViewById<ImageView>(R.id.loading_image_view)
            loadingIndicator.visibility = View.GONE
        }

        NetworkController.sharedController().requestPanels { panels ->
            val currentUser = SessionController.sharedController().user

            // Only the first panels response with a stored user verifies the session; a user who
            // logs in after that is handled by the login callbacks instead.
            if (!loginCheckDone && currentUser != null) {
                loginCheckDone = true

                val panel = DatabaseController.sharedController().getPanelForUser(currentUser)
                // A user with no matching panel cannot continue, so the session is dropped and the
                // indicator hidden; the verification steps below are skipped.
                if (panel == null) {
                    SessionController.sharedController().logout()
                    val loadingIndicator = findViewById<ImageView>(R.id.loading_image_view)
                    loadingIndicator.visibility = View.GONE
                    return@requestPanels
                }

                NetworkController.sharedController().requestUserTokenVerification(currentUser) { error ->
                    runOnUiThread {
                        if (error == null) {
                            // On a verified token the profile, referral link, questions and
                            // responses are requested in parallel; their callbacks do not affect
                            // navigation.
                            showNavigation(false)
                            NetworkController.sharedController().requestUserProfile(currentUser) { error ->
                                if (error == null) {
                                    VpmApplication.getAnalyticsController()
                                            .handleUserProfile(currentUser)
                                    SessionController.sharedController().authorizeWithZendesk(currentUser)
                                }
                            }
                            NetworkController.sharedController().requestUserReferralLink(currentUser) { referralLink ->
                                if (referralLink.length > 0) {
                                    currentUser.referralLink = referralLink
                                    DatabaseController.sharedController().updateEntity(currentUser)
                                }
                            }
                            NetworkController.sharedController().requestUserQuestions(currentUser) { }
                            NetworkController.sharedController().requestUserResponses(currentUser, 0) { }
                            Profiling.createUpdateProfilingQuestions(currentUser)
                        } else {
                            // Try to refresh the token.
                            NetworkController.sharedController().requestUserTokensRefresh(currentUser) { error ->
                                runOnUiThread {
                                    val loadingIndicator = findViewById<ImageView>(R.id.loading_image_view)
                                    loadingIndicator.visibility = View.GONE
                                    if (error == null) {
                                        showNavigation(false)
                                    } else {
                                        SessionController.sharedController().logout()
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                val loadingIndicator = findViewById<ImageView>(R.id.loading_image_view)
                loadingIndicator.visibility = View.GONE
                loginCheckDone = true
            }
        }
    }

    //#region Email Login listener
    override fun didPressLogin(email: String, password: String) {
        // Both checks always run, so every problem is reported together instead of stopping at the
        // first.
        val errors = ArrayList<String>()

        if (!Validator.isValidEmail(email)) {
            errors.add("Please enter your email address")
        }

        if (password.isEmpty()) {
            errors.add("Please enter your password")
        }

        if (errors.size > 0) {
            // Each message is followed by a newline; an invalid email with an empty password gives
            // "Please enter your email address\nPlease enter your password\n".
            var formattedErrorMessage = StringBuilder()
            for (error in errors) {
                formattedErrorMessage.append(error).append("\n")
            }

            formattedErrorMessage = StringBuilder(formattedErrorMessage.toString())
            showAlertDialog("Error", formattedErrorMessage.toString())
            return
        }

        showProgressDialog(getString(R.string.login_operation_title),
                getString(R.string.login_operation_message))

        // The progress dialog is hidden before either outcome, so an error alert is not shown
        // beneath it.
        SessionController.sharedController().authorizeWithEmail(email, password) { error ->
            runOnUiThread {
                hideProgressDialog()

                if (error == null) {
                    showMainActivity()
                } else {
                    showAlertDialog("Error", error.message)
                }
            }
        }
    }

    override fun didPressRegister() {
        // Registration needs panels; when none are cached locally they are fetched first, and an
        // empty response is treated as a connection problem.
        if (DatabaseController.sharedController().panels.isEmpty()) {
            NetworkController.sharedController().requestPanels { panels ->
                runOnUiThread {
                    if (panels.isEmpty()) {
                        showAlertDialog("Error", "Sorry, there was a problem connecting to our servers. " +
                                "Please check your internet connection and try again.")
                    } else startRegistrationActivity()
                }
            }
        } else {
            startRegistrationActivity()
        }
    }

    override fun didSignInWithGoogle(account: GoogleSignInAccount) {
        showProgressDialog(getString(R.string.login_operation_title),
                getString(R.string.login_operation_message))

        // The result is posted to the UI thread through the application context with Anko's
        // runOnUiThread.
        SessionController.sharedController().authorizeWithGoogle(account) { error: NetworkError? ->
            VpmApplication.getContext().runOnUiThread {
                hideProgressDialog()
                when (error) {
                    null -> {
                        showNavigation(false)
                    }
                    else -> {
                        // A Google account unknown to the server starts registration with that
                        // account prefilled rather than showing an error.
                        if (error!!.code == NetworkError.CODE_USER_NOT_FOUND) {
                            startRegistrationActivity(AuthType.Google, account, null)
                        } else {
                            showAlertDialog("Error", error!!.message)
                        }
                    }
                }
            }
        }
    }

    override fun socialLoginDidFail(error: String) {
        hideProgressDialog()
        // The reported message is shown with a leading space.
        showAlertDialog("Error", " $error")
    }

    override fun didPressForgottenPassword() {
        startActivityForResult(Intent(this, ForgotPasswordActivity::class.java), FORGOT_PASSWORD_ACTIVITY_CODE)
    }

    //#endregion

    //#region Social login listener
    override fun didPressSignInWithFacebook() {
        // Same panel precondition as didPressRegister: the Facebook login only starts once at
        // least one panel is available.
        if (DatabaseController.sharedController().panels.isEmpty()) {
            NetworkController.sharedController().requestPanels { panels ->
                runOnUiThread {
                    if (panels.isEmpty()) {
                        showAlertDialog("Error", "Sorry, there was a problem connecting to our servers. " +
                                "Please check your internet connection and try again.")
                    } else startFacebookActivity()
                }
            }
        } else {
            startFacebookActivity()
        }
    }

    internal fun startFacebookActivity() {
        // The result arrives through onActivityResult, which hands it to callbackManager and from
        // there to the callback registered in registerFacebookCallback.
        LoginManager.getInstance().logInWithReadPermissions(this, BaseConstants.facebookPermissions)
    }
    //#endregion


    private fun registerFacebookCallback() {
        // Must run before any Facebook login starts, otherwise onActivityResult has no manager to
        // forward the result to.
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager!!,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        showProgressDialog(getString(R.string.login_operation_title),
                                getString(R.string.login_operation_message))

                        // After the SDK login succeeds, the session is authorized with the server;
                        // an unknown user is sent to registration with the returned third-party
                        // user.
                        SessionController.sharedController().requestAuthorizeWithFacebook { error, facebookUser ->
                            this@LoginActivity.runOnUiThread {
                                hideProgressDialog()
                                when (error) {
                                    null -> {
                                        showNavigation(false)
                                    }
                                    else -> {
                                        if (error!!.code == NetworkError.CODE_USER_NOT_FOUND) {
                                            startRegistrationActivity(AuthType.Facebook, null, facebookUser)
                                        } else {
                                            showAlertDialog("Error", error!!.message)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    override fun onCancel() {

                    }

                    override fun onError(exception: FacebookException) {
                        // Only the error is shown; no progress dialog is open yet at this point,
                        // since it is shown in onSuccess.
                        showAlertDialog("Error", exception.localizedMessage)
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded first, before the request-code checks below, so Facebook results are delivered
        // whatever code they used.
        if (callbackManager != null) {
            callbackManager!!.onActivityResult(requestCode, resultCode, data)
        }

        // For both registration request codes, RESULT_OK shows navigation and RESULT_CANCELED logs
        // out; any other result code changes nothing.
        if (requestCode == CreateFacebookProfileActivity.ACTIVITY_RESULT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                showNavigation(true)
            } else if (resultCode == Activity.RESULT_CANCELED) {
                SessionController.sharedController().logout()
            }
        }

        // 834 is the code startRegistrationActivity passes to startActivityForResult.
        if (requestCode == 834) {
            if (resultCode == Activity.RESULT_OK) {
                showNavigation(true)
            } else if (resultCode == Activity.RESULT_CANCELED) {
                SessionController.sharedController().logout()
            }
        }
    }

    /**
     * Defaults give a plain email registration with both account extras null; Google passes the
     * account, Facebook passes the third-party user.
     */
    private fun startRegistrationActivity(authType: AuthType = AuthType.Email,
                                          account: GoogleSignInAccount? = null,
                                          thirdPartyUser: ThirdPartyUser? = null) {
        // Logging out first clears any session left from a social login that failed with
        // user-not-found, so registration starts without a stored user.
        SessionController.sharedController().logout()
        val intent = Intent(this, CreateProfileActivity::class.java)
        intent.putExtra("Facebook_Account", thirdPartyUser)
        intent.putExtra("Google_Account", account)
        intent.putExtra("Auth_Type", authType)
        startActivityForResult(intent, 834)
        // Called after the activity is started so the dialog from the social flows is closed on
        // the path where no alert replaces it.
        hideProgressDialog()
    }

    protected fun showMainActivity() {
        val user = SessionController.sharedController().user
        // Without a stored user the session is cleared and no navigation happens.
        if (user == null) {
            SessionController.sharedController().logout()
            return
        }

        val crashlytics = FirebaseCrashlytics.getInstance()
        // The Crashlytics user id joins identifier and panel locale; identifier 42 with locale
        // "en_GB" gives "42 (en_GB)".
        crashlytics.setUserId(user.identifier.toString() + " (" + user.panel.locale + ")")

        val origin = ""
        VpmApplication.getAnalyticsController()
                .handleUserLogin(user, origin)

        val mainIntent = Intent(this, MainActivity::class.java)
        // Clearing the task removes this screen from the back stack once the main screen opens.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(mainIntent)
    }

    private fun startLoginActivity() {
        SessionController.sharedController().logout()
        val intent = Intent(this, EmailLoginActivity::class.java)
        startActivity(intent)
    }

    //#region Helper methods

    fun Context?.isNetworkAvailable(): Boolean {
        if (this == null) return false
        val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From Android Q the active network's capabilities are checked; pre-Q uses
        // activeNetworkInfo.isConnected instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val capabilities =
                    connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
            // Only cellular, Wi-Fi and Ethernet transports count; an active network with none of
            // these falls through to false.
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> return true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> return true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> return true
            }
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                return true
            }
        }
        return false
    }

    // endregion

    companion object {
        val PREF_USER_SAW_TUTORIAL = "user_saw_tutorial"
        /**
         * Request code passed when starting ForgotPasswordActivity; it is distinct from 834 so the
         * two results cannot be confused.
         */
        private val FORGOT_PASSWORD_ACTIVITY_CODE = 901

        const val MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN"
        private const val EMAIL_LOGIN_FRAGMENT = "EMAIL_LOGIN_FRAGMENT"
        private const val SOCIAL_LOGIN_FRAGMENT = "SOCIAL_LOGIN_FRAGMENT"
        /**
         * Mixpanel boolean tweak named "showOnBoardingActivity" with default false.
         */
        val showOnBoardingActivity: Tweak<Boolean> = MixpanelAPI.booleanTweak("showOnBoardingActivity", false)
        val RC_SIGN_IN = 198
    }
}

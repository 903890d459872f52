/*
 * Shows a terms page in a WebView and, once the user agrees, creates the profile passed in the
 * launching intent on the server and then authorizes a session for it. The session is authorized
 * by email, Facebook or Google, depending on the profile's auth type. onCreate must run first,
 * since it sets profile and account, which the agree path reads. Network callbacks return to the
 * UI thread through runOnUiThread before they touch dialogs. On success the activity records
 * analytics, stores the sign-up type in default shared preferences, updates the profiling
 * questions and finishes with RESULT_OK; disagreeing or a failed authorization gives
 * RESULT_CANCELED.
 */
package com.velvavik.login

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.preference.PreferenceManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.base.BaseActivity
import com.velvavik.model.database.Profiling
import com.velvavik.model.network.NetworkController
import com.velvavik.model.network.NetworkError
import com.velvavik.model.profile.AuthType
import com.velvavik.model.profile.ProfileSetup
import com.velvavik.model.session.SessionController

class TermsActivity : BaseActivity() {

    companion object {
        val EXTRA_PROFILE = "com.velvavik.terms.profile"
        /**
         * Intent key for a GoogleSignInAccount parcelable, needed only when the profile's auth
         * type is Google.
         */
        const val TERMS_GOOGLE_ACCOUNT = "Terms_Google_Account"
        val ACTIVITY_RESULT_CODE = 867
    }

    lateinit var profile: ProfileSetup
    /**
     * Stays null unless the launching intent carried the Google account extra; the Google branch
     * of onAgreeAction asserts it non-null.
     */
    var account: GoogleSignInAccount? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_terms)
        // Cast directly from the intent extra.
        profile = intent.getSerializableExtra(EXTRA_PROFILE) as ProfileSetup

        // If no profile then pop this activity
        if (profile == null) {
            finish()
        }

        account = intent.getParcelableExtra<GoogleSignInAccount>(TERMS_GOOGLE_ACCOUNT)

        // Navigation bar
        createSettingsToolbarWithHomeEnabled()

        // Actions
        findViewById<Button>(R.id.terms_agree_button).setOnClickListener {
            onAgreeAction()
        }

        findViewById<Button>(R.id.terms_disagree_button).setOnClickListener {
            onDisagreeAction()
        }

        // Set up the webview
        showProgressDialog(getString(R.string.web_load_title), getString(R.string.web_load_message))

        // The Chrome client is attached alongside the WebViewClient below, which drives the
        // progress dialog opened just above.
        findViewById<WebView>(R.id.terms_web_view).webChromeClient = WebChromeClient()
        findViewById<WebView>(R.id.terms_web_view).webViewClient = object: WebViewClient() {
            // Returning false keeps link navigation inside this WebView instead of handing it to
            // another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }

            // Hides the loading dialog as soon as the page starts, so the hide in onPageFinished
            // repeats it.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                hideProgressDialog()
            }

            override fun onPageFinished(view: WebView, url: String) {
                hideProgressDialog()
            }

            // Load errors only show an alert; the activity stays open, so the agree and disagree
            // buttons still work.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                hideProgressDialog()
                showAlertDialog(getString(R.string.web_load_failed_title), getString(R.string.web_load_failed_message))
            }
        }

        // A 50 percent initial scale, a wide viewport and overview mode fit the page to the screen
        // width; pinch zoom stays on while the on-screen zoom buttons are hidden.
        findViewById<WebView>(R.id.terms_web_view).setInitialScale(50)
        findViewById<WebView>(R.id.terms_web_view).settings.useWideViewPort = true
        findViewById<WebView>(R.id.terms_web_view).settings.builtInZoomControls = true
        findViewById<WebView>(R.id.terms_web_view).settings.displayZoomControls = false
        findViewById<WebView>(R.id.terms_web_view).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.terms_web_view).settings.loadWithOverviewMode = true
    }

    /**
     * Loading here means the page reloads each time the activity returns to the foreground, but
     * the progress dialog is only shown from onCreate.
     */
    override fun onResume() {
        super.onResume()

        // Start loading the page
        findViewById<WebView>(R.id.terms_web_view).loadUrl("https://www.terms-site.example/terms?loc=en_GB")
    }

    private fun onAgreeAction() {
        // Only the email branch uses these credentials.
        val email = profile.email
        val password = profile.password

        // Create the user with the server
        showProgressDialog("Creating Profile", "Please wait")

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val networkController = NetworkController.sharedController()

        // The callback gets null when the server accepts the profile and an error object
        // otherwise.
        networkController.requestUserCreate(profile) {
            runOnUiThread {
                hideProgressDialog()

                if (it == null) {
                    // Now if the server has accepted our new profile, that's only step one,
                    // we need to authorize and get a session so that we can query the server
                    // with our authenticating auth token.
                    showProgressDialog("Authorizing", "Please wait")

                    // The three branches differ only in the authorize call, the sign_up_type
                    // string saved and the error text shown; email falls back from errorMessage to
                    // message, while the others use message alone.
                    when (profile.profileSetupType) {
                        AuthType.Email -> SessionController.sharedController().authorizeWithEmail(email, password) {
                            runOnUiThread {
                                hideProgressDialog()

                                if (it == null) {
                                    // Send to analytics, record user registration
                                    val user = SessionController.sharedController().getUser()!!
                                    VpmApplication.getAnalyticsController().handleUserRegistration(user, profile.profileSetupType)
                                    prefs.edit().putString("sign_up_type", "Email").apply()
                                    Profiling.createUpdateProfilingQuestions(user)

                                    // Tells the caller that both profile creation and
                                    // authorization completed.
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                                else {
                                    // The result is set before the dialog so it is already in
                                    // place when dismissing the dialog finishes the activity.
                                    setResult(Activity.RESULT_CANCELED)
                                    showErrorThenFinish(it.errorMessage ?: it.message)
                                }
                            }
                        }
                        AuthType.Facebook -> SessionController.sharedController().authorizeWithFacebook(profile) {
                            runOnUiThread {
                                hideProgressDialog()

                                if (it == null) {
                                    // Send to analytics, record user registration
                                    val user = SessionController.sharedController().getUser()!!
                                    VpmApplication.getAnalyticsController().handleUserRegistration(user, profile.profileSetupType)
                                    prefs.edit().putString("sign_up_type", "Facebook").apply()
                                    Profiling.createUpdateProfilingQuestions(user)

                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                                else {
                                    setResult(Activity.RESULT_CANCELED)
                                    showErrorThenFinish(it.message)
                                }
                            }
                        }
                        // Throws if the profile is Google-typed but the launching intent had no
                        // account extra.
                        AuthType.Google -> SessionController.sharedController().authorizeWithGoogle(account!!) {
                            runOnUiThread {
                                hideProgressDialog()

                                if (it == null) {
                                    // Send to analytics, record user registration
                                    val user = SessionController.sharedController().getUser()!!
                                    VpmApplication.getAnalyticsController().handleUserRegistration(user, profile.profileSetupType)
                                    prefs.edit().putString("sign_up_type", "Google").apply()
                                    Profiling.createUpdateProfilingQuestions(user)

                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                                else {
                                    setResult(Activity.RESULT_CANCELED)
                                    showErrorThenFinish(it.message)
                                }
                            }
                        }
                    }
                }
                else {
                    // When the server returns CODE_PROFILE_NOT_UPDATED, the user sees a
                    // duplicate-email message; on any create failure no result is set and the
                    // activity stays open for another attempt.
                    if (it.code == NetworkError.CODE_PROFILE_NOT_UPDATED) {
                        showAlertDialog("Error", "A user with that email address already exists.")
                    }
                    else {
                        showAlertDialog("Error", it.errorMessage ?: it.message)
                    }
                }
            }
        }
    }

    /**
     * Finishing in the dismiss listener covers both the OK button and dismissing the dialog by
     * other means.
     */
    private fun showErrorThenFinish(message: String?) {
        AlertDialog.Builder(this, R.style.AlertDialogVelvavik)
            .setTitle("Error")
            .setMessage(message)
            .setPositiveButton(getString(R.string.action_ok), null)
            .setOnDismissListener { finish() }
            .show()
    }

    /**
     * Closes the activity with RESULT_CANCELED without contacting the server.
     */
    private fun onDisagreeAction() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}

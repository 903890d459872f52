/*
 * Shows the terms and conditions page in a WebView to a signed-in user. onCreate sends anyone
 * without a session user to login. Otherwise it sets up the toolbar, a progress dialog and a
 * WebViewClient that ties that dialog to page start, finish and error events. The page itself is
 * loaded in onResume.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velvavik.R
import com.velvavik.base.BaseActivity
import com.velvavik.databinding.ActivitySettingsTermsBinding
import com.velvavik.model.database.User
import com.velvavik.model.session.SessionController

class SettingsTermsActivity : BaseActivity() {

    private lateinit var binding: ActivitySettingsTermsBinding
    /**
     * Set only when onCreate finds a session user.
     */
    private var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Make sure a valid user exists
        val user = SessionController.sharedController().user
        if (user == null) {
            showLoginActivity()
            return
        } else {
            this.user = user
        }

        // Display toolbar
        createSettingsToolbarWithHomeEnabled()

        // Set title in toolbar
        supportActionBar?.title = "Terms & Conditions"

        // Display progress dialog whilst web view loads
        val title = getString(R.string.web_load_title)
        val message = getString(R.string.web_load_message)
        // The dialog opens before any URL is requested, because the first load happens in
        // onResume, which runs after onCreate.
        showProgressDialog(title, message)

        binding.settingsTermsWebView.webChromeClient = WebChromeClient()
        binding.settingsTermsWebView.webViewClient = object : WebViewClient() {
            // Hiding before showing keeps a single dialog when a redirect or a tapped link starts
            // a new page while the previous load still has the dialog open.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                hideProgressDialog()
                showProgressDialog(title, message)
            }

            override fun onPageFinished(view: WebView, url: String) {
                hideProgressDialog()
            }

            // Any reported load failure closes the progress dialog and replaces it with an alert
            // built from string resources.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                hideProgressDialog()

                val dialogTitle = getString(R.string.web_load_failed_title)
                val dialogMessage = getString(R.string.web_load_failed_message)
                showAlertDialog(dialogTitle, dialogMessage)
            }

            // Returning false lets the WebView follow every link itself, so navigation stays
            // inside this screen.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }
        }
        // Starts at 50% scale. Together with the wide viewport and overview mode, this fits the
        // page to the screen width, and pinch zoom stays available without on-screen zoom buttons.
        binding.settingsTermsWebView.setInitialScale(50)
        binding.settingsTermsWebView.settings.useWideViewPort = true
        binding.settingsTermsWebView.settings.builtInZoomControls = true
        binding.settingsTermsWebView.settings.displayZoomControls = false
        binding.settingsTermsWebView.settings.javaScriptEnabled = true
        binding.settingsTermsWebView.settings.loadWithOverviewMode = true
    }

    override fun onResume() {
        super.onResume()

        val webUrl =  "https://www.survey-app.example/terms?loc=en_GB"
        // Loading here rather than in onCreate reloads the page, and re-shows the progress dialog,
        // each time the activity returns to the foreground.
        binding.settingsTermsWebView.loadUrl(webUrl)
    }
}

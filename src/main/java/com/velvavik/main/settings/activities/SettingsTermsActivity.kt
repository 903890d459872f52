/*
 * Shows the terms page in a WebView, with a progress dialog while it loads. onCreate checks the
 * session before setting the layout; without a user it opens login and returns. The page itself
 * loads in onResume, so it reloads each time the activity comes back to the foreground. The client
 * callbacks hide the dialog or report a failure.
 */
package com.velvavik.main.settings.activities

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.velvavik.R
import com.velvavik.base.BaseActivity
import com.velvavik.model.database.User
import com.velvavik.model.session.SessionController

import kotlinx.android.synthetic.main.activity_settings_terms.*

class SettingsTermsActivity : BaseActivity() {

    // property
    private var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // get user
        this.user = SessionController.sharedController().user ?: run {
            this.showLoginActivity()
            return
        }

        this.setContentView(R.layout.activity_settings_terms)
        this.createSettingsToolbarWithHomeEnabled()
        this.supportActionBar?.title = "Terms & Conditions"

        // show load dialog
        this.showProgressDialog(this.getString(R.string.web_load_title), this.getString(R.string.web_load_message))

        this.settings_terms_web_view.webChromeClient = WebChromeClient()
        this.settings_terms_web_view.webViewClient = object : WebViewClient() {
            // Returning false lets the WebView load every link itself instead of passing it to
            // another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }

            // The dialog is hidden as soon as the page starts, so the call in onPageFinished
            // usually finds it already gone.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                this@SettingsTermsActivity.hideProgressDialog()
            }

            override fun onPageFinished(view: WebView, url: String) {
               this@SettingsTermsActivity.hideProgressDialog()
            }

            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                this@SettingsTermsActivity.hideProgressDialog()
                // A load error closes the dialog and replaces it with an alert built from the
                // failure strings.
                this@SettingsTermsActivity.showAlertDialog(
                    this@SettingsTermsActivity.getString(R.string.web_load_failed_title),
                    this@SettingsTermsActivity.getString(R.string.web_load_failed_message)
                )
            }
        }
        // A 50 percent start scale, together with the wide viewport and overview mode, opens the
        // page zoomed out to fit the screen width. Pinch zoom stays available while the on-screen
        // zoom buttons are hidden.
        this.settings_terms_web_view.setInitialScale(50)
        this.settings_terms_web_view.settings.useWideViewPort = true
        this.settings_terms_web_view.settings.builtInZoomControls = true
        this.settings_terms_web_view.settings.displayZoomControls = false
        this.settings_terms_web_view.settings.javaScriptEnabled = true
        this.settings_terms_web_view.settings.loadWithOverviewMode = true
    }

    override fun onResume() {
        super.onResume()

        // Since the load runs on every resume, later reloads happen without a progress dialog,
        // because the dialog is shown only in onCreate.
        this.settings_terms_web_view.loadUrl("https://www.panel-app.example/terms?loc=en_GB")
    }
}

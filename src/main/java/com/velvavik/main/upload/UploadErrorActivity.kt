/*
 * Shows a help page in an embedded web view, with a progress dialog covering the load and an alert
 * dialog if loading fails. onCreate builds the view and starts the load, and the web view client's
 * callbacks close the progress dialog when the page finishes or errors. onResume reads the session
 * user each time the screen returns and opens login when none is set.
 */
package com.velvavik.main.upload

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velvavik.R
import com.velvavik.base.BaseActivity
import com.velvavik.databinding.ActivityUploadErrorBinding
import com.velvavik.model.database.User
import com.velvavik.model.session.SessionController

class UploadErrorActivity : BaseActivity() {

    private lateinit var binding: ActivityUploadErrorBinding
    private var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUploadErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        createToolbarWithHomeEnabled()

        val title = getString(R.string.web_load_title)
        val message = getString(R.string.web_load_message)
        // The dialog stays up until onPageFinished or onReceivedError closes it.
        showProgressDialog(title, message)

        binding.uploadErrorWebView.run {
            webChromeClient = WebChromeClient()
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String, favIcon: Bitmap?) {
                }

                override fun onPageFinished(view: WebView, url: String) {
                    hideProgressDialog()
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Keep navigation inside this WebView
                    return false
                }

                override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
                ) {
                    // Closes the progress dialog first so the failure alert does not appear on top
                    // of it.
                    hideProgressDialog()
                    val title = getString(R.string.web_load_failed_title)
                    val message = getString(R.string.web_load_failed_message)
                    showAlertDialog(title, message)
                }
            }
            // Starts at half scale, then wide viewport with overview mode fits the page width to
            // the screen, and pinch zoom works without on-screen buttons.
            setInitialScale(50)
            settings.useWideViewPort = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            loadUrl("https://help.example/hc/en-gb/articles/211473449-How-to-resolve-uploading-issues")
        }
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume rather than once in onCreate, so a session that ended while the
        // screen was in the background still leads to login.
        user = SessionController.sharedController().user
        if (user == null) {
            showLoginActivity()
        }
    }
}

/*
 * Shows the page named by the intent's "url" extra in an embedded WebView, with a toolbar title
 * that follows load progress. The WebView is set up and loaded in onResume until the first page
 * finishes. After that, pauses and resumes call WebView's onPause and onResume through reflection.
 * A nested WebChromeClient swaps the browser layout for a full-screen custom view and back,
 * sharing the customView and callback fields with the activity. Back presses close any custom view
 * before normal navigation.
 */
package com.velvavik.main

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velvavik.R
import com.velvavik.base.BaseActivity
import com.velvavik.databinding.ActivityLinkBinding

class LinkActivity : BaseActivity() {
    private lateinit var binding: ActivityLinkBinding

    /**
     * Holds the view passed to onShowCustomView; while non-null the browser layout is hidden and a
     * back press closes this view first.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    private var webChromeClient: BrowserWebChromeClient? = null
    /**
     * Set on the first onPageFinished; it gates the one-time setup in onResume and the error
     * alert.
     */
    private var firstLoadComplete = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLinkBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //setup tool bar
        createToolbarWithHomeEnabled()
        supportActionBar?.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_settings_back_arrow))
        title = "Loading..."
    }

    override fun onPause() {
        super.onPause()

        try {
            val pause = WebView::class.java.getMethod("onPause")
            pause.invoke(binding.linkWebView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()

        // Setup runs on every resume until a page has finished, so resuming before that repeats
        // the setup and reloads the URL.
        if (!firstLoadComplete) {
            binding.linkWebView.onResume()
            showProgressDialog("", "Loading...")

            //Initialize the web stuff
            webChromeClient = BrowserWebChromeClient()
            binding.linkWebView.webChromeClient = webChromeClient
            binding.linkWebView.webViewClient = object: WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    hideProgressDialog()
                    firstLoadComplete = true
                }

                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    hideProgressDialog()

                    //only need to display an error the first time we fail
                    if (!firstLoadComplete) {
                        showAlertDialog("Error", "We were unable to load the contents of the link. Please check your internet connection and try again")
                    }
                }

                // Loads each navigated URL in this same WebView; returning true marks the
                // navigation as handled here.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    view.loadUrl(url)
                    return true
                }
            }
            // Starts at 50% scale with a wide viewport and overview mode so the page width fits
            // the screen, while pinch zoom stays available without on-screen buttons.
            binding.linkWebView.setInitialScale(50)
            binding.linkWebView.settings.useWideViewPort = true
            binding.linkWebView.settings.builtInZoomControls = true
            binding.linkWebView.settings.displayZoomControls = false
            binding.linkWebView.settings.javaScriptEnabled = true
            binding.linkWebView.settings.loadWithOverviewMode = true

            //Load the URL
            val urlString = intent.getStringExtra("url")
            // Without the extra nothing is loaded.
            if (urlString != null) binding.linkWebView.loadUrl(urlString)
        } else {
            try {
                val resume = WebView::class.java.getMethod("onResume")
                resume.invoke(binding.linkWebView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onBackPressed() {
        // Relies on onResume having created webChromeClient; the client gets the first chance to
        // consume the press.
        if (!webChromeClient!!.onBackPressed()) {
            super.onBackPressed()
        }
    }

    private inner class BrowserWebChromeClient : WebChromeClient() {
        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            binding.linkBrowserLayout.visibility = View.GONE

            //if a view already exists then immediately terminate the new one
            if (customView != null) {
                callback.onCustomViewHidden()
                return
            }

            // Add the custom view to its container.
            binding.linkMainLayout.addView(view)
            customView = view
            customViewCallback = callback
        }

        override fun onHideCustomView() {
            if (customView == null) {
                return
            }

            // Hide the custom view.
            customView!!.visibility = View.GONE

            // Remove the custom view from its container.
            binding.linkMainLayout.removeView(customView)
            customView = null
            binding.linkBrowserLayout.visibility = View.VISIBLE
            // Tells the WebView the custom view has been dismissed, after the browser layout is
            // visible again.
            customViewCallback?.onCustomViewHidden()
        }

        /**
         * Ignores the page's own title and shows a fixed label.
         */
        override fun onReceivedTitle(view: WebView, title: String) {
            setTitle("Link")
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // For example, progress 80 gives "Loading..." and 100 gives "Link".
            if (newProgress < 100) {
                setTitle("Loading...")
            } else {
                setTitle("Link")
            }
        }

        /**
         * Returns true only when it consumed the press by closing a custom view.
         */
        fun onBackPressed(): Boolean {
            if (customView != null) {
                onHideCustomView()
                return true
            }

            return false
        }
    }
}

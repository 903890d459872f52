/*
 * Shows a web survey for the current question and records when it is finished. On the first resume
 * it builds the survey link from the question's next task, passes it through the session user's
 * linkWithUserData and loads it in the WebView. The WebViewClient watches each navigation, and a
 * URL containing the completion marker sets the question's before-capture or after-capture flag,
 * saves it and calls continueAction. The inner WebChromeClient sets the title from load progress
 * and swaps full-screen custom views in and out of the main layout. firstLoadComplete is shared by
 * onResume and the error handler.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.question

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat

import com.velvavik.Constants
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.databinding.ActivityTaskSurveyBinding
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.session.SessionController

class TaskSurveyActivity : TaskActivity() {

    private lateinit var binding: ActivityTaskSurveyBinding
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var webChromeClient: BrowserWebChromeClient? = null
    /**
     * Set only by onPageFinished. It stops later resumes from reloading the survey, and it stops
     * the error dialog once any page has loaded.
     */
    private var firstLoadComplete = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTaskSurveyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        createToolbarWithHomeEnabled()
        window.statusBarColor = ContextCompat.getColor(this, R.color.influence_accent)
        title = "Loading..."
    }

    override fun onPause() {
        super.onPause()
        try {
            // The WebView is paused through a reflective lookup of onPause. Any exception from the
            // lookup or the call is printed and ignored, so the activity's own pause still
            // completes.
            WebView::class.java.getMethod("onPause").invoke(binding.taskSurveyWebView)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.taskSurveyWebView.onResume()
        if (!firstLoadComplete) {
            val question = viewModel.question ?: return
            // Requires nextTask to be set and to map to a link. A null in either place throws.
            val link = question.getLinkForTask(question.nextTask!!)!!
            val user = SessionController.sharedController().user
            // With no session user the login screen is shown and nothing is loaded.
            // firstLoadComplete stays false, so the next resume tries again.
            if (user == null) {
                showLoginActivity()
                return
            }
            handleWebLink(user.linkWithUserData(link))
            // Runs on every resume until a page finishes, so a pause before the first load ends
            // records the open again.
            VpmApplication.analyticsController.handleOpenSurvey(question)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        backToQuestion()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }

    // Private Methods

    @SuppressLint("SetJavaScriptEnabled")
    private fun handleWebLink(link: String) {
        // Each call installs new client objects, which replace any set by an earlier call.
        webChromeClient = BrowserWebChromeClient()
        binding.taskSurveyWebView.webChromeClient = webChromeClient

        binding.taskSurveyWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                firstLoadComplete = true
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                // Only errors before the first finished page raise the dialog. Failures on later
                // navigations are silent.
                if (!firstLoadComplete) {
                    showAlertDialog(
                        "Error",
                        "We were unable to load the contents of the link. Please check your internet connection and try again"
                    )
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Loads every link in this same WebView and returns true, so navigation never
                // leaves the activity.
                view.loadUrl(url)
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                // Completion is detected when the navigation starts, by substring match, so the
                // completion page never has to finish loading. A null url throws here.
                if (url!!.contains(Constants.WEBSERVICE_SURVEY_COMPLETED_URL)) {
                    handleCompletedSurvey()
                }
            }
        }
        binding.taskSurveyWebView.also { webView ->
            webView.setInitialScale(50)
            webView.settings.useWideViewPort = true
            webView.settings.builtInZoomControls = true
            webView.settings.displayZoomControls = false
            webView.settings.javaScriptEnabled = true
            webView.settings.loadWithOverviewMode = true
            webView.loadUrl(link)
        }
    }

    private fun handleCompletedSurvey() {
        val question = viewModel.question
                ?: return

        // Any nextTask value other than this exact string counts as the after-capture survey.
        if (question.nextTask == "task_survey_before_capture") {
            question.completedSurveyBeforeCapture = true
        } else {
            question.completedSurveyAfterCapture = true
        }

        // The flag is saved before continueAction runs, so it is stored before the flow moves on.
        DatabaseController.sharedController().updateEntity(question)
        continueAction()
    }

    // Inner Classes

    private inner class BrowserWebChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Any progress below 100 keeps "Loading..." as the title.
            if (newProgress < 100)
                title = "Loading..."
            else
                title = "Survey"
        }

        override fun onReceivedTitle(view: WebView, title: String) {
        }

        override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
            // The browser layout is hidden even when a second custom view is refused. If a view is
            // already showing, the new one is dismissed at once through its callback.
            binding.taskSurveyBrowserLayout.visibility = View.GONE

            if (customView != null) {
                callback.onCustomViewHidden()
                return
            }

            binding.taskSurveyMainLayout.addView(view)
            customView = view
            customViewCallback = callback
        }

        override fun onHideCustomView() {
            // Does nothing when no custom view is showing. Otherwise it undoes onShowCustomView
            // and notifies the stored callback.
            if (customView == null)
                return

            customView!!.visibility = View.GONE
            binding.taskSurveyMainLayout.removeView(customView)
            customView = null

            binding.taskSurveyBrowserLayout.visibility = View.VISIBLE
            if (customViewCallback != null) {
                customViewCallback!!.onCustomViewHidden()
            }
        }
    }
}

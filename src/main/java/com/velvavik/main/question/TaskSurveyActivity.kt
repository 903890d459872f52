/*
 * Loads the survey link for the question's next task into a WebView and records the survey as done
 * once navigation reaches the completion URL. On each resume before any page has finished loading,
 * the link is rebuilt with the signed-in user's data and loaded, or the login screen is shown when
 * there is no user. The WebViewClient checks each page start for completion, which sets the
 * before- or after-capture flag, saves the question and continues. BrowserWebChromeClient swaps
 * the browser layout for a full-screen custom view and back, and sets the title from load
 * progress. firstLoadComplete is shared by the resume, error and page-finished handling.
 */
package com.velvavik.main.question

import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.velvavik.Constants
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.session.SessionController

class TaskSurveyActivity : TaskActivity() {
    /**
     * customView is non-null only while a view from onShowCustomView is attached to the main
     * layout, and customViewCallback is the callback that came with it.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var customView: View? = null
    private var webChromeClient: BrowserWebChromeClient? = null
    /**
     * Set only in onPageFinished; until then onResume reloads the link on every resume, and after
     * it load errors no longer show a dialog.
     */
    private var firstLoadComplete = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_survey)
        createToolbarWithHomeEnabled()
        val window = window
        window.statusBarColor = ContextCompat.getColor(this, R.color.influence_accent)
        title = "Loading..."
    }

    override fun onPause() {
        super.onPause()
        try {
            // Calls WebView.onPause through reflection; any exception is printed and otherwise
            // ignored, so the activity still pauses.
            WebView::class.java.getMethod("onPause").invoke(findViewById<View>(R.id.task_survey_web_view) as WebView)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public override fun onResume() {
        super.onResume()
        (findViewById<View>(R.id.task_survey_web_view) as WebView).onResume()
        if (!firstLoadComplete) {
            val currentTask = question!!.nextTask
            // The non-null assertions throw if the question, its next task or the link for that
            // task is null.
            val link = question!!.getLinkForTask(currentTask!!)!!
            val user = SessionController.sharedController().user
            if (user === null) {
                showLoginActivity()
                // Returning here leaves firstLoadComplete false, so a later resume with a user
                // will load the link.
                return
            }
            handleWebLink(user.linkWithUserData(link))
            VpmApplication.analyticsController.handleOpenSurvey(question!!)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        backToQuestion()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed()
            return true
        } else {
            return false
        }
    }

    private fun handleWebLink(link: String?) {
        webChromeClient = BrowserWebChromeClient()
        (findViewById<View>(R.id.task_survey_web_view) as WebView).webChromeClient = webChromeClient
        (findViewById<View>(R.id.task_survey_web_view) as WebView).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                firstLoadComplete = true
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                if (!firstLoadComplete) {
                    showAlertDialog("Error", "We were unable to load the contents of the link. Please check your internet connection and try again")
                }
            }

            // Every navigation is loaded in this same WebView rather than passed to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                val webserviceSurveyCompletedUrl = Constants.WEBSERVICE_SURVEY_COMPLETED_URL
                // A case-sensitive substring match: any URL that contains the completion URL marks
                // the survey complete as soon as that page starts.
                if (url!!.contains(webserviceSurveyCompletedUrl, ignoreCase = false)) {
                    handleCompletedSurvey()
                }
            }
        }

        (findViewById<View>(R.id.task_survey_web_view) as WebView).setInitialScale(50)
        (findViewById<View>(R.id.task_survey_web_view) as WebView).settings.useWideViewPort = true
        (findViewById<View>(R.id.task_survey_web_view) as WebView).settings.builtInZoomControls = true
        (findViewById<View>(R.id.task_survey_web_view) as WebView).settings.displayZoomControls = false
        (findViewById<View>(R.id.task_survey_web_view) as WebView).settings.javaScriptEnabled = true
        (findViewById<View>(R.id.task_survey_web_view) as WebView).settings.loadWithOverviewMode = true
        (findViewById<View>(R.id.task_survey_web_view) as WebView).loadUrl(link)
    }

    private fun handleCompletedSurvey() {
        // Any next task other than the before-capture survey is treated as the after-capture
        // survey.
        if (question!!.nextTask == Question.TASK_SURVEY_BEFORE_CAPTURE) {
            question!!.completedSurveyBeforeCapture = true
        }
        else {
            question!!.completedSurveyAfterCapture = true
        }
        // The flag is saved to the database before continueAction moves on.
        DatabaseController.sharedController().updateEntity(question!!)
        continueAction()
    }

    private inner class BrowserWebChromeClient : WebChromeClient() {
        override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
            val layout: LinearLayout
            layout = findViewById(R.id.task_survey_browser_layout)
            layout.visibility = View.GONE
            // A second request while one view is shown is declined through its callback, and the
            // browser layout stays hidden.
            if (customView != null) {
                callback.onCustomViewHidden()
                return
            }
            (findViewById<View>(R.id.task_survey_main_layout) as LinearLayout).addView(view)
            customView = view
            customViewCallback = callback
        }

        override fun onHideCustomView() {
            if (customView == null)
                return
            customView!!.visibility = View.GONE
            (findViewById<View>(R.id.task_survey_main_layout) as LinearLayout).removeView(customView)
            customView = null

            val layout: LinearLayout = findViewById(R.id.task_survey_browser_layout)
            layout.visibility = View.VISIBLE
            // The callback stored in onShowCustomView is told the view was hidden only after the
            // browser layout is visible again.
            if (customViewCallback != null)
                customViewCallback!!.onCustomViewHidden()
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Any progress below 100 shows Loading..., and 100 switches the title to Survey.
            if (newProgress < 100) {
                title = "Loading..."
            }
            else {
                title = "Survey"
            }
        }

        override fun onReceivedTitle(view: WebView, title: String) {}
    }
}

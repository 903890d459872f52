/*
 * Runs screener surveys for the logged-in user inside a WebView. It picks a random survey from the
 * user's locally stored surveys, loads its screener link with user data appended, and watches page
 * loads for the terminated or completed result URLs. On a result it saves the question's new type,
 * reports eligibility over the network, swaps the web view for a completion panel and broadcasts a
 * questions refresh. The `question` field holds the survey being shown until its result is
 * handled, and a shared-preferences flag makes the tutorial panel appear only before the first
 * survey.
 */
package com.velvavik.main

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velvavik.Constants
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.base.BaseActivity
import com.velvavik.helper.URLParser
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.database.User
import com.velvavik.model.network.NetworkController
import com.velvavik.model.session.SessionController
import java.util.Random

class ScreenerActivity : BaseActivity() {

    /**
     * Set by showNextSurvey and cleared after a result is processed;
     * handleUserCompletedScreenerSurvey returns at once while it is null.
     */
    private var question: Question? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screener)

        val intent = intent
        // Runs before the tutorial check below, so for ACTION_SHOW_SURVEY with no stored surveys a
        // refresh starts while onCreate's own showNextSurvey returns silently on the empty list.
        checkIntent(intent)

        this.createToolbarWithHomeEnabled()

        val window = this.window
        window.statusBarColor = ContextCompat.getColor(this, R.color.influence_accent)

        this.findViewById<Button>(R.id.screener_tutorial_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val layout = this@ScreenerActivity.findViewById<RelativeLayout>(R.id.screener_tutorial_layout)
                layout.visibility = View.GONE
                this@ScreenerActivity.showNextSurvey()
            }
        })

        this.findViewById<Button>(R.id.screener_complete_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@ScreenerActivity.onCompleteButtonClick()
            }
        })

        // Both panels start hidden so only the web view area shows until the tutorial or a survey
        // result changes that.
        var layout = this@ScreenerActivity.findViewById<RelativeLayout>(R.id.screener_tutorial_layout)
        layout.visibility = View.GONE

        layout = this@ScreenerActivity.findViewById<RelativeLayout>(R.id.screener_complete_layout)
        layout.visibility = View.GONE

        createWebView()

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // The flag is saved before the panel is shown, so the tutorial appears once; its button
        // then hides the panel and calls showNextSurvey.
        if (!prefs.getBoolean(PREF_TUTORIAL_HAS_BEEN_PRESENTED, false)) {
            prefs.edit().putBoolean(PREF_TUTORIAL_HAS_BEEN_PRESENTED, true).apply()
            val layout = this@ScreenerActivity.findViewById<RelativeLayout>(R.id.screener_tutorial_layout)
            layout.visibility = View.VISIBLE
        } else {
            showNextSurvey()
        }
    }

    /**
     * Only re-runs the action check; any survey load comes from checkIntent's callback.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        checkIntent(intent)
    }

    private fun createWebView() {
        val webView = findViewById<WebView>(R.id.screener_web_view)
        webView.setWebChromeClient(WebChromeClient())
        webView.setWebViewClient(object : WebViewClient() {

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Matched with contains, so extra query parameters don't prevent a match;
                // terminated maps to TYPE_HIDDEN and completed to TYPE_EXCLUSIVE, recorded as soon
                // as the redirect starts loading.
                if (url.contains(Constants.WEBSERVICE_SCREENER_TERMINATED_URL)) {
                    handleUserCompletedScreenerSurvey(url, Question.TYPE_HIDDEN)
                } else if (url.contains(Constants.WEBSERVICE_SCREENER_COMPLETED_URL)) {
                    handleUserCompletedScreenerSurvey(url, Question.TYPE_EXCLUSIVE)
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                // On result pages the web view stays hidden so the completion panel remains in
                // front; any other page brings the web view back and hides the panel.
                if (!url.contains(Constants.WEBSERVICE_SCREENER_TERMINATED_URL) && !url.contains(Constants.WEBSERVICE_SCREENER_COMPLETED_URL)) {
                    findViewById<WebView>(R.id.screener_web_view).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.screener_complete_layout).visibility = View.GONE
                }

                // Closes the progress dialog opened by showNextSurvey or checkIntent.
                hideProgressDialog()
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                hideProgressDialog()
                showAlertDialog(this@ScreenerActivity.getString(R.string.web_load_failed_title), this@ScreenerActivity.getString(R.string.web_load_failed_message))
            }

            // Returning false keeps every navigation inside this WebView, so redirects to the
            // result URLs still reach onPageStarted.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }
        })
        // Starts zoomed out to 50 percent with wide-viewport overview layout, pinch zoom without
        // on-screen buttons, and JavaScript on for the survey pages.
        webView.setInitialScale(50)
        webView.settings.useWideViewPort = true
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
    }

    internal fun showNextSurvey() {
        val user = SessionController.sharedController().user
        if (user == null) {
            this.showLoginActivity()
            return
        }

        val surveys = DatabaseController.sharedController().getSurveysForUser(user)
        // An empty list returns without any message and leaves the current screen as it is.
        if (surveys.isEmpty()) {
            return
        }

        // Uniform pick: with 3 stored surveys nextInt(3) gives index 0, 1 or 2.
        this.question = surveys[Random().nextInt(surveys.size)]

        var title = this.getString(R.string.web_load_title)
        var message = this.getString(R.string.surveys_load_message)
        // Closed again by onPageFinished or onReceivedError.
        this.showProgressDialog(title, message)

        val screenerUrl = user.linkWithUserData(this.question!!.getScreenerLink())
        this.findViewById<WebView>(R.id.screener_web_view).loadUrl(screenerUrl)

        VpmApplication.getAnalyticsController().handleOpenScreener(this.question!!)

    }

    private fun handleUserCompletedScreenerSurvey(url: String, eligibility: Int) {
        val question = this.question ?: return

        // The new type is written to the database before the user check below, so it is stored
        // even if the session has no user.
        question.setType(eligibility)

        val dbController = DatabaseController.sharedController()
        dbController.updateEntity(question)

        var queryItems: HashMap<String, String>? = URLParser.getQueryString(url)
        // An absent query string becomes an empty map so the eligibility request always gets a
        // map.
        if (queryItems == null) {
            queryItems = HashMap<String, String>()
        }

        var view: View = this.findViewById<WebView>(R.id.screener_web_view)
        view.visibility = View.GONE
        view = this.findViewById<RelativeLayout>(R.id.screener_complete_layout)
        view.visibility = View.VISIBLE
        // The button stays hidden until the steps below settle its label.
        view = this.findViewById<Button>(R.id.screener_complete_button)
        view.visibility = View.GONE

        val user = SessionController.sharedController().user
        if (user == null) {
            this.showLoginActivity()
            return
        }

        // Waits for the eligibility request, then reloads the user's questions, and only then
        // clears the question and shows the button, so the remaining count reflects the reloaded
        // list.
        if (eligibility == Question.TYPE_EXCLUSIVE) {
            NetworkController.sharedController().requestQuestionEligibility(user, this.question!!, queryItems) { error ->
                NetworkController.sharedController().requestUserQuestions(user) { questions ->
                    this@ScreenerActivity.question = null

                    // With nothing left the button is relabeled; onCompleteButtonClick will then
                    // finish the activity.
                    if (DatabaseController.sharedController().getSurveysForUser(user).size == 0) {
                        findViewById<Button>(R.id.screener_complete_button).text = "Go back to questions"
                    }

                    findViewById<Button>(R.id.screener_complete_button).visibility = View.VISIBLE

                    // Notify listeners to refresh the questions
                    val intent = Intent("com.velvavik.action.force_questions_refresh")
                    // Sent through the application context's LocalBroadcastManager so registered
                    // screens reload their questions.
                    LocalBroadcastManager.getInstance(VpmApplication.getContext()).sendBroadcast(intent)
                }
            }
        } else {
            // For TYPE_HIDDEN the eligibility result is not awaited; the UI is updated at once
            // from the local database.
            NetworkController.sharedController().requestQuestionEligibility(user, this.question!!, queryItems) { error ->
            }

            this.question = null
            if (DatabaseController.sharedController().getSurveysForUser(user).size == 0) {
                findViewById<Button>(R.id.screener_complete_button).text = "Go back to questions"
            }

            findViewById<Button>(R.id.screener_complete_button).visibility = View.VISIBLE

            // Notify listeners to refresh the questions
            val intent = Intent("com.velvavik.action.force_questions_refresh")
            LocalBroadcastManager.getInstance(VpmApplication.getContext()).sendBroadcast(intent)
        }
    }

    /**
     * Decides from the stored survey count: more than zero loads another survey, zero closes the
     * screen.
     */
    private fun onCompleteButtonClick() {
        val user = SessionController.sharedController().user
        if (user == null) {
            this.showLoginActivity()
            return
        }

        if (DatabaseController.sharedController().getSurveysForUser(user).size > 0) {
            this.showNextSurvey()
        } else {
            this.finish()
        }
    }

    private fun checkIntent(intent: Intent) {
        // Intents without an action, and any action other than ACTION_SHOW_SURVEY, are ignored.
        if (intent.getAction() == null) {
            return
        }

        if (intent.getAction() == ScreenerActivity.ACTION_SHOW_SURVEY) {
            val user = SessionController.sharedController().user
            if (user == null) {
                this.showLoginActivity()
                return
            }

            // Surveys already stored: the refresh runs in the background and its result is not
            // used here, since onCreate shows one from the existing list.
            if (!DatabaseController.sharedController().getSurveysForUser(user).isEmpty()) {
                NetworkController.sharedController().requestUserQuestions(user) { questions ->
                    // Do nothing
                }
            } else {
                var title = this.getString(R.string.web_load_title)
                var message = this.getString(R.string.surveys_load_message)
                this.showProgressDialog(title, message)
                NetworkController.sharedController().requestUserQuestions(user) { questions ->
                    this@ScreenerActivity.runOnUiThread {
                        this@ScreenerActivity.hideProgressDialog()
                        val surveys = DatabaseController.sharedController().getSurveysForUser(user)
                        if (!surveys.isEmpty()) {
                            this@ScreenerActivity.showNextSurvey()
                        } else {
                            // The count here is always 0 because this branch runs only for an
                            // empty list; dismissing the alert closes the activity.
                            this@ScreenerActivity.showAlertDialog("No surveys available", "Available survey count: " + surveys.size,
                                    object : DialogInterface.OnClickListener {
                                        override fun onClick(dialog: DialogInterface, which: Int) {
                                            this@ScreenerActivity.finish()
                                        }
                                    })
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Intent action matched by checkIntent to load surveys from the server when none are
         * stored.
         */
        val ACTION_SHOW_SURVEY = "com.velvavik.main.action.show.survey"

        /**
         * Preference key that records whether the tutorial panel has been shown.
         */
        private val PREF_TUTORIAL_HAS_BEEN_PRESENTED = "survey_tutorial_has_been_presented"
    }
}

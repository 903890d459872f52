/*
 * Runs screener surveys inside a WebView, driven by states that the view model emits. onCreate
 * starts observing those states and asks for surveys. A GotScreener state loads the survey URL
 * into the WebView. When the WebView starts loading a terminated or completed page, the screener
 * is marked 900 or 200 and its eligibility is submitted. The SubmittedEligibility state then turns
 * the complete button into a "next screener" action, and NoScreeners turns it into a close action.
 * Loading states show or hide the shared progress dialog, which the WebView callbacks also hide.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.screener

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.velvavik.Constants
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.base.BaseActivity
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import com.velvavik.cleanarchitecture.presentation.common.extensions.showGenericAlertDialog
import com.velvavik.cleanarchitecture.presentation.common.extensions.withoutReplays
import com.velvavik.cleanarchitecture.presentation.dashboard.screener.viewmodel.ScreenerActivityLoadingState
import com.velvavik.cleanarchitecture.presentation.dashboard.screener.viewmodel.ScreenerActivityState
import com.velvavik.cleanarchitecture.presentation.dashboard.screener.viewmodel.ScreenerViewModel
import com.velvavik.databinding.ActivityScreenerBinding
import com.velvavik.helper.URLParser
import com.velvavik.model.ScreenerEligibility
import com.velvavik.model.firebase.FBRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class ScreenerActivity: Hilt_ScreenerActivity() {
    companion object {
        /**
         * Preference flag that is set the first time the tutorial overlay is shown, so the
         * tutorial appears only on the first launch.
         */
        private const val PREF_TUTORIAL_HAS_BEEN_PRESENTED = "survey_tutorial_has_been_presented"
    }

    private lateinit var binding: ActivityScreenerBinding

    /**
     * The viewModels() delegate scopes the view model to this activity, so its state outlives
     * configuration changes.
     */
    private val viewModel: ScreenerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScreenerBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        //Init Stuff
        createToolbarWithHomeEnabled()
        // The status bar is tinted to match the screener accent colour.
        window.statusBarColor = ContextCompat.getColor(this, R.color.influence_accent)

        //View Model
        observe()

        //Setup
        setupTutorialView()
        // This sets the default texts. The complete button's text and click action are replaced
        // later by the SubmittedEligibility and NoScreeners handlers.
        setupCompleteView()

        //Load Surveys
        viewModel.fetchScreenerSurveys()

        //Listeners
        binding.screenerTutorialButton.setOnClickListener {
            // Dismissing the tutorial is what asks for the first screener when the tutorial is
            // showing.
            binding.screenerTutorialLayout.visibility = View.GONE
            viewModel.getNextScreener()
        }

        //Default to a vanilla state
        binding.screenerTutorialLayout.visibility = View.GONE
        // Both overlays start hidden. The tutorial layout is made visible again below only on
        // first launch.
        binding.screenerCompleteLayout.visibility = View.GONE

        // States are handled only once the activity is STARTED, which comes after onCreate
        // returns. So the WebView clients are in place before any GotScreener state calls loadUrl,
        // even though the fetch was requested above.
        createWebView()

        //Tutorial
        if (!VpmApplication.sharedPreferences.getBoolean(PREF_TUTORIAL_HAS_BEEN_PRESENTED, false)) {
            // The flag is written before the overlay is shown, so even if the user leaves without
            // tapping, the tutorial is not shown again. apply() writes in the background.
            VpmApplication.sharedPreferences.edit().putBoolean(PREF_TUTORIAL_HAS_BEEN_PRESENTED, true).apply()
            binding.screenerTutorialLayout.visibility = View.VISIBLE
        }
    }

    /**
     * When an existing instance receives a new intent, surveys are fetched again. The intent's
     * contents are not read.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        viewModel.fetchScreenerSurveys()
    }

    private fun observe() {
        // Collection is bound to lifecycleScope. flowWithLifecycle pauses it below STARTED and
        // resumes it when the activity is started again.
        viewModel.mState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .withoutReplays()
            .onEach { state -> handleStateChange(state) }
            .launchIn(this.lifecycleScope)
    }

    /**
     * Each state is passed to its handler. Init needs no UI change.
     */
    private fun handleStateChange(state: ScreenerActivityState) {
        when (state) {
            is ScreenerActivityState.Init -> {}
            is ScreenerActivityState.SubmittedEligibility -> handleSubmittedEligibility(state.eligibility)
            is ScreenerActivityState.GotScreener -> handleGotScreener(state.screener)
            is ScreenerActivityState.NoScreeners -> handleNoScreenerSurveys(state.empty)
            is ScreenerActivityState.IsLoading -> handleLoading(state.loadingState)
            is ScreenerActivityState.ReceiveError -> handleReceivedError(state.error)
        }
    }

    /**
     * After a submission, data is fetched again, and the complete button is shown with the "more
     * surveys" text. setOnClickListener replaces any earlier listener, so a tap only requests the
     * next screener.
     */
    private fun handleSubmittedEligibility(eligibility: Int) {
        viewModel.fetchQuestionsAndScreeners()
        binding.screenerCompleteButton.visibility = View.VISIBLE
        binding.screenerCompleteButton.text =
            FBRemoteConfig.screenerCompletePrimaryCtaMoreSurveys
        binding.screenerCompleteButton.setOnClickListener {
            viewModel.getNextScreener()
        }
    }

    /**
     * The progress dialog stays up until onPageFinished or a main-frame error hides it.
     */
    private fun handleGotScreener(screener: QuestionDomain) {
        val webViewTitle = getString(R.string.web_load_title)
        val webViewMessage = getString(R.string.surveys_load_message)
        showProgressDialog(webViewTitle, webViewMessage)
        val screenerSurveyUrl = viewModel.getScreenerSurveyUrl(screener)
        binding.screenerWebView.loadUrl(screenerSurveyUrl)
        VpmApplication.analyticsController.handleOpenScreener(screener)
    }

    /**
     * Only an empty result changes the UI. The complete button then closes the activity instead of
     * asking for another screener.
     */
    private fun handleNoScreenerSurveys(empty: Boolean) {
        if (empty) {
            binding.screenerCompleteButton.visibility = View.VISIBLE
            binding.screenerCompleteButton.text =
                FBRemoteConfig.screenerCompletePrimaryCtaNoSurveys
            binding.screenerCompleteButton.setOnClickListener {
                finish()
            }
        }
    }

    /**
     * Every state except None shows the progress dialog with a fixed title, and None hides it.
     */
    private fun handleLoading(loadingState: ScreenerActivityLoadingState) {
        when (loadingState) {
            ScreenerActivityLoadingState.Fetching -> {
                showProgressDialog("Fetching Surveys", "Please wait")
            }
            ScreenerActivityLoadingState.Submitting -> {
                showProgressDialog("Submitting Survey", "Please wait")
            }
            ScreenerActivityLoadingState.Updating -> {
                showProgressDialog("Updating", "Please wait")
            }
            ScreenerActivityLoadingState.GettingNextScreener -> {
                showProgressDialog("Finding Survey", "Please wait")
            }
            ScreenerActivityLoadingState.None -> hideProgressDialog()
        }
    }

    private fun handleReceivedError(error: Exception) {
        // An exception with no message produces an alert with an empty string.
        showGenericAlertDialog(error.message ?: "")
    }

    private fun setupTutorialView() {
        //Setup
        binding.surveyTutorialTextViewTitle.text = FBRemoteConfig.screenerTutorialTitle
        binding.surveyTutorialTextViewHeader.text = FBRemoteConfig.screenerTutorialHeader
        binding.surveyTutorialTextViewBody.text = FBRemoteConfig.screenerTutorialBody
        binding.screenerTutorialButton.text = FBRemoteConfig.screenerTutorialPrimaryCta
    }

    private fun setupCompleteView() {
        //Setup
        binding.surveyCompleteTextViewTitle.text = FBRemoteConfig.screenerCompleteTitle
        binding.surveyCompleteTextViewHeader.text = FBRemoteConfig.screenerCompleteHeader
        binding.surveyCompleteTextViewBody.text = FBRemoteConfig.screenerCompleteBody
        binding.screenerCompleteButton.text = FBRemoteConfig.screenerCompletePrimaryCtaMoreSurveys
    }

    private fun createWebView() {

        binding.screenerWebView.webChromeClient = WebChromeClient()
        binding.screenerWebView.webViewClient = object : WebViewClient() {
            // The dialog is hidden on every finished page. The terminated and completed pages
            // leave the complete layout that handleUserCompletedScreenerSurvey made visible.
            override fun onPageFinished(view: WebView, url: String) {
                hideProgressDialog()
                if (!url.contains(Constants.WEBSERVICE_SCREENER_TERMINATED_URL)
                    && !url.contains(Constants.WEBSERVICE_SCREENER_COMPLETED_URL)) {
                    binding.screenerWebView.visibility = View.VISIBLE
                    binding.screenerCompleteLayout.visibility = View.GONE
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // The terminated check runs first, so a URL that contains both markers counts as
                // disqualified (900). With no current screener, the callback returns without
                // changing the UI or sending analytics.
                if (url.contains(Constants.WEBSERVICE_SCREENER_TERMINATED_URL)) {
                    val currentScreener = viewModel.currentScreenerSurvey
                        ?: return
                    handleUserCompletedScreenerSurvey(currentScreener, url, 900)
                    VpmApplication.analyticsController.handleScreenerEligibility(currentScreener, ScreenerEligibility.Disqualified)
                } else if (url.contains(Constants.WEBSERVICE_SCREENER_COMPLETED_URL)) {
                    val currentScreener = viewModel.currentScreenerSurvey
                        ?: return
                    handleUserCompletedScreenerSurvey(currentScreener, url, 200)
                    VpmApplication.analyticsController.handleScreenerEligibility(currentScreener, ScreenerEligibility.Qualified)
                }
            }

            // Returning false lets the WebView follow every navigation itself. Because of this,
            // redirects to the terminated or completed URL go through onPageStarted.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return false
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Errors for sub-resources such as images or scripts are ignored. Only a failed
                // main document is reported.
                if (request?.isForMainFrame != true) return
                hideProgressDialog()
                // Only a main page error hides the progress dialog and shows an alert.
                showAlertDialog(getString(R.string.web_load_failed_title), error?.description.toString())
            }
        }
        // The page starts at 50 percent scale. Together with the wide viewport and overview mode,
        // it fits to the screen width and can still be pinch-zoomed without on-screen controls.
        binding.screenerWebView.setInitialScale(50)
        val webSettings = binding.screenerWebView.settings
        webSettings.useWideViewPort = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        // JavaScript is enabled for the survey pages.
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
    }

    /**
     * The WebView is replaced by the complete layout, with its button hidden until the
     * SubmittedEligibility state shows it again. If URLParser returns null, an empty map is sent
     * as the parameters.
     */
    private fun handleUserCompletedScreenerSurvey(screener: QuestionDomain, url: String, status: Int) {
        binding.screenerWebView.visibility = View.GONE
        binding.screenerCompleteLayout.visibility = View.VISIBLE
        binding.screenerCompleteButton.visibility = View.GONE
        val params = URLParser.getQueryString(url)
            ?: HashMap()
        // The screener object is changed in place. When it comes from
        // viewModel.currentScreenerSurvey, the view model's own instance gets the new type before
        // updateQuestion runs.
        screener.type = status
        viewModel.updateQuestion(screener)
        // The eligibility flag comes from the type that was just set. Status 900 (terminated)
        // sends 0, and 200 (completed) sends 1.
        viewModel.submitQuestionEligibility(screener.identifier, if (screener.type == 900) 0 else 1, params)
    }
}

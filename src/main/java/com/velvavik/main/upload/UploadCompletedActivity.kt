/*
 * Drives the screen shown after a question upload finishes. onCreate reads the question id from
 * the intent, loads that question from the local database, cancels the matching notification and
 * builds an UploadCompleteViewModel for the id, which supplies the titles and the next grouped
 * question id. getNextQuestion then sets the button's loading state and fetches the next question
 * from the network if it is not stored locally. A separate CashOutViewModel's state flow,
 * collected while started, turns referral-link requests from the share dialog into a share
 * chooser, a loading dialog or an error toast. The close and primary buttons relaunch MainActivity
 * in a fresh task with a next question id.
 */
package com.velvavik.main.upload

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.presentation.account.cashout.CashOutActivityState
import com.velvavik.cleanarchitecture.presentation.account.cashout.CashOutViewModel
import com.velvavik.cleanarchitecture.presentation.common.extensions.showToast
import com.velvavik.cleanarchitecture.presentation.responses.response.upload.viewmodel.UploadCompleteViewModel
import com.velvavik.databinding.ActivityUploadCompletedBinding
import com.velvavik.main.MainActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.database.User
import com.velvavik.model.launchDarkly.LaunchDarklyConfig
import com.velvavik.model.network.NetworkController
import com.velvavik.model.notification.LocalPushNotification
import com.velvavik.model.session.SessionController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class UploadCompletedActivity : Hilt_UploadCompletedActivity() {
    private lateinit var binding: ActivityUploadCompletedBinding
    /**
     * Loaded once in onCreate and used only for sharing; if the database has no such question it
     * stays null and the share button does nothing.
     */
    private var question: Question? = null
    /**
     * Created with its constructor in every onCreate rather than obtained from a
     * ViewModelProvider, so a recreated activity gets a new instance.
     */
    private lateinit var questionViewModel: UploadCompleteViewModel
    private val viewModel: CashOutViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUploadCompletedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val user: User? = SessionController.sharedController().user
        if (user == null) {
            finish()
            return
        }

        // Navigation Bar
        createToolbarWithHomeEnabled()
        // Status Bar
        window.statusBarColor = ContextCompat.getColor(this, R.color.influence_accent)

        // The !! throws a NullPointerException if the activity is started without extras.
        val extras: Bundle = this.intent.extras!!

        // getLong returns 0 when the key is absent.
        val questionIdentifier =
            extras.getLong("com.velvavik.extra.question.identifier")
        question =
            DatabaseController.sharedController().getQuestionForUser(user, questionIdentifier)

        questionViewModel = UploadCompleteViewModel(questionIdentifier)

        // Cancel Upload Notification
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // toInt keeps only the low 32 bits of the id, so the notification cancelled is the one
        // posted under that truncated value.
        notificationManager.cancel(questionIdentifier.toInt())

        Glide.with(this)
            .load(R.raw.no_question)
            .into(binding.uploadCompleteImageView)

        // The screen starts in the loading state; getNextQuestion or the network callback later
        // clears it.
        setViewLoading(true)
        observe()
        setTitle()
        getNextQuestion(user)
    }

    private fun observe() {
        // Collection pauses whenever the lifecycle drops below STARTED and resumes on return, and
        // lifecycleScope cancels it on destroy.
        viewModel.mState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { handleStateChange(it) }.launchIn(lifecycleScope)
    }

    private fun handleStateChange(state: CashOutActivityState) {
        when (state) {
            is CashOutActivityState.Init -> {}
            is CashOutActivityState.ReceivedLink -> handleReceivedLink(state.referralLink)
            is CashOutActivityState.IsLoading -> handleLoading(state.isLoading)
            is CashOutActivityState.ReceiveError -> this.handleReceivedError(state.error)
        }
    }

    /**
     * The shared text is the share_text string, a newline, then the link, offered through a system
     * chooser.
     */
    private fun handleReceivedLink(referralLink: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.share_text) + "\n" + referralLink
        )
        startActivity(
            Intent.createChooser(
                shareIntent, "Share with"
            )
        )
    }

    private fun handleLoading(loading: Boolean) {
        if (loading) {
            showLoadingDialog()
        }
        else {
            hideProgressDialog()
        }
    }

    private fun handleReceivedError(error: Exception) {
        showToast(error.message.toString())
    }

    private fun setTitle() {
        // Set Title
        binding.uploadCompleteTitleTextView.text = questionViewModel.uploadCompletedActivityTitle
    }

    private fun getNextQuestion(user: User) {

        // A question outside a group never has a follow-up, so the no-more-questions layout is
        // shown at once.
        if (!questionViewModel.isQuestionGroup) {
            // No More Questions
            setViewLoading(false)
            setNoMoreQuestions()
            return
        }

        val nextQuestionIdentifier: Long? = questionViewModel.getNextQuestionId()

        // Set View
        setViewLoading(nextQuestionIdentifier != null)

        if (nextQuestionIdentifier != null) {
            // Start local push to notify member of new grouped question
            if (LaunchDarklyConfig.shared().showNotificationCentre) {
                LocalPushNotification.setLocalPushGroupedQuestion(nextQuestionIdentifier)
                LocalPushNotification.sendLocalPushForGroupedQuestion = true
            }
            // there is question left to answer
            val nextQuestion =
                DatabaseController.sharedController()
                    .getQuestionForUser(user, nextQuestionIdentifier)

            // Example: if the next id is 42 and question 42 is not stored locally, the spinner
            // stays and the button stays disabled until requestUserQuestion's callback turns
            // loading off; if it is stored, loading ends here.
            setViewLoading(nextQuestion == null)

            if (nextQuestion == null) {
                NetworkController.sharedController()
                    .requestUserQuestion(user, nextQuestionIdentifier) {
                        // Update Views
                        setViewLoading(false)
                    }
            }
        } else {
            setNoMoreQuestions()
        }
    }

    /**
     * Loading shows the spinner and disables the button with a deactivated pink background,
     * translucent white text and a loading label; otherwise it restores the active style and the
     * view model's button title.
     */
    private fun setViewLoading(loading: Boolean) {
        if (loading) {
            binding.spinner.visibility = View.VISIBLE
            binding.uploadCompletePrimaryButton.isEnabled = false
            binding.uploadCompletePrimaryButton.background =
                ContextCompat.getDrawable(
                    this,
                    R.drawable.influence_cta_rounded_pink_deactive
                )
            binding.uploadCompletePrimaryButton.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.vpm_white_alpha
                )
            )
            binding.uploadCompletePrimaryButton.text =
                getString(R.string.upload_question_complete_primary_button_title_loading)
        } else {
            binding.spinner.visibility = View.GONE
            binding.uploadCompletePrimaryButton.isEnabled = true
            binding.uploadCompletePrimaryButton.background =
                ContextCompat.getDrawable(
                    this,
                    R.drawable.influence_cta_rounded_pink
                )
            binding.uploadCompletePrimaryButton.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.vpm_white
                )
            )
            binding.uploadCompletePrimaryButton.text = questionViewModel.uploadCompletedPrimaryButtonTitle
        }
    }

    /**
     * setViewLoading(false) re-enables the button, so the lines after it must come later to hide
     * and disable it again.
     */
    private fun setNoMoreQuestions() {
        setViewLoading(false)
        binding.uploadCompleteDescTextView.text =
            getString(R.string.upload_question_complete_share_title)
        binding.spinner.visibility = View.GONE
        binding.uploadCompletePrimaryButton.visibility = View.GONE
        binding.uploadCompletePrimaryButton.isEnabled = false
    }

    private fun openNextQuestion(questionIdentifier: Long) {
        // Clearing the task means back navigation from MainActivity does not return to this
        // screen.
        val intent = Intent(this, MainActivity::class.java).apply {
            // Start the main screen in a new task, clearing the activity stack
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra(NEXT_QUESTION_ID, questionIdentifier)
        }
        startActivity(intent)
        finish()
    }

    /**
     * The View parameter matches the click-callback signature; 0 is sent as the next question id.
     */
    fun closeButtonPressed(v: View) {
        openNextQuestion(0L)
    }

    fun primaryButtonPressed(v: View) {
        // The next id is asked for again at press time, and null is sent as 0.
        val nextQuestionIdentifier: Long? = questionViewModel.getNextQuestionId()
        openNextQuestion(nextQuestionIdentifier ?: 0L)
    }

    fun shareButtonPressed(v: View) {
        // Sharing is offered only when the question was found in onCreate.
        question?.let { onShareAction(it) }
    }

    private fun onShareAction(question: Question) {
        // Both dialog choices log the share with the analytics controller before sharing.
        val alertDialog = AlertDialog.Builder(this, R.style.AlertDialogVelvavik)
        // Set Title
        alertDialog.setTitle("Where do you want to share to?")
        // Set Facebook
        alertDialog.setPositiveButton("Facebook") { _, _ ->
            VpmApplication.analyticsController.handleShareQuestion(question)
            shareQuestionOnFacebook(question)
        }
        // Set Other Apps
        alertDialog.setNeutralButton("Other Apps") { _, _ ->
            VpmApplication.analyticsController.handleShareQuestion(question)
            shareQuestionOtherApps()
        }
        // Show Alert
        alertDialog.create().show()
    }

    /**
     * The referral link arrives later as a ReceivedLink state, which handleReceivedLink turns into
     * a share chooser; without a session user nothing is requested.
     */
    private fun shareQuestionOtherApps() {
        val user : User? = SessionController.sharedController().user
        if (user != null) {
            viewModel.requestRequestReferralLinkUseCase(user.identifier)
        }
    }

    companion object {
        const val TAG = "TAG_UPLOAD_COMPLETE"
        /**
         * Extra key under which the next question id is put in the MainActivity intent.
         */
        const val NEXT_QUESTION_ID = "Next_Question_ID"
    }
}

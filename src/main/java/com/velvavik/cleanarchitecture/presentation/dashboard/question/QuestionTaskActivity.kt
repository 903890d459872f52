/*
 * Shows one question's details and task checklist, and offers sharing, reporting and help from its
 * menu. In onCreate the question id is read from the intent, the state observer is attached, and
 * loads of the question, its response and an active check are requested from viewModel. Each
 * emitted TaskActivityState is routed by handleStateChange to a handler that redraws, shows a
 * message, closes the screen or opens a share sheet. The view model's question and response act as
 * shared state: when one of them arrives, it is paired with the stored other one before calling
 * updateView. Menu actions and activity results lead back into further view model requests, whose
 * answers come back through the same state stream.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.question

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.squareup.picasso.Picasso
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.presentation.common.extensions.showToast
import com.velvavik.cleanarchitecture.presentation.common.extensions.withoutReplays
import com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.ActiveQuestionResult
import com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.TaskActivityLoading
import com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.TaskActivityState
import com.velvavik.cleanarchitecture.presentation.dashboard.reporting.ReportQuestionActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel.QuestionTaskViewModel
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.SettingsHelpResponseActivity
import com.velvavik.databinding.ActivityQuestionTaskBinding
import com.velvavik.main.MainActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.database.Response
import com.velvavik.model.launchDarkly.LaunchDarklyConfig
import com.velvavik.model.session.SessionController
import dagger.hilt.android.AndroidEntryPoint
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class QuestionTaskActivity : Hilt_QuestionTaskActivity() {

    private lateinit var binding: ActivityQuestionTaskBinding

    private lateinit var questionViewModel: QuestionTaskViewModel

    private var isAttemptingUpload = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityQuestionTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = ContextCompat.getColor(this, R.color.influence_accent)

        setupInfluenceActionBarWithHome("Question")

        toolbar?.setNavigationOnClickListener { _ -> finish() }

        // The double bang throws if the launching intent carries no extras at all; if the extras
        // exist but lack this key, Bundle.getLong yields 0.
        val questionId = intent.extras!!.getLong("com.velvavik.extra.question.identifier")

        // This separately built instance is used here only to decide the title for grouped
        // questions; all loading and state go through viewModel.
        this.questionViewModel = QuestionTaskViewModel(questionId)

        if (questionViewModel.isQuestionGroup()) {
            supportActionBar?.title = questionViewModel.getQuestionActivityTitle()
        }

        // The state subscription is set up before any load is requested; collection itself only
        // starts once the activity reaches STARTED.
        observe()

        // The id is assigned before loadQuestion and loadResponse run, and the report menu item
        // later reads it back from here.
        viewModel.questionId = questionId

        viewModel.loadQuestion()
        viewModel.loadResponse()

        // The None tag travels with the active check and comes back inside a
        // RequestActiveQuestionResult state.
        checkQuestionActive(ActiveQuestionResult.None)

        binding.questionTaskButton.setOnClickListener {
            // The main button's behaviour is entirely in continueAction.
            continueAction()
        }
    }

    private fun observe() {

        // flowWithLifecycle with STARTED pauses collection while the activity is stopped and
        // resumes it on restart, and launchIn ties the job to lifecycleScope so it is cancelled
        // when the activity is destroyed.
        viewModel.mState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .withoutReplays()
            .onEach {
                handleStateChange(it)
            }.launchIn(lifecycleScope)

    }

    private fun handleStateChange(state: TaskActivityState) {

        // The when is exhaustive over the state types; Init needs no UI work, and
        // RequestActiveQuestionResult reaches a handler whose body is empty.
        when(state) {

            is TaskActivityState.Init -> {

            }

            is TaskActivityState.FoundQuestion ->
                handleGotQuestion(state.question)

            is TaskActivityState.FoundResponse ->
                handleGotResponse(state.response)

            is TaskActivityState.CancelOperation ->
                handleCancelOperation(state.cancel)

            is TaskActivityState.RequestActiveQuestionResult ->
                handleActiveQuestionResult(state.code, state.result)

            is TaskActivityState.ShowToast ->
                showToast(state.message)

            is TaskActivityState.IsLoading ->
                handleLoading(state.loadingState)

            is TaskActivityState.ReceiveError ->
                handleReceivedError(state.error)

            is TaskActivityState.ReceivedLink ->
                handleReceivedLink(state.referralLink)

        }

    }

    private fun handleReceivedLink(referralLink: String) {

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // The shared text is the share_text string and the link on separate lines, for example the
        // share text followed by a newline and then the link.
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + "\n" + referralLink)
        // createChooser lets the user pick any app that accepts plain-text ACTION_SEND.
        startActivity(Intent.createChooser(shareIntent, "Share with"))

    }

    private fun handleGotQuestion(question: Question) {

        // update the viewed flag on the question
        if (!question.isQuestionViewed) {

            // The flag is written, and the entity saved, only on the first view, so reopening an
            // already viewed question triggers no database write.
            question.isQuestionViewed = true

            DatabaseController.sharedController().updateEntity(question)

        }

        VpmApplication.analyticsController.handleOpenQuestion(question)

        // Each time a question is received, a question log request is made after the analytics
        // event.
        viewModel.requestQuestionLog()

        // The response passed here is whatever the view model holds now, which can still be null
        // if the response load has not finished; handleGotResponse redraws again once it arrives.
        updateView(question, viewModel.response)

    }

    private fun handleGotResponse(response: Response) {

        // Reuses the stored question, so if the response arrives first, updateView gets a null
        // question and only refreshes the image.
        updateView(viewModel.question, response)

    }

    private fun handleCancelOperation(cancel: Boolean) {

        // A false value is ignored; only true leaves the screen.
        if (cancel)
            onBackPressed()

    }

    private fun handleLoading(loadingState: TaskActivityLoading) {

        when (loadingState) {

            // This handler only hides the dialog; every other loading state falls through with no
            // effect here.
            TaskActivityLoading.None ->
                hideProgressDialog()

            else -> {}

        }

    }

    private fun handleReceivedError(error: java.lang.Exception) {

        // The dialog path is taken only when the exception has a cause whose message equals the
        // string "9" exactly; a missing cause or a null or different message leads to the toast.
        val questionUnavailable = if (error.cause != null) error.cause!!.message.equals("9") else false

        if (questionUnavailable) {

            // Any dismissal through the dialog's button leaves the screen, because the listener
            // ignores which button was pressed.
            showAlertDialog("Error", error.message.toString()) { dialog, _ ->
                onBackPressed()
            }

        } else
            showToast(error.message.toString())

    }

    private fun enableButton(button: Button) {

        button.isEnabled = true
        // Full opacity pairs with enabled, and 0.3 below pairs with disabled, so the state can be
        // seen.
        button.alpha = 1.0f

    }

    private fun disableButton(button: Button) {

        button.isEnabled = false
        button.alpha = 0.3f

    }

    /**
     * Both arguments default to null, and each handler passes what it has, so a call must cope
     * with either argument being missing.
     */
    private fun updateView(question: Question? = null, response: Response? = null) {

        // update the image view
        val transformation = RoundedCornersTransformation(24, 1)
        // The same bundled drawable is loaded every time, rounded with radius 24 and margin 1,
        // whatever the question.
        Picasso.get().load(R.drawable.video_response_icon).transform(transformation).into(binding.questionImageView)

        // update the labels
        if (question != null) {

            binding.questionTitleTextView.text = question.questionTitle
            binding.questionPaymentTextView.text = question.questionPayment
            binding.questionDetailsTextView.text = question.questionInfo
            binding.questionUsageTextView.text = question.questionUsage

        }

        // Without a question, the task rows and cell colours are left as they were, and only the
        // image and, in effect, nothing else changes.
        if (question == null) return

        val tasks = question.tasks
        val completedTasks = question.completedTasks
        val nextTask = question.nextTask

        // set checkbox images
        if (tasks.contains("AR")) {

            binding.questionTaskAr.visibility = View.VISIBLE

            if (completedTasks.contains("AR"))
                binding.questionTaskArCompleted.setImageResource(R.drawable.task_completed)
            else
                binding.questionTaskArCompleted.setImageResource(R.drawable.task_not_completed)

        } else
            binding.questionTaskAr.visibility = View.GONE

        if (tasks.contains("task_link_1")) {

            binding.questionTaskLink1.visibility = View.VISIBLE

            if (completedTasks.contains("task_link_1"))
                binding.questionTaskLink1Completed.setImageResource(R.drawable.task_completed)
            else
                binding.questionTaskLink1Completed.setImageResource(R.drawable.task_not_completed)

        } else
            binding.questionTaskLink1.visibility = View.GONE

        if (tasks.contains("task_link_2")) {

            binding.questionTaskLink2.visibility = View.VISIBLE

            if (completedTasks.contains("task_link_2"))
                binding.questionTaskLink2Completed.setImageResource(R.drawable.task_completed)
            else
                binding.questionTaskLink2Completed.setImageResource(R.drawable.task_not_completed)

        } else
            binding.questionTaskLink2.visibility = View.GONE

        if (tasks.contains("task_survey_before_capture")) {

            binding.questionTaskSurveyBeforeCapture.visibility = View.VISIBLE

            if (completedTasks.contains("task_survey_before_capture"))
                binding.questionTaskSurveyBeforeCaptureCompleted.setImageResource(R.drawable.task_completed)
            else
                binding.questionTaskSurveyBeforeCaptureCompleted.setImageResource(R.drawable.task_not_completed)

        } else
            binding.questionTaskSurveyBeforeCapture.visibility = View.GONE

        if (tasks.contains("task_capture")) {

            binding.questionTaskCapture.visibility = View.VISIBLE

            if (completedTasks.contains("task_capture"))
                binding.questionTaskCaptureCompleted.setImageResource(R.drawable.task_completed)
            else
                binding.questionTaskCaptureCompleted.setImageResource(R.drawable.task_not_completed)

        } else
            binding.questionTaskCapture.visibility = View.GONE

        if (tasks.contains("task_survey_after_capture")) {

            binding.questionTaskSurveyAfterCapture.visibility = View.VISIBLE

            if (completedTasks.contains("task_survey_after_capture"))
                binding.questionTaskSurveyAfterCaptureCompleted.setImageResource(R.drawable.task_completed)
            else
                binding.questionTaskSurveyAfterCaptureCompleted.setImageResource(R.drawable.task_not_completed)

        } else
            binding.questionTaskSurveyAfterCapture.visibility = View.GONE

        if (tasks.contains("task_upload")) {

            binding.questionTaskUpload.visibility = View.VISIBLE

            if (completedTasks.contains("task_upload"))
                binding.questionTaskUploadCompleted.setImageResource(R.drawable.task_completed)
            else
                binding.questionTaskUploadCompleted.setImageResource(R.drawable.task_not_completed)

        } else
            binding.questionTaskUpload.visibility = View.GONE

        // update the colours for each drawer
        binding.questionConstraintLayout.setBackgroundColor(Color.WHITE)

        // Having a response switches which cells are highlighted and whether the record toolbar
        // shows.
        val hasResponse = (response != null)

        if (hasResponse) {

            binding.questionCellResponse.visibility = View.VISIBLE
            binding.questionCellResponse.setBackgroundColor(resources.getColor(R.color.vpm_cell))

            // With a response, the toolbar shows only while there is a next task other than
            // upload. For example, nextTask "task_capture" shows it, while "task_upload" or null
            // hides it.
            binding.questionRecordToolbar.visibility = (if ((nextTask != null) && (nextTask != "task_upload")) View.VISIBLE else View.GONE)

        } else {

            binding.questionCellResponse.visibility = View.GONE

            // With no response yet, the record toolbar always shows.
            binding.questionRecordToolbar.visibility = View.VISIBLE

        }

        // The three cells swap highlight together: with a response, Task gets the vpm_cell colour
        // and Details and Usage are white; without one, it is the other way round.
        binding.questionCellDetails.setBackgroundColor(if (hasResponse) Color.WHITE else resources.getColor(R.color.vpm_cell))

        binding.questionCellTask.setBackgroundColor(if (!hasResponse) Color.WHITE else resources.getColor(R.color.vpm_cell))

        binding.questionCellUsage.setBackgroundColor(if (hasResponse) Color.WHITE else resources.getColor(R.color.vpm_cell))

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // The flag is read each time the menu is built, so this picks between two menu resources
        // for the whole activity's lifetime only if the menu is not rebuilt.
        if (LaunchDarklyConfig.shared().showFlagQuestion) {
            val inflater = menuInflater
            inflater.inflate(R.menu.menu_share_report, menu)
        } else {
            val inflater = menuInflater
            inflater.inflate(R.menu.menu_share, menu)
        }

        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            val intent = Intent(this, MainActivity::class.java)
            // NEW_TASK together with CLEAR_TASK drops the current task's stack, so Home restarts
            // at a fresh MainActivity rather than going back one screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            return true
        }
        if (item.itemId == R.id.menu_item_share) {
            onShareAction()
            return true
        }

        if (item.itemId == R.id.menu_item_information) {
            startActivity(Intent(applicationContext, SettingsHelpResponseActivity::class.java))
            return true
        }

        if (item.itemId == R.id.menu_item_report) {

            val i = Intent(this, ReportQuestionActivity::class.java)
            // The report screen gets the id under the same extra key this activity was launched
            // with.
            i.putExtra("com.velvavik.extra.question.identifier", viewModel.questionId)
            startActivity(i)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        // A successful camera result reloads the response, which comes back as FoundResponse and
        // redraws the screen.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // get last response
            viewModel.loadResponse()
        }


        // A successful help result checks again that the question is active, tagged with
        // UploadResponse so the answer can be matched to this request; other codes and cancelled
        // results are ignored.
        if (requestCode == HELP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            checkQuestionActive(ActiveQuestionResult.UploadResponse)
        }


    }

    private fun checkQuestionActive(result: ActiveQuestionResult) {

        // asks the view model whether the question is still active
        viewModel.requestQuestionActive(result)

    }

    private fun onShareAction() {

        // The share options are offered only once a question has loaded; before that, the action
        // silently does nothing.
        val question = viewModel.question ?: return

        val alertDialog = AlertDialog.Builder(this, R.style.AlertDialogVelvavik)
        alertDialog.setTitle("Where do you want to share to?")

        // Both share buttons record the same analytics event before sharing.
        alertDialog.setPositiveButton("Facebook") { _, _ ->
            VpmApplication.analyticsController.handleShareQuestion(question)
            shareQuestionOnFacebook(question)

        }

        alertDialog.setNeutralButton("Other Apps") { _, _ ->
            VpmApplication.analyticsController.handleShareQuestion(question)
            shareQuestionOtherApps()
        }

        alertDialog.create().show()

    }

    private fun shareQuestionOtherApps() {

        // get the user
        val user = SessionController.sharedController().getUser() ?: return

        // The link comes back later as a ReceivedLink state, which handleReceivedLink turns into
        // the share chooser; with no signed-in user, nothing happens.
        viewModel.requestRequestReferralLinkUseCase(user.identifier)

    }

    private fun handleActiveQuestionResult(code: Int, result: ActiveQuestionResult) {
    }

    companion object {

        /**
         * onActivityResult compares incoming request codes against these two values.
         */
        private const val CAMERA_REQUEST_CODE = 1

        private const val HELP_REQUEST_CODE = 3

        val UPLOAD_TAG = "UPLOAD_TAG"


    }
}

/*
 * Shows one recorded video response for a question and lets the user delete, replay, re-record or
 * upload it, then carries the upload through to the server. ResponseViewModel holds the question
 * and response and emits ResponseActivityState values. observe collects them while the screen is
 * started, and handleStateChange passes each one to a handler that redraws the view or moves the
 * upload forward. An upload starts with an active-question check, then a confirm dialog, then
 * either a pre-signed URL upload through the view model or a direct S3 TransferUtility upload.
 * Both paths end in handleUploadComplete, which registers the response through NetworkController
 * and then opens a review or completion screen, or reverts the response and shows an error.
 * Re-recording checks permissions and free storage before it opens the camera screen.
 */
package com.velvavik.cleanarchitecture.presentation.responses.response

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.StatFs
import android.preference.PreferenceManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.AWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import com.velvavik.BaseConstants
import com.velvavik.Constants
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.presentation.dashboard.question.TaskCameraCompatibilityActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.question.TaskCameraViewActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.ActiveQuestionResult
import com.velvavik.cleanarchitecture.presentation.dashboard.reporting.ReportQuestionActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel.QuestionTaskViewModel
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.SettingsHelpResponseActivity
import com.velvavik.databinding.ActivityResponseBinding
import com.velvavik.main.MainActivity
import com.velvavik.main.VideoPlaybackActivity
import com.velvavik.main.review.ReviewActivity
import com.velvavik.main.upload.UploadCompletedActivity
import com.velvavik.main.upload.UploadErrorActivity
import com.velvavik.model.analytics.AnalyticsErrorSource
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.database.Response
import com.velvavik.model.database.User
import com.velvavik.model.launchDarkly.LaunchDarklyConfig
import com.velvavik.model.network.NetworkController
import com.velvavik.model.network.NetworkError
import com.velvavik.model.session.SessionController
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class ResponseActivity : Hilt_ResponseActivity() {
    private lateinit var binding: ActivityResponseBinding
    /**
     * Owns the loaded question and response; most handlers read viewModel.question and
     * viewModel.response back from here instead of keeping their own copies.
     */
    private val viewModel: ResponseViewModel by viewModels()

    /**
     * Navigation origin passed in by the starter; the value 1 makes the Up button open a fresh
     * MainActivity task instead of just finishing.
     */
    private var navId = 0

    private var isAttemptingUpload = false

    /**
     * Built directly from the question id and used only in onCreate to pick the action bar title
     * for question groups.
     */
    private lateinit var questionViewModel: QuestionTaskViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResponseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = ContextCompat.getColor(this, R.color.influence_accent)
        setupInfluenceActionBarWithHome("Response")
        // The extras must be present or this throws; a missing key gives getLong's default of 0.
        val questionId = intent.extras!!.getLong("com.velvavik.extra.question.identifier")
        // A missing key leaves navId at 0, so Up then simply finishes this screen.
        navId = intent.extras!!.getInt("com.velvavik.response.navigation.identifier")
        questionViewModel = QuestionTaskViewModel(questionId)
        if (questionViewModel.isQuestionGroup()) {
            supportActionBar?.title = questionViewModel.getQuestionActivityTitle()
        }

        // Collection is started before the loads below are requested, so their results are
        // delivered to handleStateChange.
        observe()

        // Later steps such as the report menu item, file naming and the completion screen read the
        // id back from viewModel.questionId.
        viewModel.questionId = questionId

        // Load the question and its response
        viewModel.getQuestion()
        viewModel.getResponse()

        binding.questionActionDeleteButton.setOnClickListener { handleDeleteAction() }

        binding.questionActionPlayButton.setOnClickListener { handlePlayAction() }

        binding.questionActionRerecordButton.setOnClickListener { handleRerecordAction() }

        // Upload does not start here: the view model first checks that the question is still
        // active and answers with a RequestActiveQuestionResult state, which
        // handleActiveQuestionResult turns into the confirm dialog.
        binding.questionActionUploadButton.setOnClickListener {
            checkQuestionActive(
                ActiveQuestionResult.UploadResponse
            )
        }

    }

    /**
     * flowWithLifecycle pauses collection when the lifecycle drops below STARTED and resumes it on
     * return, so the views and dialogs are not touched while the screen is stopped; launchIn ties
     * the job to lifecycleScope, which cancels it on destroy.
     */
    private fun observe() {
        viewModel.mState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                handleStateChange(it)
            }.launchIn(lifecycleScope)
    }

    /**
     * Routes each state to its handler; any state type not listed falls into the empty else and is
     * ignored.
     */
    private fun handleStateChange(state: ResponseActivityState) {
        when (state) {
            is ResponseActivityState.FoundQuestion -> handleGotQuestion(state.question)
            is ResponseActivityState.FoundResponse -> handleGotResponse(state.response)
            is ResponseActivityState.CancelOperation -> handleCancelOperation(state.cancel)
            is ResponseActivityState.RequestActiveQuestionResult -> handleActiveQuestionResult(
                state.code,
                state.result
            )
            is ResponseActivityState.ReceivedPreSignedUrl -> handleGotPreSignedUrl(
                state.fileName,
                state.preSignedUrl
            )
            is ResponseActivityState.UploadedProgress -> handleProgress(
                state.bytesWritten,
                state.contentLength
            )
            is ResponseActivityState.UploadedResponse -> handleUploadedResponse(
                state.fileName,
                state.success
            )
            is ResponseActivityState.IsLoading -> handleLoading(state.loading)
            is ResponseActivityState.ReceiveError -> handleReceivedError(state.error)
            is ResponseActivityState.ReceivedLink -> {
                handleReceivedLink(state.referralLink)
            }
            else -> {
            }
        }
    }

    /**
     * Runs after shareQuestionOtherApps asks for a referral link; the shared text is the
     * share_text string, a newline, then the link, sent as text/plain through a system chooser
     * titled "Share with".
     */
    private fun handleReceivedLink(referralLink: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.share_text) + "\n" + referralLink
        )
        startActivity(Intent.createChooser(shareIntent, "Share with"))
    }


    /**
     * Each state carries only one half of the pair, so the other half is read from the view model;
     * it may still be null, and updateView then leaves that half's views as they are.
     */
    private fun handleGotQuestion(question: Question) {
        updateView(question, viewModel.response)
    }

    private fun handleGotResponse(response: Response) {
        updateView(viewModel.question, response)
    }

    /**
     * A true flag leaves the screen through the normal back handling; false does nothing.
     */
    private fun handleCancelOperation(cancel: Boolean) {
        if (cancel) {
            onBackPressed()
        }
    }

    /**
     * A code of 9 stops here with no further action; otherwise only UploadResponse leads on, to
     * the confirm dialog in handleUploadAction.
     */
    private fun handleActiveQuestionResult(code: Int, result: ActiveQuestionResult) {
        if (code == 9) {
            return
        }
        when (result) {
            ActiveQuestionResult.UploadResponse -> {
                handleUploadAction()
            }
            else -> {
            }
        }
    }

    /**
     * The two checking states open a progress dialog, the two upload states only change the
     * message of a dialog that is already open, and None closes it.
     */
    private fun handleLoading(loadingState: ResponseLoading) {
        when (loadingState) {
            ResponseLoading.CheckingActive -> {
                showProgressDialog(
                    "Loading",
                    "Checking can upload"
                )
            }
            ResponseLoading.GettingPreSignedUrl -> {
                showProgressDialog("Loading", "Getting pre signed url")
            }
            ResponseLoading.UploadingResponse -> {
                updateProgressDialog("Starting Upload")
            }
            ResponseLoading.FinishedUploadingResponse -> {
                updateProgressDialog("Finishing Upload")
            }
            ResponseLoading.None -> {
                hideProgressDialog()
            }
            else -> {
            }
        }
    }

    /**
     * An error whose cause carries the message "9" gets an alert that leaves the screen on OK;
     * every other error goes through handleUploadError, which also logs analytics, and a null
     * localized message becomes an empty string.
     */
    private fun handleReceivedError(error: Exception) {
        if (error.cause != null && error.cause!!.message == "9") {
            showAlertDialog("Error", error.message.toString()) { _: DialogInterface, _: Int ->
                onBackPressed()
            }
        } else {
            handleUploadError(error.localizedMessage ?: "")
        }
    }

    /**
     * Full alpha restores the normal look, matching disableButton below.
     */
    private fun enableButton(button: Button) {
        button.isEnabled = true
        button.alpha = 1f
    }

    /**
     * isEnabled stops clicks and the 0.3 alpha dims the button so its state is visible.
     */
    private fun disableButton(button: Button) {
        button.isEnabled = false
        button.alpha = 0.3f
    }

    /**
     * Redraws the whole screen from whichever of question and response are known, and can be
     * called again at any time, as the upload and delete paths do. Question text, the response
     * status block, the task rows and the cell shading are each driven by their own part of the
     * inputs.
     */
    private fun updateView(question: Question? = null, response: Response? = null) {
        // Picasso rounds the icon's corners with a 24 pixel radius and a 1 pixel margin.
        val transformation: Transformation =
            RoundedCornersTransformation(24, 1)

        Picasso.get().load(R.drawable.video_response_icon)
            .transform(transformation)
            .into(binding.questionImageView)

        // With no question yet, the title, payment, details and usage texts keep whatever they
        // showed before.
        question?.let {
            binding.questionTitleTextView.text = it.questionTitle
            binding.questionPaymentTextView.text = it.questionPayment
            binding.questionDetailsTextView.text = it.questionInfo
            binding.questionUsageTextView.text = it.questionUsage
        }

        var hideTasks = false

        // All four actions are disabled first and the status branch enables only its own set, so a
        // button enabled by an earlier status does not stay enabled after the status changes.
        response?.let {
            disableButton(binding.questionActionDeleteButton)
            disableButton(binding.questionActionPlayButton)
            disableButton(binding.questionActionRerecordButton)
            disableButton(binding.questionActionUploadButton)

            when (it.status) {
                // A response not yet uploaded is the only state in which re-record and upload are
                // offered.
                Response.STATUS_NOT_UPLOADED -> {
                    binding.questionResponseStatusImageView.setImageResource(R.drawable.response_status_not_yet_uploaded)
                    binding.questionResponseStatusTextView.text =
                        getString(R.string.not_yet_uploaded)
                    binding.questionResponseDescriptionTextView.text =
                        getString(R.string.not_yet_uploaded_desc)
                    enableButton(binding.questionActionDeleteButton)
                    enableButton(binding.questionActionPlayButton)
                    enableButton(binding.questionActionRerecordButton)
                    enableButton(binding.questionActionUploadButton)
                }
                Response.STATUS_AWAITING_REVIEW -> {
                    binding.questionResponseStatusImageView.setImageResource(R.drawable.response_status_awaiting_review)
                    binding.questionResponseStatusTextView.text =
                        getString(R.string.awaiting_review)
                    binding.questionResponseDescriptionTextView.text =
                        getString(R.string.awaiting_review_desc)
                    enableButton(binding.questionActionPlayButton)
                }
                Response.STATUS_APPROVED -> {
                    binding.questionResponseStatusImageView.setImageResource(R.drawable.response_status_approved)
                    binding.questionResponseStatusTextView.text = getString(R.string.approved)
                    binding.questionResponseDescriptionTextView.text =
                        getString(R.string.approved_desc)
                    enableButton(binding.questionActionPlayButton)
                }
                // The decline reason is lowercased and filled into the not_accepted_desc format
                // string.
                Response.STATUS_REJECTED -> {
                    binding.questionResponseStatusImageView.setImageResource(R.drawable.response_status_rejected)
                    binding.questionResponseStatusTextView.text = getString(R.string.not_accepted)
                    binding.questionResponseDescriptionTextView.text =
                        getString(R.string.not_accepted_desc, it.declineReason.lowercase())
                    enableButton(binding.questionActionPlayButton)
                }
                else -> {
                    binding.questionResponseStatusImageView.setImageResource(R.drawable.response_status_expired)
                    binding.questionResponseStatusTextView.text = getString(R.string.expired)
                    binding.questionResponseDescriptionTextView.text =
                        getString(R.string.expired_desc)
                    enableButton(binding.questionActionPlayButton)
                    enableButton(binding.questionActionDeleteButton)
                }
            }
        }

        // Returns here when the question or its task list is null, so the task rows, response
        // cell, toolbar and cell shading keep their previous state.
        val tasks = question?.tasks ?: return
        val completedTasks = question.completedTasks

        val nextTask = question.nextTask

        // Each of the seven known task keys below gets the same treatment: its row is shown only
        // if the question lists the key, and its tick shows whether the key is in completedTasks.
        if (tasks.contains("AR")) {
            binding.questionTaskAr.visibility = View.VISIBLE
            if (completedTasks.contains("AR")) {
                binding.questionTaskArCompleted.setImageResource(R.drawable.task_completed)
            } else {
                binding.questionTaskArCompleted.setImageResource(R.drawable.task_not_completed)
            }
        } else {
            binding.questionTaskAr.visibility = View.GONE
        }

        if (tasks.contains("task_link_1")) {
            binding.questionTaskLink1.visibility = View.VISIBLE
            if (completedTasks.contains("task_link_1")) {
                binding.questionTaskLink1Completed.setImageResource(R.drawable.task_completed)
            } else {
                binding.questionTaskLink1Completed.setImageResource(R.drawable.task_not_completed)
            }
        } else {
            binding.questionTaskLink1.visibility = View.GONE
        }

        if (tasks.contains("task_link_2")) {
            binding.questionTaskLink2.visibility = View.VISIBLE
            if (completedTasks.contains("task_link_2")) {
                binding.questionTaskLink2Completed.setImageResource(R.drawable.task_completed)
            } else {
                binding.questionTaskLink2Completed.setImageResource(R.drawable.task_not_completed)
            }
        } else {
            binding.questionTaskLink2.visibility = View.GONE
        }

        if (tasks.contains("task_survey_before_capture")) {
            binding.questionTaskSurveyBeforeCapture.visibility = View.VISIBLE
            if (completedTasks.contains("task_survey_before_capture")) {
                binding.questionTaskSurveyBeforeCaptureCompleted.setImageResource(R.drawable.task_completed)
            } else {
                binding.questionTaskSurveyBeforeCaptureCompleted.setImageResource(R.drawable.task_not_completed)
            }
        } else {
            binding.questionTaskSurveyBeforeCapture.visibility = View.GONE
        }

        if (tasks.contains("task_capture")) {
            binding.questionTaskCapture.visibility = View.VISIBLE
            if (completedTasks.contains("task_capture")) {
                binding.questionTaskCaptureCompleted.setImageResource(R.drawable.task_completed)
            } else {
                binding.questionTaskCaptureCompleted.setImageResource(R.drawable.task_not_completed)
            }
        } else {
            binding.questionTaskCapture.visibility = View.GONE
        }

        if (tasks.contains("task_survey_after_capture")) {
            binding.questionTaskSurveyAfterCapture.visibility = View.VISIBLE
            if (completedTasks.contains("task_survey_after_capture")) {
                binding.questionTaskSurveyAfterCaptureCompleted.setImageResource(R.drawable.task_completed)
            } else {
                binding.questionTaskSurveyAfterCaptureCompleted.setImageResource(R.drawable.task_not_completed)
            }
        } else {
            binding.questionTaskSurveyAfterCapture.visibility = View.GONE
        }

        if (tasks.contains("task_upload")) {
            binding.questionTaskUpload.visibility = View.VISIBLE
            if (completedTasks.contains("task_upload")) {
                binding.questionTaskUploadCompleted.setImageResource(R.drawable.task_completed)
            } else {
                binding.questionTaskUploadCompleted.setImageResource(R.drawable.task_not_completed)
            }
        } else {
            binding.questionTaskUpload.visibility = View.GONE
        }

        binding.questionConstraintLayout.setBackgroundColor(Color.WHITE)

        // The response cell is shown only once a response exists. The action toolbar also needs
        // every step before upload to be done: for example a nextTask of "task_capture" hides it,
        // while null or "task_upload" shows it.
        if (response != null) {
            binding.questionCellResponse.visibility = View.VISIBLE
            hideTasks = true
            binding.questionCellResponse.setBackgroundColor(resources.getColor(R.color.vpm_cell))
            if ((nextTask == null || nextTask == "task_upload")) {
                binding.questionResponseToolbar.visibility = View.VISIBLE
            } else {
                binding.questionResponseToolbar.visibility = View.GONE
            }
        } else {
            binding.questionCellResponse.visibility = View.GONE
            binding.questionResponseToolbar.visibility = View.GONE
        }

        // hideTasks swaps the shading. With a response, the details and usage cells are white and
        // the task cell takes the cell colour; without one it is the other way round.
        binding.questionCellDetails.setBackgroundColor(if (hideTasks) Color.WHITE else resources.getColor(R.color.vpm_cell))
        binding.questionCellTask.setBackgroundColor(if (!hideTasks) Color.WHITE else resources.getColor(R.color.vpm_cell))
        binding.questionCellUsage.setBackgroundColor(if (hideTasks) Color.WHITE else resources.getColor(R.color.vpm_cell))
    }

    /**
     * The showFlagQuestion flag picks the menu that also holds the report item; otherwise only the
     * share menu is inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflate = menuInflater
        if (LaunchDarklyConfig.shared().showFlagQuestion) {
            inflate.inflate(R.menu.menu_share_report, menu)
        } else {
            inflate.inflate(R.menu.menu_share, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_share -> {
                onShareAction()
                return true
            }
            // The report screen receives the same question id extra key that this screen was
            // started with.
            R.id.menu_item_report -> {
                val intent = Intent(this, ReportQuestionActivity::class.java)
                intent.putExtra("com.velvavik.extra.question.identifier", viewModel.questionId)
                startActivity(intent)
                return true
            }
            R.id.menu_item_information -> {
                val intent = Intent(applicationContext, SettingsHelpResponseActivity::class.java)
                startActivity(intent)
                return true
            }
            // A navigation id of 1 replaces the whole task with a new MainActivity, so Back cannot
            // return to the screens behind this one; any other id just finishes.
            android.R.id.home -> {
                if (navId == 1) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                } else {
                    finish()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A successful camera result reloads the response so the view shows the new recording; a
     * successful help result runs the active-question check again, which leads back into the
     * upload flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.getResponse()
            }
        }
        if (requestCode == HELP_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                checkQuestionActive(ActiveQuestionResult.UploadResponse)
            }
        }
    }

    /**
     * After confirmation the view model deletes the response, the view is redrawn, and the screen
     * closes; Cancel only dismisses the dialog.
     */
    private fun handleDeleteAction() {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogVelvavik)
        builder.setPositiveButton("Delete") { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            viewModel.handleDeleteResponse()
            updateView(viewModel.question, viewModel.response)
            finish()
        }
        builder.setNegativeButton("Cancel") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
        builder.setMessage("Are you sure you want to delete your response?")
            .setTitle("Delete response")
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Plays the local file path when one is stored and falls back to the remote link when the file
     * name is empty; it does nothing without a loaded response.
     */
    private fun handlePlayAction() {
        val response = viewModel.response ?: return
        var fileName = response.fileName
        if (fileName.isEmpty()) {
            fileName = response.remoteLink
        }
        val intent = Intent(this, VideoPlaybackActivity::class.java)
        intent.putExtra(VideoPlaybackActivity.EXTRA_VIDEO_URL, fileName)
        startActivity(intent)
    }

    /**
     * Yes lets the view model reset the response for a new recording and then goes on through
     * continueAction; No only dismisses.
     */
    private fun handleRerecordAction() {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogVelvavik)
        builder.setPositiveButton(getString(R.string.button_text_yes)) { _: DialogInterface, _: Int ->
            viewModel.handleReRecordResponse()
            continueAction()
        }
        builder.setNegativeButton(getString(R.string.button_text_no)) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
        builder.setMessage(getString(R.string.begin_new_recording_message))
            .setTitle(getString(R.string.begin_new_recording_title))
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Opens the next task's screen after checking permissions and storage, or goes back when there
     * is no task screen to open. Any permission request returns early, and
     * onRequestPermissionsResult calls this again once access is granted, so the whole check runs
     * again from the top.
     */
    fun continueAction() {
        // taskActivityForQuestion returns an intent only when nextTask is "task_capture", so every
        // other next task ends in onBackPressed below.
        val intent = taskActivityForQuestion(viewModel.question)
        if (intent != null) {
            val nextTask = viewModel.question!!.nextTask
            if (nextTask == "task_capture" || nextTask == "AR") {
                val preferences = getSharedPreferences("com.velvavik.camera.preferences", MODE_PRIVATE)
                val compatibilityMode =
                    preferences.getBoolean("com.velvavik.camera.compatibility.mode", false)
                // In compatibility mode on Android 13 and later, and in normal mode on every
                // version, the full BaseConstants.PERMISSIONS set is asked for; in compatibility
                // mode before Android 13 only external storage read access is asked for.
                if (compatibilityMode) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // One missing permission is enough to ask for the whole set at once, and
                        // the method then stops until the result arrives.
                        for (permission in BaseConstants.PERMISSIONS) {
                            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(
                                    BaseConstants.PERMISSIONS,
                                    BaseConstants.CAMERA_PERMISSIONS_REQUEST_CODE
                                )
                                return
                            }
                        }
                    } else {
                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(
                                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                                BaseConstants.READ_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE
                            )
                            return
                        }
                    }
                } else {
                    for (permission in BaseConstants.PERMISSIONS) {
                        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(
                                BaseConstants.PERMISSIONS,
                                BaseConstants.CAMERA_PERMISSIONS_REQUEST_CODE
                            )
                            return
                        }
                    }
                }
            }
            // Free space in MB is available blocks times block size divided by 1,048,576; for
            // example 100,000 blocks of 4,096 bytes give 409,600,000 bytes, which is 390 MB and
            // passes the check.
            val statFs = StatFs(BaseConstants.getFilesDirectory().absolutePath)
            val freeSpace =
                statFs.availableBlocksLong * statFs.blockSizeLong / (1024 * 1024)

            // At least 256 MB must be available to record
            if (freeSpace < 256L) {
                showAlertDialog(
                    "Error",
                    "There is not enough available storage space to record a video response."
                )
            } else {
                startActivity(intent)
            }
        } else {
            onBackPressed()
        }
    }

    /**
     * Each branch calls continueAction again when access is granted, so the recording flow picks
     * up where the permission request stopped it.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == BaseConstants.CAMERA_PERMISSIONS_REQUEST_CODE) {
            // Every requested permission is checked again with checkSelfPermission instead of
            // reading grantResults; one that is still missing shows the alert and ends the flow.
            for (permission in permissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    showAlertDialog(
                        "Error",
                        "Please grant camera, audio and storage permissions to the app!"
                    )
                    return
                }
            }
            continueAction()

        } else if (requestCode == BaseConstants.READ_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE) {
            // An empty grantResults, as when the request is interrupted, gives null from
            // firstOrNull, which counts as not granted.
            if (grantResults.firstOrNull() != PackageManager.PERMISSION_GRANTED) {
                showAlertDialog(
                    "Error",
                    "Please grant external storage access permissions to the app"
                )
                return
            }
            continueAction()
        }
    }

    /**
     * The question must not be null, or the !! throws. A null nextTask or any task other than
     * "task_capture" gives null; a capture task picks the compatibility or the normal camera
     * screen from the stored camera preference.
     */
    private fun taskActivityForQuestion(question: Question?): Intent? {
        val nextModuleType = question!!.nextTask ?: return null
        if (nextModuleType == "task_capture") {
            val preferences = getSharedPreferences("com.velvavik.camera.preferences", MODE_PRIVATE)
            val compatibilityMode =
                preferences.getBoolean("com.velvavik.camera.compatibility.mode", false)
            return if (compatibilityMode) {
                val intent = Intent(baseContext, TaskCameraCompatibilityActivity::class.java)
                // The camera screen gets the question id and navigation id 1 under the same extra
                // keys this screen reads in onCreate.
                intent.putExtra("com.velvavik.extra.question.identifier", question.identifier)
                intent.putExtra("com.velvavik.response.navigation.identifier", 1)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                intent
            } else {
                val intent = Intent(baseContext, TaskCameraViewActivity::class.java)
                intent.putExtra("com.velvavik.extra.question.identifier", question.identifier)
                intent.putExtra("com.velvavik.response.navigation.identifier", 1)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                intent
            }
        }
        return null
    }

    private fun checkQuestionActive(result: ActiveQuestionResult) {
        viewModel.requestQuestionActive(result)
    }

    /**
     * Needs both a question and a response, and returns silently otherwise. checkVideoDuration
     * returns the duration string used later for analytics, and reports a length problem through
     * its callback as an alert, but the confirm dialog is still built.
     */
    private fun handleUploadAction() {
        val question = viewModel.question ?: return
        val response = viewModel.response ?: return
        val originalFile = File(response.fileName)
        val responseDuration = viewModel.checkVideoDuration(response, question.minRecordLength) {error ->
            error?.let {
                showAlertDialog("Upload Error", it.message ?: "")
            }
        }
        // When the response has been compressed, the size shown is the compressed file's, since
        // that is the size the user is asked to confirm.
        var responseSize = viewModel.getFileSize(response.fileName)
        if (ResponseViewModel.responseHasBeenCompressed(response)) {
            val compressedFile = ResponseViewModel.getCompressedFileFrom(originalFile)
            responseSize = viewModel.getFileSize(compressedFile.absolutePath)
        }

        val builder = AlertDialog.Builder(
            this,
            R.style.AlertDialogVelvavik
        )
        builder.setPositiveButton("Upload") { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            performUploadOperation(responseDuration)
        }
        builder.setNegativeButton("Cancel") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
        // The size is shown to one decimal place; for example 12.34 becomes "12.3 MB".
        builder.setMessage(
            String.format(
                "Are you sure you want to submit your video response for review? Response size is %.1f MB",
                responseSize
            )
        ).setTitle("Submit response")
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * The usePreSignedUrl flag chooses the path: the view model fetches a URL that comes back as
     * ReceivedPreSignedUrl, or the file is sent straight to S3 from here.
     */
    private fun performUploadOperation(responseDuration: String) {
        if (LaunchDarklyConfig.shared().usePreSignedUrl) {
            val filename = viewModel.getFilename(viewModel.questionId)
            viewModel.getResponseUploadUrl(filename)
        } else {
            useAWSUploader(responseDuration)
        }
    }

    /**
     * The response must be loaded, or the !! throws. The view model streams the original file to
     * the pre-signed URL under the generated file name; progress and the result come back as
     * UploadedProgress and UploadedResponse states.
     */
    private fun handleGotPreSignedUrl(fileName: String, preSignedUrl: String) {
        val response = viewModel.response!!
        val originalFileName = response.fileName
        val contentResolver = VpmApplication.context.contentResolver
        viewModel.uploadResponse(contentResolver, fileName, originalFileName, preSignedUrl)
        handleUploadStart()
    }

    private fun handleProgress(bytesWritten: Long, contentLength: Long) {
        handleUploadProgress(bytesWritten, contentLength)
    }

    /**
     * An unsuccessful result stops here with no dialog change; a successful one finishes through
     * handleUploadComplete with the duration measured again and its error callback left empty.
     */
    private fun handleUploadedResponse(fileName: String, success: Boolean) {
        if (!success) {
            return
        }
        val response = viewModel.response!!
        val question = viewModel.question!!
        handleUploadComplete(fileName, viewModel.checkVideoDuration(response, question.minRecordLength){})
    }

    /**
     * Shows the progress dialog, builds an S3 client with fixed credentials and settings, and
     * uploads the response file under the generated upload path. The listener runs each callback
     * on the UI thread, and a completed transfer is only accepted once the object's metadata shows
     * a non-zero size.
     */
    private fun useAWSUploader(responseDuration: String) {
        handleUploadStart()
        val fileName = viewModel.getFilename(viewModel.questionId)
        val uploadFilePath = viewModel.getUploadFilePath(fileName)

        // Create/upload the file with AWS TransferUtility
        val credentials: AWSCredentials = object : AWSCredentials {
            override fun getAWSAccessKeyId(): String {
                return BaseConstants.AMAZON_ACCESS_KEY
            }

            override fun getAWSSecretKey(): String {
                return BaseConstants.AMAZON_SECRET_KEY
            }
        }

        // Timeouts are in milliseconds: 30 seconds to connect and 30 minutes of socket inactivity,
        // with up to 8 connections and 3 retries for each failed request.
        val configuration = ClientConfiguration()
        configuration.connectionTimeout = 30000
        configuration.socketTimeout = 1800000
        configuration.maxConnections = 8
        configuration.maxErrorRetry = 3

        val s3 = AmazonS3Client(credentials, Region.getRegion(Regions.EU_WEST_1), configuration)

        // With accelerate mode on, requests use the S3 Transfer Acceleration endpoint, which only
        // works for buckets that have acceleration enabled. Acceleration ignores any other
        // endpoint, so it stays off when the setting names one.
        val endpoint = BaseConstants.S3_ENDPOINT
        if (endpoint == null) {
            s3.setS3ClientOptions(S3ClientOptions.builder().setAccelerateModeEnabled(true).build())
        } else {
            s3.setEndpoint(endpoint)
        }
        val transferUtility =
            TransferUtility.builder().s3Client(s3).context(VpmApplication.context).build()

        val response = viewModel.response ?: return
        val file = File(response.fileName)

        // The object goes into Constants.AWS_BUCKET under uploadFilePath; the same key is used
        // below to read its metadata back.
        val transferObserver =
            transferUtility.upload(Constants.AWS_BUCKET, uploadFilePath, file)

        transferObserver.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {
                // COMPLETED is checked against the stored object because a transfer can report
                // completion without the data actually being there.
                if (state == TransferState.COMPLETED) {
                    isAttemptingUpload = false

                    // getObjectMetadata is a network call, which Android does not allow on the
                    // main thread, so it runs on a new thread and each outcome is sent back with
                    // runOnUiThread.
                    val thread: Thread = object : Thread() {
                        override fun run() {
                            try {
                                val objectMetadata =
                                    s3.getObjectMetadata(Constants.AWS_BUCKET, uploadFilePath)
                                val contentLength = objectMetadata.contentLength
                                if (contentLength > 0) {
                                    runOnUiThread { handleUploadComplete(fileName, responseDuration) }
                                } else {
                                    // the transfer completed but it didn't actually upload properly
                                    runOnUiThread { handleUploadError("Transfer completed, but metadata failed") }
                                }
                            } catch (e: Exception) {
                                runOnUiThread { handleUploadError(e.localizedMessage) }
                            }
                        }
                    }
                    thread.start()
                } else if (state == TransferState.FAILED) {
                    isAttemptingUpload = false
                    runOnUiThread { handleUploadError("Transfer failed") }
                }
            }

            // Progress callbacks are forwarded to the UI thread because they update the dialog
            // text.
            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                runOnUiThread { handleUploadProgress(bytesCurrent, bytesTotal) }
            }

            override fun onError(id: Int, ex: Exception) {
                runOnUiThread {
                    val errorMessage = ex.localizedMessage
                    handleUploadError(errorMessage)
                    isAttemptingUpload = false
                }
            }
        })
    }

    /**
     * The dialog is shown before anything else. Analytics logs the upload start with the response
     * file's length in bytes, which File.length gives as 0 when the file is missing.
     */
    private fun handleUploadStart() {
        showProgressDialog(
            "Uploading Response",
            "Starting Upload"
        )
        val response = viewModel.response ?: return
        val responseFile = File(response.fileName)
        val question = viewModel.question
        question?.let {
            VpmApplication.analyticsController
                .handleUploadStart(it, responseFile.length())
        }
    }

    /**
     * Closes the progress dialog and logs an AWS-sourced failure with the file size. It then
     * offers OK or Help unless the screen is finishing; a missing response returns before the
     * dialog. A failure to show the dialog, for example when the window is gone, is caught and
     * dropped.
     */
    internal fun handleUploadError(error: String?) {
        hideProgressDialog()
        val response = viewModel.response ?: return
        val responseFile = File(response.fileName)
        val question = viewModel.question
        question?.let {
            VpmApplication.analyticsController.handleUploadError(it, error ?: "", AnalyticsErrorSource.AWS, responseFile.length())
        }

        if (!isFinishing) {
            try {
                val builder = AlertDialog.Builder(this, R.style.AlertDialogVelvavik)
                builder.setTitle("Upload Failed")
                builder.setMessage("An error occurred whilst uploading your response. Please check your network connection and try again.")
                builder.setPositiveButton(getString(R.string.action_ok), null)
                builder.setNeutralButton("Help") { _, _ ->
                    startActivity(
                        Intent(
                            VpmApplication.context,
                            UploadErrorActivity::class.java
                        )
                    )
                }
                builder.show()
            } catch (e: Exception) {
                // failures to show the dialog are ignored
            }
        }
    }

    /**
     * Divides by 1,048,576 to give MB; for example 5,242,880 of 10,485,760 bytes reads "5.0 MB of
     * 10.0 MB".
     */
    private fun handleUploadProgress(bytesCurrent: Long, bytesTotal: Long) {
        val progressText =
            String.format("%.1f MB of %.1f MB", bytesCurrent / 1048576.0, bytesTotal / 1048576.0)
        updateProgressDialog(progressText)
    }

    /**
     * Registers the uploaded file with the server for the signed-in user and stops if there is no
     * user or response. The callback runs on the UI thread: no error, or error 706 with the exact
     * message below, counts as success and gets the same finish steps; any other error is logged
     * as an API failure and passed to handlePlatformUploadError.
     */
    internal fun handleUploadComplete(
        uploadFileName: String,
        responseDuration: String
    ) {
        updateProgressDialog("Finishing Upload")

        val user = SessionController.sharedController().user ?: return
        val response = viewModel.response ?: return
        NetworkController.sharedController().requestUserCreateResponse(
            user,
            response,
            uploadFileName
        ) { error ->
            runOnUiThread {
                if (error == null) {
                    val responseFile = File(response.fileName)
                    val question = viewModel.question
                    question?.let {
                        VpmApplication.analyticsController
                            .handleUploadFinish(it, responseFile.length(), responseDuration)
                    }
                    handlePlatformUploadComplete(user)
                    updateView(viewModel.question, viewModel.response)
                    hideProgressDialog()
                } else {
                    val responseFile = File(response.fileName)
                    val errorCode = error.errorCode ?: ""
                    val errorMessage = error.errorMessage ?: ""

                    // 706 == Response for this user already exists
                    if (errorCode == "706" && errorMessage == "Response for this user already exists") {
                        val question = viewModel.question
                        question?.let {
                            VpmApplication.analyticsController
                                .handleUploadFinish(it, responseFile.length(), responseDuration)
                        }
                        handlePlatformUploadComplete(user)
                        updateView(viewModel.question, viewModel.response)
                        hideProgressDialog()
                        return@runOnUiThread
                    }
                    val question = viewModel.question
                    question?.let {
                        VpmApplication.analyticsController.handleUploadError(
                            it,
                            error.message,
                            AnalyticsErrorSource.API,
                            responseFile.length()
                        )
                    }
                    updateView(viewModel.question, viewModel.response)
                    handlePlatformUploadError(error)
                    hideProgressDialog()
                }
            }
        }
    }

    /**
     * The view model marks the response uploaded before the redraw. If the user then has more than
     * 10 stored responses and the app review has never been shown, the flag is saved and
     * ReviewActivity opens instead of the completion screen; for example an 11th upload shows the
     * review once, and later uploads go to the completion screen.
     */
    private fun handlePlatformUploadComplete(user: User) {
        viewModel.handleUploadComplete()
        updateView(viewModel.question, viewModel.response)
        val userResponses =
            DatabaseController.sharedController().getResponsesForUser(user)
        if (userResponses.size > 10) {
            val preferences =
                PreferenceManager.getDefaultSharedPreferences(this)
            if (!preferences.getBoolean("com.velvavik.appreview", false)) {
                val editor = preferences.edit()
                editor.putBoolean("com.velvavik.appreview", true)
                editor.apply()
                val intent = Intent(baseContext, ReviewActivity::class.java)
                startActivity(intent)
                return
            }
        }
        openUploadCompletedActivity()
    }

    /**
     * The completion screen gets the question id under the same extra key that this screen reads.
     */
    private fun openUploadCompletedActivity() {
        val intent = Intent(VpmApplication.context, UploadCompletedActivity::class.java)
        intent.putExtra("com.velvavik.extra.question.identifier", viewModel.questionId)
        startActivity(intent)
    }

    /**
     * The response goes back to not uploaded and is saved before any dialog, so it can be uploaded
     * again. Error code 9 shows the "no longer available" dialog and logs a project-full event;
     * error code 704 shows the expired dialog, saves the response as expired and logs that; other
     * errors get the generic failure dialog. Nothing is shown while the screen is finishing.
     */
    private fun handlePlatformUploadError(error: NetworkError) {
        val response = viewModel.response ?: return
        response.status = Response.STATUS_NOT_UPLOADED
        val databaseController = DatabaseController.sharedController()
        databaseController.updateEntity(response)
        if (!isFinishing) {
            if (error.code == 9) {
                showAlertDialog(
                    "Error", "Oops sorry looks like this question is no longer available! But don't worry there will be lots more opportunities to answer questions in the future. Just be sure to get in there early!"
                ) { _, _ ->
                    onBackPressed()
                }
                // The analytics event is only sent when the question is loaded; the dialog is
                // already on screen either way.
                val question = viewModel.question ?: return
                VpmApplication.analyticsController
                    .handleProjectFullError(question)
            } else if (error.errorCode == "704") {
                showAlertDialog(
                    "Error", "Oops sorry looks like this question has expired! But don't worry there will be lots more opportunities to answer questions in the future. Just be sure to get in there early!"
                ) { _, _ ->
                    onBackPressed()
                }
                // This second save overwrites the not-uploaded status set above, so an expired
                // question's response is stored as expired.
                response.status = Response.STATUS_EXPIRED
                val databaseController = DatabaseController.sharedController()
                databaseController.updateEntity(response)
                val question = viewModel.question ?: return
                VpmApplication.analyticsController
                    .handleProjectExpiredError(question)
            } else {
                try {
                    val message = getString(R.string.upload_notification_text_failed)
                    val builder = AlertDialog.Builder(this, R.style.AlertDialogVelvavik)
                    builder.setTitle("Upload Failed")
                    builder.setMessage(message)
                    builder.setPositiveButton(getString(R.string.action_ok), null)
                    builder.setNeutralButton("Help") { _, _ ->
                        startActivity(
                            Intent(
                                VpmApplication.context,
                                UploadErrorActivity::class.java
                            )
                        )
                    }
                    builder.show()
                } catch (e: Exception) {
                    // failures to show the dialog are ignored
                }
            }
        }
    }

    /**
     * Both choices log the share to analytics first; the call returns early if no question is
     * loaded.
     */
    private fun onShareAction() {
        val question = viewModel.question ?: return
        val builder = AlertDialog.Builder(this, R.style.AlertDialogVelvavik)
        builder.setTitle("Where do you want to share to?")
        builder.setPositiveButton("Facebook") { _: DialogInterface?, _: Int ->
            VpmApplication.analyticsController.handleShareQuestion(question)
            shareQuestionOnFacebook(question)
        }
        builder.setNeutralButton("Other Apps") { _: DialogInterface?, _: Int ->
            VpmApplication.analyticsController.handleShareQuestion(question)
            shareQuestionOtherApps()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Asks the view model for a referral link for the signed-in user; it comes back as a
     * ReceivedLink state and is shared by handleReceivedLink, and with no user nothing happens.
     */
    private fun shareQuestionOtherApps() {
        val user = SessionController.sharedController().user
        user?.let { viewModel.requestRequestReferralLinkUseCase(it.identifier) }
    }

    /**
     * The request codes are compared against requestCode in onActivityResult.
     */
    companion object {
        private val CAMERA_REQUEST_CODE = 1
        private val HELP_REQUEST_CODE = 3
        val UPLOAD_TAG = "UPLOAD_TAG"
    }
}

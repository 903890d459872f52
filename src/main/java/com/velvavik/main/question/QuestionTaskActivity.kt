/*
 * Shows one question to the signed-in user, with its tasks and any recorded response, and moves
 * that response through playback, deletion, re-recording and upload. onCreate loads the question
 * and response from DatabaseController, wires the buttons and calls updateView, which rereads the
 * response and sets buttons, task rows and toolbars from the stored state. Uploading is a fixed
 * chain: handleUploadAction checks the video and asks for confirmation, performUploadOperation
 * blocks a second attempt, useAWSUploader sends the file to S3, and a verified transfer leads to
 * handleUploadComplete registering the response with the platform.
 */
package com.velvavik.main.question

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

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
import com.velvavik.BaseConstants
import com.velvavik.Constants
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.main.LinkActivity
import com.velvavik.main.MainActivity
import com.velvavik.main.VideoPlaybackActivity
import com.velvavik.main.review.ReviewActivity
import com.velvavik.main.settings.activities.SettingsHelpResponseActivity
import com.velvavik.main.upload.UploadCompletedActivity
import com.velvavik.main.upload.UploadErrorActivity
import com.velvavik.model.analytics.AnalyticsErrorSource
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.database.Response
import com.velvavik.model.database.User
import com.velvavik.model.network.NetworkController
import com.velvavik.model.network.NetworkError
import com.velvavik.model.session.SessionController

import java.io.File
import java.util.UUID

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

/**
 * The question property assigned in onCreate is not declared here, so it comes from TaskActivity,
 * as do continueAction, showAlertDialog, showLoginActivity, shareQuestionOnFacebook and the
 * progress dialog helpers. Every method that reads question depends on onCreate having got past
 * its early returns.
 */
class QuestionTaskActivity : TaskActivity() {

    /**
     * Cached response for this user and question, or null when none is stored. updateView and
     * onActivityResult reload it from the database. The handlers that dereference it with !!
     * expect it to be non-null when they run.
     */
    private var response: Response? = null
    /**
     * Set when an upload begins and cleared on COMPLETED, FAILED or onError.
     * performUploadOperation returns early while it is true, so a second tap on Upload does not
     * start a second transfer.
     */
    internal var isAttemptingUpload = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extras bundle must be present, because !! throws if it is missing. getLong returns 0
        // when the identifier key is absent, and that 0 goes into the database lookup.
        val extras = intent.extras!!
        val identifier = extras.getLong(EXTRA_QUESTION_IDENTIFIER)

        val user = SessionController.sharedController().user

        // Without a signed-in user nothing can be loaded, so control passes to the login screen
        // and returns before setContentView.
        if (user == null) {
            showLoginActivity()
            return
        }

        val questionForUser = DatabaseController.sharedController().getQuestionForUser(user, identifier)

        // If no question matches this user and identifier, the activity closes before any view is
        // inflated.
        if (questionForUser == null) {
            finish()
            return
        }

        question = questionForUser

        // The question is marked as viewed only once. The database write is skipped when the flag
        // is already set.
        if (!question.isQuestionViewed) {
            question.isQuestionViewed = true

            DatabaseController.sharedController().updateEntity(question)
        }

        response = DatabaseController.sharedController().getResponseForUser(user, question.identifier)

        setContentView(R.layout.activity_question_task)

        createToolbarWithHomeEnabled()

        window.statusBarColor = ContextCompat.getColor(this, R.color.influence_accent)

        supportActionBar?.title = "Question"

        // The title reflects whether a response existed when the screen opened. updateView does
        // not change it later.
        if(response != null) {
            supportActionBar?.title = "Response"
        }

        getToolbar()?.setNavigationOnClickListener { finish() }

        // Each listener captures the user found above, so every later action runs for that user
        // object.
        findViewById<LinearLayout>(R.id.question_cell_response).setOnClickListener { handleResponseAction(user) }

        findViewById<Button>(R.id.question_action_delete_button).setOnClickListener { handleDeleteAction(user) }

        findViewById<Button>(R.id.question_action_play_button).setOnClickListener { handlePlayAction() }

        findViewById<Button>(R.id.question_action_rerecord_button).setOnClickListener { handleRerecordAction() }

        findViewById<Button>(R.id.question_action_upload_button).setOnClickListener { handleUploadAction(user) }

        findViewById<Button>(R.id.question_task_button).setOnClickListener { continueAction() }

        updateView(user)

        // The callback is empty, so the result of the question log request is not acted on here.
        NetworkController.sharedController().requestQuestionLog(user, question) {

        }

        VpmApplication.analyticsController.handleOpenQuestion(question)
    }

    private fun enableButton(button: Button) {
        button.isEnabled = true
        button.alpha = 1.0f
    }

    /**
     * A disabled button is dimmed to 30 % opacity so its state shows. enableButton restores it to
     * full opacity.
     */
    private fun disableButton(button: Button) {
        button.isEnabled = false
        button.alpha = 0.3f
    }

    /**
     * Rebuilds the screen from stored state. It first rereads the response, so a caller that has
     * just written to the database sees the change. It then fills the question text, sets which
     * action buttons are usable, shows the task rows, and picks the toolbar and cell colours. It
     * is safe to call repeatedly, because every view it touches is set in both directions.
     */
    internal fun updateView(user: User) {
        response = DatabaseController.sharedController().getResponseForUser(user, question.identifier)

        val transformation = RoundedCornersTransformation(24, 1)
        Picasso.get().load(R.drawable.video_response_icon).transform(transformation).into(findViewById<ImageView>(R.id.question_image_view))

        findViewById<TextView>(R.id.question_title_text_view).text = question.questionTitle
        findViewById<TextView>(R.id.question_payment_text_view).text = question.questionPayment
        findViewById<TextView>(R.id.question_details_text_view).text = question.questionInfo
        findViewById<TextView>(R.id.question_usage_text_view).text = question.questionUsage

        // All four action buttons are disabled first, and then only those allowed for the status
        // are re-enabled. Not uploaded enables all four. Awaiting review, approved and rejected
        // enable play only. Any other status enables play and delete. With no response, this block
        // is skipped and the button states are left as they were.
        if (response != null) {
            disableButton(findViewById<Button>(R.id.question_action_delete_button))
            disableButton(findViewById<Button>(R.id.question_action_play_button))
            disableButton(findViewById<Button>(R.id.question_action_rerecord_button))
            disableButton(findViewById<Button>(R.id.question_action_upload_button))

            if (response!!.status == Response.STATUS_NOT_UPLOADED) {
                findViewById<ImageView>(R.id.question_response_status_image_view).setImageResource(R.drawable.response_status_not_yet_uploaded)
                findViewById<TextView>(R.id.question_response_status_text_view).text = "Not yet uploaded"
                findViewById<TextView>(R.id.question_response_description_text_view).text = "Please upload your response for approval. Payment for your response will be made once your response has approved."

                enableButton(findViewById<Button>(R.id.question_action_delete_button))
                enableButton(findViewById<Button>(R.id.question_action_play_button))
                enableButton(findViewById<Button>(R.id.question_action_rerecord_button))
                enableButton(findViewById<Button>(R.id.question_action_upload_button))
            } else if (response!!.status == Response.STATUS_AWAITING_REVIEW) {
                findViewById<ImageView>(R.id.question_response_status_image_view).setImageResource(R.drawable.response_status_awaiting_review)
                findViewById<TextView>(R.id.question_response_status_text_view).text = "Awaiting review"
                findViewById<TextView>(R.id.question_response_description_text_view).text = "Responses are reviewed within a few hours, but sometimes it can take up to 72 hours. Your response will be reviewed very soon."

                enableButton(findViewById<Button>(R.id.question_action_play_button))
            } else if (response!!.status == Response.STATUS_APPROVED) {
                findViewById<ImageView>(R.id.question_response_status_image_view).setImageResource(R.drawable.response_status_approved)
                findViewById<TextView>(R.id.question_response_status_text_view).text = "Approved"
                findViewById<TextView>(R.id.question_response_description_text_view).text = "Your response has been approved. Your account has been credited with the payment for this question."

                enableButton(findViewById<Button>(R.id.question_action_play_button))
            } else if (response!!.status == Response.STATUS_REJECTED) {
                findViewById<ImageView>(R.id.question_response_status_image_view).setImageResource(R.drawable.response_status_rejected)
                findViewById<TextView>(R.id.question_response_status_text_view).text = "Not Accepted"
                // The decline reason is placed between two fixed parts of the sentence, with no
                // checks of its own.
                findViewById<TextView>(R.id.question_response_description_text_view).text = "Unfortunately we couldn't accept your response this time, we noticed that " +
                        response!!.declineReason +
                        ". Check out our article on how to leave a great response. You can find it be pressing the (?) icon at the top of this screen."

                enableButton(findViewById<Button>(R.id.question_action_play_button))
            } else {
                findViewById<ImageView>(R.id.question_response_status_image_view).setImageResource(R.drawable.response_status_expired)
                findViewById<TextView>(R.id.question_response_status_text_view).text = "Expired"
                findViewById<TextView>(R.id.question_response_description_text_view).text = "This question is now complete. Either the quota has been filled, or has hit the expiry date."

                enableButton(findViewById<Button>(R.id.question_action_play_button))
                enableButton(findViewById<Button>(R.id.question_action_delete_button))
            }
        }

        // The seven task rows below follow one rule. A row is visible only if tasks contains its
        // key, and its icon shows completed only if completedTasks also contains that key. For
        // example, a question whose tasks are capture and upload, with only capture completed,
        // shows two rows: capture with the completed icon and upload with the not-completed one.
        val tasks = question.tasks
        val completedTasks = question.completedTasks
        // nextTask is used only further down, to choose between the record toolbar and the
        // response toolbar.
        val currentTask = question.nextTask

        if (tasks.contains(Question.TASK_AR)) {
            findViewById<LinearLayout>(R.id.question_task_ar).visibility = LinearLayout.VISIBLE

            if (completedTasks.contains(Question.TASK_AR)) {
                findViewById<ImageView>(R.id.question_task_ar_completed).setImageResource(R.drawable.task_completed)
            } else {
                findViewById<ImageView>(R.id.question_task_ar_completed).setImageResource(R.drawable.task_not_completed)
            }
        } else {
            findViewById<LinearLayout>(R.id.question_task_ar).visibility = LinearLayout.GONE
        }

        if (tasks.contains(Question.TASK_LINK_1)) {
            findViewById<LinearLayout>(R.id.question_task_link_1).visibility = LinearLayout.VISIBLE

            if (completedTasks.contains(Question.TASK_LINK_1)) {
                findViewById<ImageView>(R.id.question_task_link_1_completed).setImageResource(R.drawable.task_completed)
            } else {
                findViewById<ImageView>(R.id.question_task_link_1_completed).setImageResource(R.drawable.task_not_completed)
            }
        } else {
            findViewById<LinearLayout>(R.id.question_task_link_1).visibility = LinearLayout.GONE
        }

        if (tasks.contains(Question.TASK_LINK_2)) {
            findViewById<LinearLayout>(R.id.question_task_link_2).visibility = LinearLayout.VISIBLE

            if (completedTasks.contains(Question.TASK_LINK_2)) {
                findViewById<ImageView>(R.id.question_task_link_2_completed).setImageResource(R.drawable.task_completed)
            } else {
                findViewById<ImageView>(R.id.question_task_link_2_completed).setImageResource(R.drawable.task_not_completed)
            }
        } else {
            findViewById<LinearLayout>(R.id.question_task_link_2).visibility = LinearLayout.GONE
        }

        if (tasks.contains(Question.TASK_SURVEY_BEFORE_CAPTURE)) {
            findViewById<LinearLayout>(R.id.question_task_survey_before_capture).visibility = LinearLayout.VISIBLE

            if (completedTasks.contains(Question.TASK_SURVEY_BEFORE_CAPTURE)) {
                findViewById<ImageView>(R.id.question_task_survey_before_capture_completed).setImageResource(R.drawable.task_completed)
            } else {
                findViewById<ImageView>(R.id.question_task_survey_before_capture_completed).setImageResource(R.drawable.task_not_completed)
            }
        } else {
            findViewById<LinearLayout>(R.id.question_task_survey_before_capture).visibility = LinearLayout.GONE
        }

        if (tasks.contains(Question.TASK_CAPTURE)) {
            findViewById<LinearLayout>(R.id.question_task_capture).visibility = LinearLayout.VISIBLE

            if (completedTasks.contains(Question.TASK_CAPTURE)) {
                findViewById<ImageView>(R.id.question_task_capture_completed).setImageResource(R.drawable.task_completed)
            } else {
                findViewById<ImageView>(R.id.question_task_capture_completed).setImageResource(R.drawable.task_not_completed)
            }
        } else {
            findViewById<LinearLayout>(R.id.question_task_capture).visibility = LinearLayout.GONE
        }

        if (tasks.contains(Question.TASK_SURVEY_AFTER_CAPTURE)) {
            findViewById<LinearLayout>(R.id.question_task_survey_after_capture).visibility = LinearLayout.VISIBLE

            if (completedTasks.contains(Question.TASK_SURVEY_AFTER_CAPTURE)) {
                findViewById<ImageView>(R.id.question_task_survey_after_capture_completed).setImageResource(R.drawable.task_completed)
            } else {
                findViewById<ImageView>(R.id.question_task_survey_after_capture_completed).setImageResource(R.drawable.task_not_completed)
            }
        } else {
            findViewById<LinearLayout>(R.id.question_task_survey_after_capture).visibility = LinearLayout.GONE
        }

        if (tasks.contains(Question.TASK_UPLOAD)) {
            findViewById<LinearLayout>(R.id.question_task_upload).visibility = LinearLayout.VISIBLE

            if (completedTasks.contains(Question.TASK_UPLOAD)) {
                findViewById<ImageView>(R.id.question_task_upload_completed).setImageResource(R.drawable.task_completed)
            } else {
                findViewById<ImageView>(R.id.question_task_upload_completed).setImageResource(R.drawable.task_not_completed)
            }
        } else {
            findViewById<LinearLayout>(R.id.question_task_upload).visibility = LinearLayout.GONE
        }

        findViewById<ConstraintLayout>(R.id.question_constraint_layout).setBackgroundColor(Color.WHITE)

        // Here "completed" means only that a response record exists, whatever its status is.
        val isCompleted = response != null

        if (isCompleted) {
            findViewById<LinearLayout>(R.id.question_cell_response).visibility = LinearLayout.VISIBLE

            findViewById<LinearLayout>(R.id.question_cell_response).setBackgroundColor(resources.getColor(R.color.vpm_cell))

            // With a response, the record toolbar stays up while a task other than upload is still
            // next. When nextTask is upload or null, the response toolbar replaces it. Without a
            // response, the record toolbar is always the one shown.
            if (currentTask != null && currentTask != Question.TASK_UPLOAD) {
                findViewById<LinearLayout>(R.id.question_record_toolbar).visibility = LinearLayout.VISIBLE
                findViewById<LinearLayout>(R.id.question_response_toolbar).visibility = LinearLayout.GONE
            } else {
                findViewById<LinearLayout>(R.id.question_record_toolbar).visibility = LinearLayout.GONE
                findViewById<LinearLayout>(R.id.question_response_toolbar).visibility = LinearLayout.VISIBLE
            }
        } else {
            findViewById<LinearLayout>(R.id.question_cell_response).visibility = LinearLayout.GONE

            findViewById<LinearLayout>(R.id.question_record_toolbar).visibility = LinearLayout.VISIBLE
            findViewById<LinearLayout>(R.id.question_response_toolbar).visibility = LinearLayout.GONE
        }

        // The three cells take turns between white and vpm_cell depending on isCompleted. With a
        // response, details and usage are white and the task cell uses vpm_cell. Without one, the
        // pattern is reversed.
        findViewById<LinearLayout>(R.id.question_cell_details).setBackgroundColor(if (isCompleted) Color.WHITE else resources.getColor(R.color.vpm_cell))
        findViewById<LinearLayout>(R.id.question_cell_task).setBackgroundColor(if (!isCompleted) Color.WHITE else resources.getColor(R.color.vpm_cell))
        findViewById<LinearLayout>(R.id.question_cell_usage).setBackgroundColor(if (!isCompleted) resources.getColor(R.color.vpm_cell) else Color.WHITE)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_share, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // handle arrow click here
        if (menuItem.itemId == android.R.id.home) {
            // NEW_TASK combined with CLEAR_TASK discards the current back stack, so MainActivity
            // becomes the only activity in a fresh task rather than a screen stacked on top of
            // this one.
            val mainIntent = Intent(this, MainActivity::class.java)
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(mainIntent)
            return true
        } else if (menuItem.itemId == R.id.menu_item_share) {
            onShareAction()
            return true
        } else if (menuItem.itemId == R.id.menu_item_information) {
            startActivity(Intent(applicationContext, SettingsHelpResponseActivity::class.java))
            return true
        } else {
            // Items not handled above fall through to the default handling, which returns its own
            // result.
            return super.onOptionsItemSelected(menuItem)
        }
    }

    override fun onBackPressed() {
        // The delete dialog and the unavailable and expired error dialogs call this method to
        // leave the screen.
        super.onBackPressed()

        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both result paths need a user, so the session is checked before either request code is
        // looked at.
        val user = SessionController.sharedController().user

        if (user == null) {
            showLoginActivity()
            return
        }

        // After a successful capture, the response the capture flow stored is reloaded and the
        // screen is redrawn. A successful help result instead restarts the upload flow. Any result
        // other than RESULT_OK is ignored.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            response = DatabaseController.sharedController().getResponseForUser(user, question.identifier)
            updateView(user)
        }

        if (requestCode == HELP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            handleUploadAction(user)
        }
    }

    /**
     * Deletes only after the user confirms. The deleted response object is still read afterwards
     * to decide what comes next: an expired response closes the screen, while any other clears the
     * cached field and redraws. The AR and capture flags on the question are reset and saved in
     * both cases.
     */
    fun handleDeleteAction(user: User) {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogVelvavik)
        builder.setPositiveButton("Delete") { dialog, id ->
            dialog.dismiss()

            DatabaseController.sharedController().deleteResponse(response!!)

            question.completedAR = false
            question.completedCapture = false

            DatabaseController.sharedController().updateEntity(question)

            if (response!!.status == Response.STATUS_EXPIRED) {
                onBackPressed()
            } else {
                response = null

                updateView(user)
            }
        }
        builder.setNegativeButton("Cancel") { dialog, id -> dialog.dismiss() }
        builder.setMessage("Ae you sure you want to delete your response?").setTitle("Delete response")

        val dialog = builder.create()
        dialog.show()
    }

    fun handlePlayAction() {
        if (response!=null) {
            // Plays the local file when fileName is non-empty, and otherwise the remote link. For
            // example, a response with a blank fileName plays from remoteLink.
            val path = if (response!!.fileName.isEmpty()) response!!.remoteLink else response!!.fileName

            val intent = Intent(this@QuestionTaskActivity, VideoPlaybackActivity::class.java)
            intent.putExtra(VideoPlaybackActivity.EXTRA_VIDEO_URL, path)
            startActivity(intent)
        }
    }

    /**
     * Applies the same reset as delete, but does not redraw. Instead it calls continueAction,
     * which carries on with the task flow. If the user cancels, nothing is deleted.
     */
    fun handleRerecordAction() {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogVelvavik)
        builder.setPositiveButton(getString(R.string.button_text_yes)) { _, _ ->
            DatabaseController.sharedController().deleteResponse(response!!)

            question.completedAR = false
            question.completedCapture = false

            DatabaseController.sharedController().updateEntity(question)

            continueAction()
        }
        builder.setNegativeButton(getString(R.string.button_text_no)) { dialog, _ -> dialog.dismiss() }
        builder.setMessage(getString(R.string.begin_new_recording_message)).setTitle(getString(R.string.begin_new_recording_title))
        builder.create().show()
    }

    /**
     * Checks the recording before asking to upload. It reads the duration in milliseconds from the
     * file metadata and compares it directly with question.minRecordLength. Any exception shows
     * the corrupted-file dialog instead. That includes a missing duration, because the
     * empty-string fallback makes toLong throw. The retriever is released in finally on every
     * path, including the early returns.
     */
    fun handleUploadAction(user: User) {

        var duration = ""

        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(response!!.fileName)

            duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: ""

            if (duration.toLong() < question.minRecordLength) {
                showAlertDialog("Upload Error", "Your video should be longer than 15 seconds.")
                return
            }
        } catch (mediaException: Exception) {
            showAlertDialog(
                "Upload Error",
                "Your video file is corrupted, please re-record your response. \n\nIf the problem persists, please contact our support team in order to resolve your video recording issues!"
            )
            return
        } finally {
            mediaMetadataRetriever.release()
        }

        val filepath = response!!.fileName

        val file = File(filepath)
        val length = file.length()

        // Converts bytes to megabytes for the prompt. For example, 31,457,280 bytes / 1,048,576 =
        // 30.0, shown with one decimal place.
        val lengthInMb = length / (1024 * 1024).toDouble()

        val builder = AlertDialog.Builder(this, R.style.AlertDialogVelvavik)
        builder.setPositiveButton("Upload") { dialog, id ->
            dialog.dismiss()

            // The duration string read above is passed along so that analytics can record it when
            // the upload finishes.
            performUploadOperation(user, duration)
        }
        builder.setNegativeButton("Cancel") { dialog, id -> dialog.dismiss() }
        builder.setMessage(String.format("Are you sure you want to submit your video response for review? Response size is %.1f MB", lengthInMb)).setTitle("Submit response")
        builder.create().show()
    }

    private fun performUploadOperation(user: User, duration: String) {
        // Returns without doing anything if an upload is already running. The flag is set before
        // the transfer starts.
        if (isAttemptingUpload) {
            return
        }

        isAttemptingUpload = true

        useAWSUploader(user, duration)
    }

    /**
     * Shows the progress dialog, then builds an S3 key from the user id, the question id and a
     * random UUID, so each attempt gets a new object name. For example, user 12 and question 345
     * give 12_345_<uuid>.mp4 under the originals_tmp folder inside AWS_FOLDER.
     */
    private fun useAWSUploader(user: User, duration: String) {
        handleUploadStart()

        val userIdentifier = user.identifier
        val questionIdentifier = question.identifier
        val identifer = UUID.randomUUID().toString()
        val filename = String.format("%d_%d_%s.mp4", userIdentifier, questionIdentifier, identifer)
        val key = String.format("%s/originals_tmp/%s", Constants.AWS_FOLDER, filename)

        val credentials = object : AWSCredentials {
            override fun getAWSAccessKeyId(): String {
                return BaseConstants.AMAZON_ACCESS_KEY
            }

            override fun getAWSSecretKey(): String {
                return BaseConstants.AMAZON_SECRET_KEY
            }
        }

        // Sets a 30,000 ms connect timeout and a 30 * 60 * 1000 = 1,800,000 ms socket timeout,
        // allows up to 8 connections, and retries each failed request up to 3 times.
        val clientConfiguration = ClientConfiguration()
        clientConfiguration.connectionTimeout = 30000
        clientConfiguration.socketTimeout = 30 * 60 * 1000
        clientConfiguration.maxConnections = 8
        clientConfiguration.maxErrorRetry = 3

        val amazonS3 = AmazonS3Client(credentials, Region.getRegion(Regions.EU_WEST_1), clientConfiguration)
        // Accelerate mode makes the client use the S3 transfer acceleration endpoint for this
        // bucket.
        amazonS3.setS3ClientOptions(S3ClientOptions.builder().setAccelerateModeEnabled(true).build())

        val transferUtility = TransferUtility.builder().s3Client(amazonS3).context(VpmApplication.getContext()).build()

        // The returned observer reports state and progress for this single transfer, and the
        // listener below is attached to it.
        val observer = transferUtility.upload(Constants.AWS_BUCKET, key, response!!.originalFile())

        observer.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {
                if (state == TransferState.COMPLETED) {
                    isAttemptingUpload = false

                    // Confirm the object landed in the bucket before registering the response
                    Thread {
                        // getObjectMetadata is a blocking S3 request, so it runs on a new thread.
                        // Any exception is treated as missing metadata, and a zero-length object
                        // is treated as a failure, just like a missing one.
                        val metadata = try { amazonS3.getObjectMetadata(Constants.AWS_BUCKET, key) } catch (e: Exception) { null }

                        if (metadata != null && metadata.contentLength > 0) {
                            runOnUiThread { handleUploadComplete(user, filename, duration) }
                        } else {
                            runOnUiThread { handleUploadError("Transfer completed, but metadata failed") }
                        }
                    }.start()
                } else if (state == TransferState.FAILED) {
                    isAttemptingUpload = false

                    runOnUiThread { handleUploadError("Transfer failed") }
                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                // Each progress callback updates the dialog text on the UI thread.
                runOnUiThread { handleUploadProgress(bytesCurrent, bytesTotal) }
            }

            override fun onError(id: Int, ex: Exception) {
                // onError reports the error message, falling back to the exception's string form,
                // and clears the upload flag inside the same posted block.
                runOnUiThread {
                    handleUploadError(ex.localizedMessage ?: ex.toString())
                    isAttemptingUpload = false
                }
            }
        })
    }

    private fun handleUploadStart() {
        // Logs the size of the file about to be sent, alongside the question, to analytics.
        showProgressDialog("Uploading Response", "Starting Upload")

        val length = response!!.originalFile().length()

        VpmApplication.analyticsController.handleUploadStart(question, length)
    }

    /**
     * Handles any S3-side failure. The log line and the analytics event are recorded even when the
     * activity is finishing; only the dialog is skipped then. Any exception thrown while showing
     * the dialog is swallowed.
     */
    internal fun handleUploadError(error: String) {
        hideProgressDialog()

        Log.d(UPLOAD_TAG, error)

        val length = response!!.originalFile().length()

        VpmApplication.analyticsController.handleUploadError(question, error, AnalyticsErrorSource.AWS, length)

        if (isFinishing) {
            return
        }

        try {
            val builder = AlertDialog.Builder(this, R.style.AlertDialogVelvavik)
            builder.setTitle("Upload Failed")
            builder.setMessage("An error occurred whilst uploading your response. Please check your network connection and try again.")
            builder.setPositiveButton(getString(R.string.action_ok), null)
            builder.setNeutralButton("Help") { _, i ->
                val uploadErrorActivity = Intent(VpmApplication.getContext(), UploadErrorActivity::class.java)
                startActivity(uploadErrorActivity)
            }
            builder.show()
        } catch (ignored: Exception) {

        }

    }

    internal fun handleUploadProgress(bytesCurrent: Long, bytesTotal: Long) {
        // Formats the progress in megabytes. For example, 5,242,880 of 20,971,520 bytes reads "5.0
        // MB of 20.0 MB".
        val contentString = String.format("%.1f MB of %.1f MB", bytesCurrent / (1024.0 * 1024), bytesTotal / (1024.0 * 1024))
        updateProgressDialog(contentString)
    }

    /**
     * Second stage after S3: registers the uploaded file name with the platform. Success and the
     * already-exists case take the same path. Any other error is sent to analytics with the API
     * source and passed to handlePlatformUploadError. The file length is read before the request
     * so analytics can record it.
     */
    internal fun handleUploadComplete(user: User, uploadFileName: String, duration: String) {
        updateProgressDialog("Finishing Upload")

        val length = response!!.originalFile().length()

        NetworkController.sharedController().requestUserCreateResponse(user, response!!, uploadFileName) { error ->
            runOnUiThread(Runnable {
                if (error == null) {
                    VpmApplication.analyticsController.handleUploadFinish(question, length, duration)

                    handlePlatformUploadComplete(user)

                    updateView(user)
                    hideProgressDialog()

                    // This returns only from the posted Runnable; the request callback itself ends
                    // afterwards.
                    return@Runnable
                }

                // A response that already exists on the platform counts as a finished upload
                val isAlreadyExistsError = error.errorCode == "706" && error.errorMessage == "Response for this user already exists"

                if (isAlreadyExistsError) {
                    VpmApplication.analyticsController.handleUploadFinish(question, length, duration)

                    handlePlatformUploadComplete(user)

                    updateView(user)
                    hideProgressDialog()

                    return@Runnable
                }

                // The redraw runs before the error handler, so the screen shows the response as it
                // was stored before the handler resets its status.
                VpmApplication.analyticsController.handleUploadError(question, error.message, AnalyticsErrorSource.API, length)
                updateView(user)
                handlePlatformUploadError(error)
                hideProgressDialog()
            })
        }
    }

    /**
     * Marks the response as awaiting review and the upload task as done, saves both, redraws, and
     * then navigates away. When the user has more than 10 stored responses and the review flag is
     * unset, the flag is saved and the review screen opens instead of the completion screen. For
     * example, the 11th response opens the review screen once, and later uploads go to the
     * completion screen.
     */
    internal fun handlePlatformUploadComplete(user: User) {
        response!!.status = Response.STATUS_AWAITING_REVIEW;

        DatabaseController.sharedController().updateEntity(response)

        question.completedUpload = true;

        DatabaseController.sharedController().updateEntity(question)

        updateView(user)

        val database = DatabaseController.sharedController()

        val responses = database.getResponsesForUser(user)

        if (responses.size > 10) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(this)
            if (prefs.getBoolean("com.velvavik.appreview", false) == false) {
                prefs.edit().putBoolean("com.velvavik.appreview", true).apply()
                val intent = Intent(baseContext, ReviewActivity::class.java)
                startActivity(intent)
                return
            }
        }

        // The completion screen receives the question identifier under the same extra key this
        // activity reads.
        val intent = Intent(VpmApplication.getContext(), UploadCompletedActivity::class.java)
        intent.putExtra(EXTRA_QUESTION_IDENTIFIER, question.identifier)
        startActivity(intent)
    }

    /**
     * Resets the response to not uploaded and saves it first, so the stored state reflects the
     * failure even when the activity is finishing and no dialog is shown. The first test below
     * reads error.code, while the second reads error.errorCode.
     */
    internal fun handlePlatformUploadError(error: NetworkError) {
        response!!.status = Response.STATUS_NOT_UPLOADED;

        DatabaseController.sharedController().updateEntity(response)

        if (!isFinishing) {
            if (error.code == NetworkError.CODE_QUESTION_UNAVAILABLE) {
                VpmApplication.analyticsController.handleProjectFullError(question)
                // Dismissing this dialog leaves the screen through onBackPressed.
                showAlertDialog(
                    "Error",
                    "Opps sorry looks like this question is no longer available! But don't worry there will be lots more opportunities to answer questions in the future. Just be sure to get in there early!", { _, _ ->
                        onBackPressed()
                    })
            } else if (error.errorCode == "704") {
                // This check runs only when the question is not reported unavailable. The else
                // follows both tests, so only errors matching neither show the generic failure
                // dialog.
                VpmApplication.analyticsController.handleProjectExpiredError(question)
                showAlertDialog(
                    "Error",
                    "Opps sorry looks like this question has expired! But don't worry there will be lots more opportunities to answer questions in the future. Just be sure to get in there early!", { _, _ ->
                        onBackPressed()
                    })

                // Only in this branch is the not-uploaded status saved above replaced by
                // STATUS_EXPIRED and saved again.
                response!!.status = Response.STATUS_EXPIRED;

                DatabaseController.sharedController().updateEntity(response)

            } else {
                // Any exception thrown while building or showing this dialog is swallowed, just as
                // it is in handleUploadError.
                try {
                    val body = getString(R.string.upload_notification_text_failed)

                    val builder = AlertDialog.Builder(this, R.style.AlertDialogVelvavik)
                    builder.setTitle("Upload Failed")
                    builder.setMessage(body)
                    builder.setPositiveButton(getString(R.string.action_ok), null)
                    builder.setNeutralButton("Help") { _, i ->
                        val uploadErrorActivity = Intent(VpmApplication.getContext(), UploadErrorActivity::class.java)
                        startActivity(uploadErrorActivity)
                    }
                    builder.show()
                } catch (ignored: Exception) {

                }
            }
        }
    }

    /**
     * Tapping the response cell opens a help article for a rejected response, or restarts the
     * upload flow for a response that has not been uploaded. Other statuses do nothing. updateView
     * shows this cell only when a response exists.
     */
    private fun handleResponseAction(user: User) {
        if (response!!.status == Response.STATUS_REJECTED) {
            val intent = Intent(this, LinkActivity::class.java)
            intent.putExtra("url", "https://support.example/hc/en-gb/articles/improve-your-responses")
            startActivity(intent)
        } else if (response!!.status == Response.STATUS_NOT_UPLOADED) {
            handleUploadAction(user)
        }
    }

    /**
     * Both share targets record the share in analytics before handing off to the chosen share
     * method.
     */
    fun onShareAction() {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogVelvavik)
        builder.setTitle("Where do you want to share to?")
        builder.setPositiveButton("Facebook") { _, _ ->

            VpmApplication.analyticsController.handleShareQuestion(question)

            shareQuestionOnFacebook(question)}
        builder.setNeutralButton("Other Apps") { _, _ ->
            VpmApplication.analyticsController.handleShareQuestion(question)

            shareQuestionOtherApps()
        }

        builder.create().show()
    }

    /**
     * Shares the user's referral link as plain text through the system chooser. A missing session
     * sends the user to login instead.
     */
    fun shareQuestionOtherApps()
    {
        val user = SessionController.sharedController().user

        if (user == null) {
            showLoginActivity()
            return
        }

        val message = "I'm getting paid for my opinions with Influence. Check it out now. " +
                user.referralLink

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, message)
        val title = "Share with"
        startActivity(Intent.createChooser(shareIntent, title))
    }

    companion object {

        /**
         * This key is read in onCreate and also passed to UploadCompletedActivity, so both screens
         * must use the same string.
         */
        val EXTRA_QUESTION_IDENTIFIER = "com.velvavik.extra.question.identifier"
        /**
         * Request codes matched in onActivityResult; any other code is ignored there.
         */
        private val CAMERA_REQUEST_CODE = 1
        private val HELP_REQUEST_CODE = 3
        /**
         * Log tag for upload errors written in handleUploadError.
         */
        public val UPLOAD_TAG = "UPLOAD_TAG"
    }
}

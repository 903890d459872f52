/*
 * In-app camera screen for a question's capture task, built on CameraViewActivity and receiving
 * its events as a CaptureListener. onCreate looks up the question from the id extra, builds a
 * Capture from the question's title, details, image and length limits, and then checks
 * permissions; every path assigns a capture before super.onCreate. On captureFinished the recorded
 * file path is written to the user's response row, the question is marked as captured, and
 * continueAction moves to the next task. continueAction checks permissions and requires at least
 * 256 MB of free storage before it launches the intent built by taskActivityForQuestion. A shared
 * preference flag decides between this screen and the device-camera compatibility screen, and
 * which permissions are needed. A missing user leads to the login screen, and a missing question
 * finishes the activity.
 */
package com.velvavik.main.question

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StatFs
import android.util.Log
import androidx.core.content.ContextCompat
import com.example.android_capture.activity.CameraViewActivity
import com.example.android_capture.callback.CaptureListener
import com.example.android_capture.model.Capture
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.mixpanel.android.mpmetrics.Tweak
import com.velvavik.BaseConstants
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.login.main.LoginActivity
import com.velvavik.main.ar.AugmentedRealityActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.database.User
import com.velvavik.model.session.SessionController
import java.io.File

class TaskCameraViewActivity : CameraViewActivity(), CaptureListener {

    companion object {
        /**
         * Mixpanel boolean tweaks with a default of false; only showProgressBar is read when the
         * capture is built.
         */
        val showProgressBar: Tweak<Boolean> = MixpanelAPI.booleanTweak("showProgressBarNewCamera", false)
        val showFaceDetection: Tweak<Boolean> = MixpanelAPI.booleanTweak("showFaceDetectionNewCamera", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        val window = window
        // The status bar is set to black before the base camera view is created.
        window.statusBarColor = ContextCompat.getColor(this, R.color.black)

        // Setup capture
        val user = SessionController.sharedController().getUser()
        if (user == null) {
            // Even with no user, a minimal capture holding only the listener is assigned before
            // super.onCreate, and then the login screen is shown.
            capture = Capture.Builder().captureListener(this).build()
            super.onCreate(savedInstanceState)
            showLoginActivity()
            return
        }

        val receivedIntent = this.getIntent()
        val extras = receivedIntent.extras
        // extras!! throws when the intent has no extras; Bundle.getLong returns 0 when the key is
        // absent.
        val questionIdentifier = extras!!.getLong(BaseConstants.EXTRA_QUESTION_ID)
        val question = DatabaseController.sharedController().getQuestionForUser(user, questionIdentifier)
        if (question == null) {
            capture = Capture.Builder().captureListener(this).build()
            super.onCreate(savedInstanceState)
            finish()
            return
        }

        // The recording length is bounded by the question's minimum and maximum. Video selection
        // is turned off, and face detection is fixed to false whatever the tweak says.
        val capture = Capture.Builder()
            .captureListener(this)
            .title(question.questionTitle)
            .details(question.questionInfo)
            .imageUrl(question.imageLink)
            .minLength(question.getMinRecordLength())
            .maxLength(question.getMaxRecordLength())
            .showVideoSelect(false)
            .showRecordingProgressBar(showProgressBar.get())
            .showFaceDetection(false)
            .build()
        this.setCapture(capture)

        // The capture is set first, so super.onCreate sees the configured one.
        super.onCreate(savedInstanceState)

        // Permissions are checked only after the camera view has been set up.
        this.requestPermissionsAction()
    }

    override fun onBackPressed() {
        finish()
        this.backToQuestion()
    }

    /**
     * Looks up the question again from the intent extra and reopens its QuestionTaskActivity. It
     * does nothing but finish when the question cannot be found.
     */
    fun backToQuestion() {
        // Proceed by going back to our question screen
        val user = SessionController.sharedController().getUser()
        if (user == null) {
            showLoginActivity()
            return
        }

        val receivedIntent = this.getIntent()
        val extras = receivedIntent.extras
        val questionIdentifier = extras!!.getLong(BaseConstants.EXTRA_QUESTION_ID)

        val questionWithIdentifier = DatabaseController.sharedController().getQuestionForUser(user, questionIdentifier)
        if (questionWithIdentifier == null) {
            finish()
            return
        }

        val i = Intent(this, QuestionTaskActivity::class.java)
        i.putExtra(QuestionTaskActivity.EXTRA_QUESTION_IDENTIFIER, questionWithIdentifier.getIdentifier())
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION) // If already open in task stack, close all above and bring to front
        startActivity(i)
    }

    fun showLoginActivity() {
        val loginIntent = Intent(this, LoginActivity::class.java)
        // NEW_TASK together with CLEAR_TASK empties the back stack, so login becomes the only
        // activity.
        loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        this.startActivity(loginIntent)
        this.finish()
    }

    /**
     * No-op; this screen builds its capture with showVideoSelect(false).
     */
    override fun selectVideoRequestStartProcessing() {
    }

    override fun selectVideoRequestDidFail() {
    }

    /**
     * In compatibility mode only storage read access is needed. Otherwise every entry in
     * BaseConstants.PERMISSIONS is checked, and the first missing one triggers a request for the
     * whole set.
     */
    private fun requestPermissionsAction() {
        // Request the permissions needed for the selected camera mode
        if (getSharedPreferences(
                "com.velvavik.camera.preferences",
                Context.MODE_PRIVATE
            ).getBoolean("com.velvavik.camera.compatibility.mode", false)
        ) {
            // READ_EXTERNAL_STORAGE permissions required
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.checkSelfPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                this.requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    BaseConstants.READ_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE
                )
                // Returns after asking; the result comes back through onRequestPermissionsResult.
                return
            }

        } else {
            // CAMERA & AUDIO permissions required
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val permissions = BaseConstants.PERMISSIONS
                for (permission in permissions) {
                    if (this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        this.requestPermissions(
                            BaseConstants.PERMISSIONS, BaseConstants.CAMERA_PERMISSIONS_REQUEST_CODE
                        )
                        return
                    }
                }
            }
        }
    }

    /**
     * Handles the request codes that requestPermissionsAction and continueAction use. After any
     * successful pass it calls requestPermissionsAction again, which then finds nothing missing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestCode == BaseConstants.CAMERA_PERMISSIONS_REQUEST_CODE) {
                // Checks the live permission state of each requested name rather than
                // grantResults; any still denied shows the dialog.
                for (permission in permissions) {
                    if (this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        this.showAlertDialog(
                            "Error",
                            "Please grant camera, audio and storage permissions to the app!"
                        )
                        return
                    }
                }
                this.requestPermissionsAction()
            } else if (requestCode == BaseConstants.READ_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE) {
                // Only one permission is requested under this code, so only the first result is
                // checked.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    this.showAlertDialog(
                        "Error",
                        "Please grant external storage access permissions to the app"
                    )
                    return
                }
                this.requestPermissionsAction()
            }
        }
    }

    @JvmOverloads
    private fun showAlertDialog(
        title: String?,
        message: String?,
        listener: DialogInterface.OnClickListener? = null
    ) {
        // Skipped while the activity is finishing. Any exception from building or showing the
        // dialog is caught and ignored.
        if (!isFinishing) {
            try {
                val builder = androidx.appcompat.app.AlertDialog.Builder(
                    this, R.style.AlertDialogVelvavik
                )
                builder.setTitle(title)
                builder.setMessage(message)
                builder.setPositiveButton(
                    getString(R.string.action_ok),
                    listener
                )
                builder.show()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Gate order: work out the next task, run the permission check for a capture task, run the
     * free-space check, then launch. Each failed step returns without launching.
     */
    fun continueAction(user: User, question: Question) {

        // Get next task activity, if null go back, else launch it
        val taskActivity = taskActivityForQuestion(question)
        if (taskActivity != null) {

            // The permission gate applies only when the next task is another capture.
            if (question.getNextTask() == Question.TASK_CAPTURE) {

                if (this.getSharedPreferences(
                        "com.velvavik.camera.preferences",
                        Context.MODE_PRIVATE
                    ).getBoolean("com.velvavik.camera.compatibility.mode", false)
                ) {

                    // READ_EXTERNAL_STORAGE permissions required
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.checkSelfPermission(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        this.requestPermissions(
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                            BaseConstants.READ_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE
                        )
                        return
                    }

                } else {

                    // CAMERA & AUDIO permissions required
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val permissions = BaseConstants.PERMISSIONS
                        for (permission in permissions) {
                            if (this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                                this.requestPermissions(
                                    BaseConstants.PERMISSIONS,
                                    BaseConstants.CAMERA_PERMISSIONS_REQUEST_CODE
                                )
                                return
                            }
                        }
                    }
                }
            }

            // Check if we have enough free space first
            val file = BaseConstants.getFilesDirectory()
            // Block size times available block count. Example: 4096-byte blocks × 65536 blocks = 268,435,456
            // bytes = 256 MB, the smallest figure that passes the check below.
            val stat = StatFs(file.absolutePath)
            // Both factors are converted to Long before multiplying, so large volumes do not
            // overflow Int.
            val bytesAvailable =
                stat.blockSize.toLong() * stat.availableBlocks.toLong()
            // Integer division rounds down: 268,435,455 bytes gives 255 and fails the check.
            val megAvailable = bytesAvailable / (1024 * 1024)
            // The space check runs for every next task, not only for a capture.
            if (megAvailable < 256) {
                showAlertDialog(
                    "Error",
                    "There is not enough available storage space to record a video response."
                )
                return
            }

            // Launch next task activity
            this.startActivity(taskActivity)

        } else {
            // With no next task, onBackPressed finishes this screen and returns to the question.
            onBackPressed()
        }
    }

    /**
     * Maps the question's next task to an intent carrying the question id and the NO_ANIMATION
     * flag. It returns null when there is no next task or the task matches no branch; question!!
     * throws on null.
     */
    protected fun taskActivityForQuestion(question: Question?): Intent? {

        val nextTask = question!!.getNextTask()

        if (nextTask != null) {

            var intent: Intent? = null

            if (nextTask == Question.TASK_LINK_1 || nextTask == Question.TASK_LINK_2) {
                intent = Intent(this.baseContext, TaskLinkActivity::class.java)
                intent.putExtra(BaseConstants.EXTRA_QUESTION_ID, question.getId())

            } else if (nextTask == Question.TASK_SURVEY_BEFORE_CAPTURE || nextTask == Question.TASK_SURVEY_AFTER_CAPTURE) {
                intent = Intent(this.baseContext, TaskSurveyActivity::class.java)
                intent.putExtra(BaseConstants.EXTRA_QUESTION_ID, question.getId())

            } else if (nextTask == Question.TASK_AR) {
                intent = Intent(this.baseContext, AugmentedRealityActivity::class.java)
                intent.putExtra(BaseConstants.EXTRA_QUESTION_ID, question.getId())

            } else if (nextTask == Question.TASK_CAPTURE) {
                val sharedPreferences = this.getSharedPreferences("com.velvavik.camera.preferences", Context.MODE_PRIVATE)
                val shouldUseDeviceCameraApp = sharedPreferences.getBoolean("com.velvavik.camera.compatibility.mode", false)

                // true opens the device-camera compatibility screen; false opens this in-app
                // camera screen again.
                intent = if (shouldUseDeviceCameraApp) {
                    Intent(this.baseContext, TaskCameraCompatibilityActivity::class.java)
                } else {
                    Intent(this.baseContext, TaskCameraViewActivity::class.java)

                }
                intent.putExtra(BaseConstants.EXTRA_QUESTION_ID, question.getId())
            }

            if (intent != null) {
                // Open the next task without a transition animation
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                return intent
            }
        }

        return null
    }

    override fun captureStarted() {
        // Logs the event, then looks up the user and question again, as the other callbacks do,
        // before tracking the capture start.
        Log.d("VPM_TAG", "captureStarted")
        val user = SessionController.sharedController().getUser()
        if (user == null) {
            showLoginActivity()
            return
        }

        val receivedIntent = getIntent()
        val extras = receivedIntent.extras
        val questionIdentifier = extras!!.getLong(BaseConstants.EXTRA_QUESTION_ID)
        val questionWithIdentifier = DatabaseController.sharedController().getQuestionForUser(user, questionIdentifier)
        if (questionWithIdentifier == null) {
            finish()
            return
        }

        VpmApplication.getAnalyticsController().handleCaptureStart(questionWithIdentifier)
    }

    override fun captureCancelled() {
    }

    override fun captureFailed(errorMessage: String) {
        // The library's message is appended to the fixed text, so it reads "Something went wrong "
        // followed by the error.
        showAlertDialog("Error", "Something went wrong $errorMessage")
    }

    /**
     * Called when recording finishes. It resolves the user and question from the session and the
     * intent extra before saving anything.
     */
    override fun captureFinished(outputUri: Uri) {
        val user = SessionController.sharedController().getUser()
        if (user == null) {
            showLoginActivity()
            return
        }

        val receivedIntent = getIntent()
        val extras = receivedIntent.extras
        val questionIdentifier = extras!!.getLong(BaseConstants.EXTRA_QUESTION_ID)
        val question = DatabaseController.sharedController().getQuestionForUser(user, questionIdentifier)
        if (question == null) {
            finish()
            return
        }

        // The database writes and navigation run on the UI thread.
        runOnUiThread {
            var response = DatabaseController.sharedController().getResponseForUser(user, question.getIdentifier())
            if (response == null) {
                response = DatabaseController.sharedController().addResponseForUser(user)
                response.setQuestionIdentifier(question.getIdentifier())
            } else {
                // An existing response has its previous video file deleted, so only the newest
                // recording is kept.
                val responseFile = File(response.getFileName())
                responseFile.delete()
            }
            // A URI with no path part stores an empty string as the file name.
            response.setFileName(outputUri.path ?: "")
            DatabaseController.sharedController().updateEntity(response)

            // Update question
            question.setCompletedCapture(true)
            DatabaseController.sharedController().updateEntity(question)

            // Track capture
            VpmApplication.getAnalyticsController().handleCaptureFinish(question)
            // Moves on to the next task, with its permission and storage checks.
            continueAction(user, question)
        }
    }
}

/*
 * Records a video answer to a question with the in-app camera screen inherited from
 * CameraViewActivity, configured from the question's title, details, image and length limits.
 * onCreate must assign capture before calling super.onCreate, and it does so on the early-exit
 * paths too; it then asks for permissions. The capture library reports back through the
 * CaptureListener callbacks. captureFinished rejects clips that are too short, stores the output
 * path in a new or existing response, marks the question captured and moves on to a follow-up task
 * or ResponseActivity. Each callback re-reads the user and the question from the session and the
 * intent extras instead of caching them.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.question

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.example.android_capture.activity.CameraViewActivity
import com.example.android_capture.callback.CaptureListener
import com.example.android_capture.model.Capture
import com.velvavik.BaseConstants
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.presentation.login.LoginActivity
import com.velvavik.cleanarchitecture.presentation.responses.response.ResponseActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.database.User
import com.velvavik.model.notification.LocalPushNotification
import com.velvavik.model.session.SessionController
import java.io.File
import kotlin.math.ceil

class TaskCameraViewActivity : CameraViewActivity(), CaptureListener {
    private var navId = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar colour is set before super.onCreate.
        window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        val user = SessionController.sharedController().user
        if (user == null) {
            // A minimal capture is built before super.onCreate even on this exit path, so capture
            // is always assigned before the superclass runs.
            capture = Capture.Builder().captureListener(this).build()
            super.onCreate(savedInstanceState)
            showLoginActivity()
            return
        }
        val extras = intent.extras!!
        navId = extras.getInt("com.velvavik.response.navigation.identifier")
        val questionIdentifier = extras.getLong("com.velvavik.extra.question.identifier")
        // The run block ends onCreate after finishing when the question no longer exists for this
        // user.
        val question = DatabaseController.sharedController().getQuestionForUser(user, questionIdentifier) ?: run {
            capture = Capture.Builder().captureListener(this).build()
            super.onCreate(savedInstanceState)
            finish()
            return
        }
        // Length limits come from the question, while video selection, the recording progress bar
        // and face detection are switched off.
        capture = Capture.Builder().captureListener(this)
            .title(question.questionTitle)
            .details(question.questionInfo)
            .imageUrl(question.imageLink)
            .minLength(question.minRecordLength)
            .maxLength(question.maxRecordLength)
            .showVideoSelect(false)
            .showRecordingProgressBar(false)
            .showFaceDetection(false)
            .build()

        super.onCreate(savedInstanceState)
        // Permissions are requested only after super.onCreate has set up the camera screen.
        requestPermissionsAction()
    }

    /**
     * Leaving this screen returns to QuestionTaskActivity rather than using the default back
     * handling.
     */
    override fun onBackPressed() {
        finish()
        backToQuestion()
    }

    fun backToQuestion() {
        val user = SessionController.sharedController().user
        if (user == null) {
            showLoginActivity()
            return
        }
        val extras = intent.extras!!
        val questionIdentifier = extras.getLong("com.velvavik.extra.question.identifier")
        val question =
            DatabaseController.sharedController().getQuestionForUser(user, questionIdentifier)
        if (question == null) {
            finish()
            return
        }
        val intent = Intent(this, QuestionTaskActivity::class.java)
        intent.putExtra("com.velvavik.extra.question.identifier", question.identifier)
        // CLEAR_TOP with NO_ANIMATION reuses an existing question screen without a transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }

    fun openResponse() {
        val user = SessionController.sharedController().user
        if (user == null) {
            showLoginActivity()
            return
        }
        val extras = intent.extras!!
        val questionIdentifier = extras.getLong("com.velvavik.extra.question.identifier")
        val question =
            DatabaseController.sharedController().getQuestionForUser(user, questionIdentifier)
        if (question == null) {
            finish()
            return
        }
        val intent = Intent(this, ResponseActivity::class.java)
        intent.putExtra("com.velvavik.extra.question.identifier", question.identifier)
        intent.putExtra("com.velvavik.response.navigation.identifier", navId)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    fun showLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        // NEW_TASK with CLEAR_TASK empties the task, so back cannot return to this screen after
        // logout.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Sends one request for the whole set as soon as any permission is missing, and does nothing
     * when all are already granted.
     */
    private fun requestPermissionsAction() {
        for (p in BaseConstants.PERMISSIONS) {
            if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                    BaseConstants.PERMISSIONS,
                    BaseConstants.CAMERA_PERMISSIONS_REQUEST_CODE
                )
                return
            }
        }
    }

    /**
     * Opens the follow-up task screen named by the question, otherwise the response screen.
     */
    fun continueAction(user: User, question: Question) {
        val intent = taskActivityForQuestion(question)
        if (intent != null) {
            startActivity(intent)
        } else {
            openResponse()
        }
    }

    /**
     * Same mapping as the compatibility screen: link and survey task names give their screens, and
     * anything else returns null.
     */
    protected fun taskActivityForQuestion(question: Question?): Intent? {
        val nextTask = question!!.nextTask
        if (nextTask == null) {
            return null
        }
        if (nextTask == "task_link_1" || nextTask == "task_link_2") {
            val intent = Intent(baseContext, TaskLinkActivity::class.java)
            intent.putExtra("com.velvavik.extra.question.identifier", question.id)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            return intent
        } else if (nextTask == "task_survey_before_capture" || nextTask == "task_survey_after_capture") {
            val intent = Intent(baseContext, TaskSurveyActivity::class.java)
            intent.putExtra("com.velvavik.extra.question.identifier", question.id)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            return intent
        }
        return null
    }

    /**
     * Used only to report the capture start to analytics.
     */
    override fun captureStarted() {
        val user = SessionController.sharedController().user
        if (user == null) {
            showLoginActivity()
            return
        }
        val extras = intent.extras!!
        val id = extras.getLong("com.velvavik.extra.question.identifier")
        val question =
            DatabaseController.sharedController().getQuestionForUser(user, id)
        if (question == null) {
            finish()
            return
        }
        VpmApplication.analyticsController.handleCaptureStart(question)
    }

    override fun selectVideoRequestStartProcessing() {
        //do nothing
    }

    override fun selectVideoRequestDidFail() {
        //do nothing
    }

    override fun captureFailed(errorMessage: String) {
        // The library's message is appended to the alert text.
        showAlertDialog("Error", "Something went wrong $errorMessage", null)
    }

    override fun captureCancelled() {
        //do nothing
    }

    override fun captureFinished(outputUri: Uri) {
        // recordings shorter than the minimum length are ignored
        if (getVideoLengthInSeconds(outputUri) < capture.minLength - 1) {
            return
        }
        val user = SessionController.sharedController().user
        if (user == null) {
            showLoginActivity()
            return
        }
        val extras = intent.extras!!
        val questionIdentifier = extras.getLong("com.velvavik.extra.question.identifier")
        val question =
            DatabaseController.sharedController().getQuestionForUser(user, questionIdentifier)
        if (question == null) {
            finish()
            return
        }
        runOnUiThread {
            var response =
                DatabaseController.sharedController().getResponseForUser(user, question.identifier)
            if (response == null) {
                response = DatabaseController.sharedController().addResponseForUser(user)
                response!!.questionIdentifier = question.identifier
            } else {
                // The previous recording's file is deleted before the response points at the new
                // one.
                File(response!!.fileName).delete()
            }
            // Stores the URI's path, or an empty string when the URI has none.
            response!!.fileName = outputUri.path ?: ""
            DatabaseController.sharedController().updateEntity(response)
            question.completedCapture = true
            DatabaseController.sharedController().updateEntity(question)
            // Switches off the grouped-question local push flag once a capture is saved.
            LocalPushNotification.sendLocalPushForGroupedQuestion = false
            VpmApplication.analyticsController.handleCaptureFinish(question)
            continueAction(user, question)
        }
    }

    private fun getVideoLengthInSeconds(path: Uri): Double {
        // MediaPlayer reports milliseconds, e.g. 12345 ms gives 12.345, which ceil turns into 13
        // seconds.
        val player = MediaPlayer.create(this, path)
        val duration = player.duration.toDouble()
        player.release()
        return ceil(duration / 1000)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Checks the current grant state with checkSelfPermission rather than grantResults; if all
        // are granted, the repeated request finds nothing missing and does nothing.
        if (requestCode == BaseConstants.CAMERA_PERMISSIONS_REQUEST_CODE) {
            for (i in permissions.indices) {
                if (checkSelfPermission(permissions[i])
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    showAlertDialog(
                        "Error",
                        "Please grant camera, audio and storage permissions to the app!",
                        null
                    )
                    return
                }
            }
            requestPermissionsAction()
        } else if (requestCode == BaseConstants.READ_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE) {
            // Only the first result is read, so this branch expects a single-permission request.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestPermissionsAction()
            } else {
                showAlertDialog(
                    "Error",
                    "Please grant external storage access permissions to the app",
                    null
                )
            }
        }
    }

    /**
     * Does nothing while the activity is finishing, and any exception from building or showing the
     * dialog is swallowed.
     */
    fun showAlertDialog(title: String, message: String, callback: DialogInterface.OnClickListener? = null) {
        if (isFinishing) return
        try {
            val builder = AlertDialog.Builder(this, R.style.AlertDialogVelvavik)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(getString(R.string.action_ok), callback)
            builder.show()
        } catch (e: Exception) {
            // the dialog cannot be shown; ignored
        }
    }

    fun showAlertDialog(title: String, message: String) {
        showAlertDialog(title, message, null)
    }

    companion object
}

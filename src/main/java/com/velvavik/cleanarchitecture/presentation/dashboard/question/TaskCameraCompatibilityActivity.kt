/*
 * Records a video answer to a question by handing off to the device's own video-capture app. It
 * then copies the returned video into a new .mp4 file in the app files directory and stores it as
 * the user's response. onCreate loads the user and the question from the intent extras and calls
 * startCameraActivity. That method checks permissions first, and onRequestPermissionsResult calls
 * it again once every requested permission is granted. onActivityResult copies the video,
 * postProcessVideo links it to the response and marks the question captured, and continueAction
 * opens either a follow-up task screen or ResponseActivity.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.question

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import com.velvavik.BaseConstants
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.base.BaseActivity
import com.velvavik.cleanarchitecture.presentation.responses.response.ResponseActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.database.User
import com.velvavik.model.session.SessionController
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.UUID

class TaskCameraCompatibilityActivity : BaseActivity() {
    /**
     * Loaded once in onCreate and read by the later callbacks; when it is null there, the activity
     * finishes before any capture starts.
     */
    private var question: Question? = null
    /**
     * Destination chosen in onCreate before any recording, named from a random UUID so each
     * instance writes its own file, e.g. "<uuid>.mp4" inside the files directory.
     */
    private var outputFile: File? = null
    /**
     * Taken from the extras (getInt gives 0 if the key is absent) and passed on unchanged to
     * ResponseActivity.
     */
    private var navId = 0
    /**
     * Holds only the bare file name such as "<uuid>.mp4", with no directory.
     */
    private var fileName: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_camera_compatibility)
        // Without a session user, onCreate ends after showing the login screen, and no output file
        // or question is set up.
        val user = SessionController.sharedController().user ?: return showLoginActivity()
        outputFile = File(
            BaseConstants.getFilesDirectory().path + File.separator +
                    String.format("%s.mp4", UUID.randomUUID().toString())
                .also { fileName = it })
        // The intent must carry extras; launching this screen without any throws here.
        val extras = intent.extras!!
        navId = extras.getInt("com.velvavik.response.navigation.identifier")
        val questionIdentifier = extras.getLong("com.velvavik.extra.question.identifier")
        question = DatabaseController.sharedController().getQuestionForUser(user, questionIdentifier)
        if (question == null) {
            finish()
            return
        }
        // The capture app is launched straight from onCreate, so this screen's own layout is only
        // shown briefly behind it.
        startCameraActivity()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun startCameraActivity() {
        // On API 33 and above, the whole BaseConstants.PERMISSIONS set is requested as soon as any
        // one of them is missing, and the method returns to wait for the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            for (p in BaseConstants.PERMISSIONS) {
                if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(
                        BaseConstants.PERMISSIONS,
                        BaseConstants.CAMERA_PERMISSIONS_REQUEST_CODE
                    )
                    return
                }
            }
        } else {
            // Below API 33, only read-external-storage is checked, under this class's own request
            // code.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    READ_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE
                )
                return
            }
        }
        // Guard needed because this method is re-entered from the permission callback.
        if (question == null) return
        // Analytics records a capture start before checking whether any app can take the intent.
        VpmApplication.analyticsController.handleCaptureStart(question!!)
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // Quality value 1 asks the capture app for high quality, and the duration limit is in
        // seconds.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, question!!.maxRecordLength)
        val chooser = Intent(intent)
        // If no installed app handles video capture, nothing is launched and the screen simply
        // stays open.
        val componentName = chooser.resolveActivity(packageManager)
        if (componentName != null) {
            startActivityForResult(chooser, SELECT_VIDEO_REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both request codes get the same handling: retry when granted, otherwise show the alert.
        if (requestCode == READ_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE ||
            requestCode == BaseConstants.CAMERA_PERMISSIONS_REQUEST_CODE
        ) {
            // An empty grantResults array, as from an interrupted request, counts as a denial.
            if (grantResults.isNotEmpty() &&
                grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            ) {
                startCameraActivity()
            } else {
                showAlertDialog(
                    "Cannot record video",
                    "Please grant external storage access permissions for the app!"
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture or any other request code closes the activity.
        if (requestCode == SELECT_VIDEO_REQUEST_CODE && resultCode == RESULT_OK) {
            val uri = data?.data
            if (uri != null) {
                try {
                    // copy the recorded video into the app's output file
                    contentResolver.openInputStream(uri)!!.use { `is` ->
                        FileOutputStream(outputFile).use { os: OutputStream ->
                            val data = ByteArray(65536)
                            // Copies in 64 KiB chunks until read returns -1 at the end of the
                            // stream.
                            var count: Int
                            do {
                                count = `is`.read(data)
                                if (count > 0) {
                                    os.write(data, 0, count)
                                }
                            } while (count > 0)
                        }
                    }
                    // Runs only after both streams have been closed by their use blocks, so the
                    // file is complete before it is recorded.
                    postProcessVideo()
                } catch (e: Exception) {
                    // Any failure, including a null input stream or a full disk, leaves the
                    // activity open with no response changed.
                    showAlertDialog(
                        "Error",
                        "An unexpected error occurred whilst saving your video. Please check the available free space and try to record your video again"
                    )
                }
            }
        } else {
            finish()
        }
    }

    /**
     * Returns silently, without finishing, if the user or the question is missing.
     */
    private fun postProcessVideo() {
        val user = SessionController.sharedController().user
        if (user == null) {
            return
        }
        if (question == null) {
            return
        }
        runOnUiThread {
            var response =
                DatabaseController.sharedController().getResponseForUser(user, question!!.identifier)
            // A new response is tied to this question, while an existing one has its previous
            // video file deleted first, so only the latest recording is kept on disk.
            if (response == null) {
                response = DatabaseController.sharedController().addResponseForUser(user)
                response!!.questionIdentifier = question!!.identifier
            } else {
                File(response!!.fileName).delete()
            }
            response!!.fileName = outputFile!!.path
            DatabaseController.sharedController().updateEntity(response)
            question!!.completedCapture = true
            DatabaseController.sharedController().updateEntity(question!!)
            VpmApplication.analyticsController.handleCaptureFinish(question!!)
            continueAction(user, question!!)
        }
    }

    /**
     * Looks the question up again from the extras instead of using the field.
     */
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
        // CLEAR_TOP brings an existing ResponseActivity forward and removes the activities above
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * Opens the question's follow-up task screen if it has one, and otherwise the response screen.
     */
    fun continueAction(user: User, question: Question) {
        val intent: Intent? = taskActivityForQuestion(question)
        if (intent != null) {
            startActivity(intent)
        } else {
            openResponse()
        }
    }

    /**
     * Maps the nextTask string to a screen, e.g. "task_survey_after_capture" gives
     * TaskSurveyActivity. A null or unrecognised value returns null, which sends the user to the
     * response screen.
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

    companion object {
        /**
         * These values only tell apart the callbacks this class starts.
         */
        private const val READ_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE = 678
        private const val SELECT_VIDEO_REQUEST_CODE = 999
    }
}

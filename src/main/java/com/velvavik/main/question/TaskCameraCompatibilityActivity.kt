/*
 * Records a video answer through the device's own camera app and stores it as the response to the
 * current question. On create it reserves a random UUID-named .mp4 path in the app files
 * directory, then launches the camera app once storage and camera permissions are in place; the
 * permission callback re-enters the same launch method after a full grant. When the camera app
 * returns, the video is copied from its content URI into the reserved file, and postProcessVideo
 * creates or replaces the user's response row, marks the question as captured and hands control on
 * through continueAction.
 */
package com.velvavik.main.question

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import com.velvavik.BaseConstants
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.session.SessionController
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class TaskCameraCompatibilityActivity : TaskActivity() {

    companion object {
        /**
         * Request code that onActivityResult checks to pick out the camera app's result from any
         * other activity result.
         */
        private val SELECT_VIDEO_REQUEST_CODE = 999
        private val READ_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE = 678
    }

    private lateinit var fileName: String
    /**
     * The copy target, and the path later stored on the response row.
     */
    private var outputFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setContentView(R.layout.activity_task_camera_compatibility)
        val outputPath = BaseConstants.getFilesDirectory()
        // A fresh UUID is drawn each time the activity is created, so each recording lands in its
        // own file.
        fileName = String.format("%s.mp4", UUID.randomUUID().toString())
        outputFile = File(outputPath.path + File.separator + fileName)
        // The camera app is launched straight away, with no user action on this screen.
        startCameraActivity()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        this.backToQuestion()
    }

    private fun startCameraActivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If either permission is missing, both are requested together; below API 23 these are
            // granted at install time, so the check is skipped.
            if (this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || this.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    ),
                    READ_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE
                )
                // Stops here so the camera is not launched yet; onRequestPermissionsResult calls
                // this method again after a full grant.
                return
            }
        }

        // The capture start is tracked only once the intent is about to be sent.
        VpmApplication.getAnalyticsController().handleCaptureStart(question)

        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // MediaStore quality 1 asks for high quality; 0 would ask for low.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, question.maxRecordLength)

        this.startActivityForResult(intent, SELECT_VIDEO_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == READ_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE) {
            // A cancelled request can deliver an empty array, and every entry must be granted
            // before the camera is retried.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                this.startCameraActivity()
            } else {
                this.showAlertDialog(
                    "Cannot record video",
                    "Please grant external storage access permissions for the app!"
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == SELECT_VIDEO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // With an OK result but no URI, nothing is saved and the activity stays open.
            var uri = data?.data
            if (uri != null) {
                try {
                    val inputStream = this.contentResolver.openInputStream(uri)
                    try {
                        val outputStream = FileOutputStream(outputFile)
                        try {
                            // 1 shl 16 gives a 65,536-byte copy buffer.
                            val buffer = ByteArray(1 shl 16)
                            var count = 0
                            do {
                                // read returns -1 at end of stream, which ends the loop.
                                count = inputStream!!.read(buffer)
                                if (count > 0) {
                                    outputStream.write(buffer, 0, count)
                                }
                            } while (count > 0)
                        } finally {
                            // Nested finally blocks close the output and then the input, even when
                            // the copy throws.
                            outputStream.close()
                        }
                    } finally {
                        inputStream?.close()
                    }

                    // Runs only after both streams are closed, so the file on disk is complete
                    // before its path is recorded.
                    this.postProcessVideo()
                } catch (exception: Exception) {
                    this.showAlertDialog(
                        "Error",
                        "An unexpected error occurred whilst saving your video. Please check the available free space and try to record your video again"
                    )
                }
            }
        } else {
            // Cancelled or unrelated results return to the question screen and close this one.
            this.backToQuestion()
            this.finish()
        }
    }

    private fun postProcessVideo() {

        val user = SessionController.sharedController().getUser()
        if (user == null) {
            // Without a session user, no response can be stored, so the login screen is shown.
            this.showLoginActivity()
            return
        }

        this.runOnUiThread(Runnable {

            var response = DatabaseController.sharedController().getResponseForUser(user, question.getIdentifier())
            if (response == null) {
                response = DatabaseController.sharedController().addResponseForUser(user)
                response.setQuestionIdentifier(question.getIdentifier())
            } else {
                // A response already exists, so its previous video file is deleted before the new
                // path replaces it, leaving one file per response.
                val responseFile = File(response.getFileName())
                responseFile.delete()
            }
            response.setFileName(outputFile?.path!!)
            DatabaseController.sharedController().updateEntity(response)

            // Update question
            question.setCompletedCapture(true)
            DatabaseController.sharedController().updateEntity(question)

            // Track capture
            VpmApplication.getAnalyticsController().handleCaptureFinish(question)

            // Hands control to the next step once the response and question are saved.
            this.continueAction()
        })
    }
}

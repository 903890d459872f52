/*
 * Lets a user place a glTF model from the cache directory on a detected AR plane, then records the
 * screen with microphone audio to an MP4 that is saved as the answer to a question. onCreate loads
 * the question, picks a recording size from the camera's supported sizes and sets up the scene.
 * The record button runs initRecorder and shareScreen, and once screen-capture consent arrives in
 * onActivityResult the recorder and a once-per-second timer start. Recording ends when the user
 * presses again, when the countdown reaches zero, when free blocks run low or when the projection
 * stops; each of these paths goes through stopScreenCapture, which tears down the projection and
 * passes the file to processFinished.
 */
package com.velvavik.main.ar

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StatFs
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.util.SparseIntArray
import android.view.Gravity
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.example.android_capture.helper.Extension
import com.google.ar.core.HitResult
import com.google.ar.core.Plane
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.Renderable
import com.google.ar.sceneform.ux.ArFragment
import com.google.ar.sceneform.ux.TransformableNode
import com.velvavik.BaseConstants
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.main.question.QuestionTaskActivity
import com.velvavik.main.question.TaskActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.service.MediaProjectionService
import com.velvavik.model.session.SessionController

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

/**
 * Holds one question, one placed model and at most one recording at a time; every recording reuses
 * the same MediaRecorder after reset, with a fresh output file.
 */
class AugmentedRealityActivity : TaskActivity() {
    companion object {
        /**
         * Compared against StatFs.availableBlocksLong in onTimerAction, so it counts blocks, not
         * bytes.
         */
        private const val MIN_FREE_SPACE: Long = 25600
        private const val REQUEST_PERMISSION = 1001
        /**
         * Kept in the companion, so all instances share these values; onCreate overwrites both
         * from getOptimalSize before any recording starts.
         */
        private var DISPLAY_WIDTH = 700
        private var DISPLAY_HEIGHT = 1280
        /**
         * Sent with the screen-capture consent intent; onActivityResult ignores results that carry
         * any other code.
         */
        private var REQUEST_CODE = 1000
        /**
         * Maps the display rotation to the recorder's orientation hint in degrees: ROTATION_0
         * gives 90 and ROTATION_90 gives 0.
         */
        private val ORIENTATIONS = SparseIntArray()
        var TAG = "UPLOAD_TAG"
            private set

        init {
            ORIENTATIONS.append(Surface.ROTATION_0, 90)
            ORIENTATIONS.append(Surface.ROTATION_90, 0)
            ORIENTATIONS.append(Surface.ROTATION_180, 270)
            ORIENTATIONS.append(Surface.ROTATION_270, 180)
        }
    }

    /**
     * Compared with the device's OpenGL ES version string, parsed as a number in
     * checkIsSupportedDeviceOrFinish.
     */
    private val MIN_OPENGL_VERSION = 3.0

    private var arFragment: ArFragment? = null
    /**
     * Null until the asynchronous model load completes, and taps on planes are ignored until then.
     */
    private var renderable: Renderable? = null
    private var anchorNode: AnchorNode? = null
    private var model: TransformableNode? = null

    /**
     * Seconds left when the question has a maximum length, otherwise seconds elapsed; set by
     * startRecordingAction and then changed only in onTimerAction's UI-thread block.
     */
    var countdownSecs = 0
    private var timer: Timer? = null
    /**
     * True from startRecordingAction until stopScreenCapture; onRecordButtonPressed uses it to
     * choose between stopping and starting.
     */
    private var recording = false

    private var mediaProjectionCallback: MediaProjectionCallback? = null
    private var mediaProjection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var projectManager: MediaProjectionManager? = null
    private var mediaRecorder: MediaRecorder? = null
    private var screenDensity = 0

    /**
     * File of the latest recording, named by initRecorder; it is deleted on close, and
     * processFinished stores its path.
     */
    var outputFile: File? = null
    private var fileName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The check has already called finish on an unsupported device, so returning here keeps
        // the rest of setup from running.
        if (!checkIsSupportedDeviceOrFinish(this)) {
            return
        }

        val intent = intent
        // The launching intent must carry extras; the identifier selects which of the current
        // user's questions is answered.
        val extras = intent.extras!!
        val identifier = extras.getLong(QuestionTaskActivity.EXTRA_QUESTION_IDENTIFIER)
        val currentUser = SessionController.sharedController().user
        if (currentUser == null) {
            showLoginActivity()
            return
        }

        val questionForUser = DatabaseController.sharedController().getQuestionForUser(currentUser, identifier)
        if (questionForUser == null) {
            finish()
            return
        }
        question = questionForUser

        setContentView(R.layout.activity_ux)
        arFragment = supportFragmentManager.findFragmentById(R.id.ux_fragment) as ArFragment?

        val metrics = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(metrics)
        screenDensity = metrics.densityDpi
        // Created once per activity; each recording calls reset after stop so that initRecorder
        // can configure it again.
        mediaRecorder = MediaRecorder()
        // Recent Android versions require a running foreground service before a media projection
        // can be obtained, so the service is started before any consent is requested.
        ContextCompat.startForegroundService(
            this,
            Intent(this, MediaProjectionService::class.java)
        )
        projectManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

        // width and height of the optimal size are swapped for the recording size
        val size = getOptimalSize(metrics.widthPixels, metrics.heightPixels)
        DISPLAY_HEIGHT = size.width
        DISPLAY_WIDTH = size.height

        setupSceneFormPlaceObject()
    }

    /**
     * Runs from onCreate and from the refresh button; each call starts a new model load and
     * replaces the tap listener.
     */
    private fun setupSceneFormPlaceObject() {
        arFragment = supportFragmentManager.findFragmentById(R.id.ux_fragment) as ArFragment?

        val recordButton = findViewById<ImageButton>(R.id.ar_record_button)
        recordButton.isEnabled = true

        // The model path is resolved against the cache directory, and setIsFilamentGltf makes
        // Sceneform read the file as glTF.
        val path = File(BaseConstants.cacheDirectory, question!!.arFilePath).absolutePath
        // The success callback reaches the activity through a weak reference and stores nothing if
        // the activity has been collected.
        val weakActivity = WeakReference(this)
        ModelRenderable.builder()
            .setSource(this, Uri.parse(path))
            .setIsFilamentGltf(true)
            .build()
            .thenAccept { renderable: ModelRenderable ->
                weakActivity.get()?.renderable = renderable
            }
            .exceptionally {
                // After a failed load, renderable stays null, so later taps do nothing; returning
                // null completes the chained future.
                val toast = Toast.makeText(this@AugmentedRealityActivity, "Unable to load renderable", Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()

                return@exceptionally null
            }

        // Each tap on a plane anchors the model at the hit point; a later tap detaches the model
        // from the previous anchor node and builds a new anchor, anchor node and transformable
        // node.
        arFragment!!.setOnTapArPlaneListener { hitResult: HitResult, _: Plane?, _: MotionEvent? ->
            if (renderable == null) {
                return@setOnTapArPlaneListener
            }

            // Replace a previously placed model
            if (anchorNode != null && model != null) {
                anchorNode!!.removeChild(model)
            }
            val anchor = hitResult.createAnchor()
            anchorNode = AnchorNode(anchor)
            anchorNode!!.setParent(arFragment!!.arSceneView.scene)
            model = TransformableNode(arFragment!!.transformationSystem)
            model!!.setParent(anchorNode)
            model!!.renderable = renderable
            // Selecting the node lets the fragment's transformation system move, rotate and scale
            // it with gestures.
            model!!.select()

            val recordButton = findViewById<ImageButton>(R.id.ar_record_button)
            recordButton.isEnabled = true
        }

        arFragment!!.arSceneView.scene.addOnUpdateListener { }
    }

    /**
     * User presses cancel button.
     */
    fun onCloseButtonPressed(v: View?) {
        // The ?. skips deletion when no recording was ever started.
        outputFile?.delete()
        backToQuestion()
    }

    /**
     * User presses refresh button.
     */
    fun onRefreshButtonPressed(v: View?) {
        // Detaches the current model before setupSceneFormPlaceObject reloads the renderable, so a
        // new tap is needed to place the model again.
        if (anchorNode != null && model != null) {
            anchorNode!!.removeChild(model)
        }

        setupSceneFormPlaceObject()
    }

    /**
     * User presses the record button.
     */
    fun onRecordButtonPressed(v: View?) {
        // The AR fragment is paused on both paths but resumed only when starting, after the
        // recorder and the projection request have been set up.
        arFragment!!.onPause()

        if (recording) {
            // On a manual stop, the recorder finalises the file, then stopScreenCapture releases
            // the display and saves the result.
            mediaRecorder!!.stop()
            mediaRecorder!!.reset()
            stopScreenCapture()
        } else {
            // initRecorder must run first so that the recorder is prepared and its input surface
            // exists when shareScreen creates the virtual display.
            initRecorder()
            shareScreen()
            arFragment!!.onResume()
        }
    }

    /**
     * Called once the recorder has started, either directly from shareScreen or from
     * onActivityResult after consent.
     */
    fun startRecordingAction() {
        recording = true

        // Setup countdown and initial values
        countdownSecs = if (question!!.maxRecordLength > 0) {
            question!!.maxRecordLength
        } else {
            0
        }
        val textView = findViewById<TextView>(R.id.ar_preview_countdown)
        textView.text = Extension.timeString(countdownSecs)

        // Setup the elements for recording
        val cancelButton = findViewById<ImageButton>(R.id.ar_close_button)
        cancelButton.visibility = View.INVISIBLE

        // With a minimum length, the stop button stays disabled until onTimerAction enables it
        // again.
        if (question!!.minRecordLength > 0) {
            val previewButton = findViewById<ImageButton>(R.id.ar_record_button)
            previewButton.isEnabled = false
        }

        // Update the icon
        val recordButton = findViewById<ImageButton>(R.id.ar_record_button)
        recordButton.setImageResource(R.drawable.capture_button_stop)

        val backButton = findViewById<ImageButton>(R.id.ar_close_button)
        backButton.visibility = View.INVISIBLE

        // Hide the refresh button
        val refreshButton = findViewById<ImageButton>(R.id.ar_refresh_button)
        refreshButton.visibility = View.INVISIBLE

        // Setup the indicator
        val animation: Animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 500
        animation.startOffset = 0
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = Animation.INFINITE
        val indicator = findViewById<ImageView>(R.id.ar_countdown_indicator)
        indicator.startAnimation(animation)
        val indicatorImage = findViewById<ImageView>(R.id.ar_countdown_indicator)
        indicatorImage.visibility = View.VISIBLE

        // Start the timer
        Thread(Runnable {
            runOnUiThread {
                timer = Timer()
                timer!!.schedule(object : TimerTask() {
                    override fun run() {
                        onTimerAction()
                    }
                }, 0, 1000)
            }
        }).start()
    }

    // Called every second while recording
    internal fun onTimerAction() {
        // With max 30 and min 10, the first tick at time zero sets countdownSecs to 29.
        // otherLength is 20, so the tick that reaches 20 enables the stop button, and the tick
        // that reaches 0 stops the recording.
        runOnUiThread {
            if (question!!.maxRecordLength > 0) {
                countdownSecs -= 1

                // Enable stopping once the minimum length has been recorded
                val otherLength = (question!!.maxRecordLength - question!!.minRecordLength)
                if (countdownSecs <= otherLength) {
                    val recordButton = findViewById<ImageButton>(R.id.ar_record_button)
                    if (!recordButton.isEnabled) {
                        val recordButton = findViewById<ImageButton>(R.id.ar_record_button)
                        recordButton.isEnabled = true
                    }
                }

                if (countdownSecs == 0) {
                    mediaRecorder!!.stop()
                    mediaRecorder!!.reset()
                    stopScreenCapture()
                }
            } else if (question!!.minRecordLength > 0) {
                countdownSecs += 1

                if (countdownSecs > question!!.minRecordLength) {
                    // Enable button
                    val recordButton = findViewById<ImageButton>(R.id.ar_record_button)
                    recordButton.isEnabled = true
                }
            } else {
                countdownSecs += 1
            }
            updateCountdownText(countdownSecs)

            // Stop when the storage is running out
            val freeSpace = StatFs(Extension.getDirectory(applicationContext).path).availableBlocksLong
            if (freeSpace < MIN_FREE_SPACE && recording) {
                mediaRecorder!!.stop()
                mediaRecorder!!.reset()
                stopScreenCapture()
            }
        }
    }

    fun updateCountdownText(seconds: Int) {
        val textView = findViewById<TextView>(R.id.ar_preview_countdown)
        textView.text = Extension.timeString(seconds)
    }

    /**
     * Without a projection, the consent screen is shown and onActivityResult completes the start.
     * Because stopScreenCapture discards the projection, every new recording goes through consent
     * again.
     */
    private fun shareScreen() {
        if (mediaProjection == null) {
            startActivityForResult(projectManager!!.createScreenCaptureIntent(), REQUEST_CODE)
            return
        }
        virtualDisplay = createVirtualDisplay()
        mediaRecorder!!.start()
        startRecordingAction()
    }

    /**
     * Mirrors the screen into the recorder's input surface at DISPLAY_WIDTH by DISPLAY_HEIGHT; it
     * needs a prepared recorder and a non-null mediaProjection.
     */
    private fun createVirtualDisplay(): VirtualDisplay? {
        if (mediaRecorder == null) {
            return null
        }
        return mediaProjection!!.createVirtualDisplay(
            "AugmentedRealityActivity",
            DISPLAY_WIDTH, DISPLAY_HEIGHT, screenDensity,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
            mediaRecorder!!.surface, null, null
        )
    }

    /**
     * On consent, creates the projection and registers the stop callback, then opens the display
     * before starting the recorder, in the same order as shareScreen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode != REQUEST_CODE) return
        // On refusal, the prepared recorder is left unstarted and recording stays false.
        if (resultCode != RESULT_OK) {
            Toast.makeText(this, "Screen cast permission denied", Toast.LENGTH_LONG).show()
            return
        }
        if (intent != null) {
            mediaProjectionCallback = MediaProjectionCallback()
            mediaProjection = projectManager!!.getMediaProjection(resultCode, intent)
            mediaProjection!!.registerCallback(mediaProjectionCallback, null)
            virtualDisplay = createVirtualDisplay()
            mediaRecorder!!.start()
            startRecordingAction()
        }
    }

    /**
     * MediaRecorder needs its sources set before the output format, and the format before the
     * encoders, size and file, so the order of these calls matters; prepare comes last.
     */
    private fun initRecorder() {
        val directory = Extension.getDirectory(applicationContext)
        fileName = String.format("%s.mp4", UUID.randomUUID().toString())
        outputFile = File(directory.path + File.separator + fileName)
        try {
            mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder!!.setVideoSource(MediaRecorder.VideoSource.SURFACE)
            mediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder!!.setOutputFile(outputFile!!.toString())
            mediaRecorder!!.setVideoEncodingBitRate(100000000)
            mediaRecorder!!.setVideoFrameRate(30)
            mediaRecorder!!.setVideoSize(DISPLAY_WIDTH, DISPLAY_HEIGHT)
            mediaRecorder!!.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            mediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // The hint uses the rotation at the moment the recorder is prepared, and later turns
            // of the device do not change it.
            val rotation = windowManager.defaultDisplay.rotation
            val orientation = ORIENTATIONS[rotation]
            mediaRecorder!!.setOrientationHint(orientation)
            mediaRecorder!!.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
            Log.d(TAG, "IOException: " + e.printStackTrace())
        }
    }

    private fun stopScreenCapture() {
        // Returns early when no virtual display was created, so a stop without a started capture
        // never reaches processFinished.
        if (virtualDisplay == null) {
            return
        }

        val indicator = findViewById<ImageView>(R.id.ar_countdown_indicator)
        indicator.visibility = View.INVISIBLE
        if (timer != null) {
            timer!!.cancel()
        }

        recording = false
        virtualDisplay!!.release()
        destroyMediaProjection()

        // Callers stop the recorder before this point, so the file is complete when
        // processFinished saves it.
        runOnUiThread { // Proceed with finished
            processFinished(Uri.parse(outputFile!!.path))
        }
    }

    /**
     * Unregistering before stop keeps this stop from triggering MediaProjectionCallback.onStop.
     */
    private fun destroyMediaProjection() {
        if (mediaProjection != null) {
            mediaProjection!!.unregisterCallback(mediaProjectionCallback)
            mediaProjection!!.stop()
            mediaProjection = null
        }
    }

    /**
     * Cancels the timer and releases the display, projection and recorder so none runs after the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (timer != null) {
            timer!!.cancel()
        }

        virtualDisplay?.release()
        destroyMediaProjection()
        mediaRecorder?.release()
    }

    /**
     * Saves a given file result to the current entity and back out to the view question activity.
     */
    fun processFinished(outputUri: Uri) {
        val currentUser = SessionController.sharedController().user
        if (currentUser == null) {
            showLoginActivity()
            return
        }

        // No question to answer, finish out
        if (question == null) {
            finish()
            return
        }

        // Reuses the user's existing response for this question and deletes its previous file, or
        // creates a new response linked to the question; then stores the new path and marks the
        // question complete for both AR and capture.
        runOnUiThread {
            var response = DatabaseController.sharedController().getResponseForUser(currentUser, question!!.identifier)
            if (response == null) {
                response = DatabaseController.sharedController().addResponseForUser(currentUser)
                response!!.questionIdentifier = question!!.identifier
            } else {
                // Delete the old file
                File(response.fileName).delete()
            }

            // Stores the URI's path, or an empty string when it has none.
            response.fileName = outputUri.path ?: ""

            DatabaseController.sharedController().updateEntity(response)

            question!!.completedAR = true
            question!!.completedCapture = true
            DatabaseController.sharedController().updateEntity(question!!)

            // Tracking
            VpmApplication.analyticsController.handleCaptureFinish(question)

            backToQuestion()
            finish()
        }
    }

    /**
     * Runs when the projection stops while this callback is still registered; it ends a running
     * recording and still saves through stopScreenCapture.
     */
    inner class MediaProjectionCallback : MediaProjection.Callback() {
        override fun onStop() {
            super.onStop()
            val recordButton = findViewById<ImageButton>(R.id.ar_record_button)
            if (recording) {
                val recordButton = findViewById<ImageButton>(R.id.ar_record_button)
                recordButton.isEnabled = false
                // Stops and resets the recorder only while a recording is running, and
                // disables the button so a second stop is not issued.
                mediaRecorder!!.stop()
                mediaRecorder!!.reset()
            }
            // Clearing the field first makes destroyMediaProjection, called inside
            // stopScreenCapture, skip unregistering and stopping a projection that has already
            // stopped.
            mediaProjection = null
            stopScreenCapture()
        }
    }

    @Throws(CameraAccessException::class)
    private fun getCameraId(): String {
        val manager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val ids = manager.cameraIdList
        var id = ids[0]
        if (ids.size > 1) {
            id = ids[1]
        }
        return id
    }

    /**
     * Passes the display height as w and the display width as h, so a portrait display yields a
     * target ratio above 1 that matches sizes wider than they are tall.
     */
    private fun getOptimalSize(displayWidth: Int, displayHeight: Int): Size {
        val manager = getSystemService(Context.CAMERA_SERVICE) as CameraManager

        val characteristics = manager.getCameraCharacteristics(getCameraId())
        val configurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
        val sizes = configurationMap!!.getOutputSizes(MediaRecorder::class.java)

        return getOptimalSize(sizes, displayHeight.toDouble(), displayWidth.toDouble())
    }

    /**
     * Keeps only sizes whose width-to-height ratio is within 0.3 of w/h, and returns the one whose
     * height is closest to the target; on a tie the earlier size wins. For w=2340 and h=1080, the
     * target ratio is about 2.17 and the target height is 1080/4 = 270.
     */
    fun getOptimalSize(supportedVideoSizes: Array<Size>, w: Double, h: Double): Size {
        Log.d(TAG, "getOptimalSize: $w x $h")
        val aspectTolerance = 0.3
        val targetRatio = w / h
        var optimalSize: Size? = null
        var minDifference = Double.MAX_VALUE
        val factor = 4.0 // heights of 1080 and above are reduced by this factor
        var targetHeight: Double = if (h >= 1080) {
            h / factor
        } else {
            h
        }
        for (size in supportedVideoSizes) {
            val ratio = size.width.toDouble() / size.height
            if (Math.abs(ratio - targetRatio) > aspectTolerance) continue
            if (Math.abs(size.height - targetHeight) < minDifference) {
                optimalSize = size
                minDifference = Math.abs(size.height - targetHeight)
            }
        }
        return optimalSize!!
    }

    /**
     * Check if device supports required OpenGL, Android and SDK versions.
     */
    fun checkIsSupportedDeviceOrFinish(activity: Activity): Boolean {
        // Each failing check shows a toast, finishes the activity and returns false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Log.e(TAG, "Sceneform requires Android N or later")
            Toast.makeText(activity, "Sceneform requires Android N or later", Toast.LENGTH_LONG)
                .show()
            activity.finish()
            return false
        }
        val openGlVersionString = (activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .deviceConfigurationInfo
            .glEsVersion
        // glEsVersion is a string such as "3.2", parsed as a double, so 3.2 passes and 2.0 fails.
        if (openGlVersionString.toDouble() < MIN_OPENGL_VERSION) {
            Log.e(TAG, "Sceneform requires OpenGL ES 3.0 later")
            Toast.makeText(activity, "Sceneform requires OpenGL ES 3.0 or later", Toast.LENGTH_LONG)
                .show()
            activity.finish()
            return false
        }
        return true
    }
}

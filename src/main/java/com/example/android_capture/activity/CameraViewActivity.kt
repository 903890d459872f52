/*
 * Records a video with CameraView while header, footer and optional progress fragments follow a
 * one-second timer, then hands the finished file to the capture listeners. Pressing record toggles
 * between starting and stopping. Starting creates an output file, begins takeVideo and schedules
 * the timer. Each tick counts down from maxLength or up from zero, enables the record button once
 * minLength has passed, and stops at zero or when free space runs low. When the video is taken,
 * its path is reported either directly or after a VideoCompress pass.
 */
package com.example.android_capture.activity

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.android_capture.R
import com.example.android_capture.callback.CompressorListener
import com.example.android_capture.fragment.CameraFooterFragment
import com.example.android_capture.fragment.CameraFooterFragmentCallback
import com.example.android_capture.fragment.CameraHeaderFragment
import com.example.android_capture.fragment.RecordProgressFragment
import com.example.android_capture.helper.Extension
import com.example.android_capture.model.Capture
import com.example.android_capture.model.CompressQuality
import com.example.android_capture.model.Compressor
import com.example.android_capture.model.VideoCompress
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Mode
import java.io.File
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

open class CameraViewActivity : AppCompatActivity(), CameraHeaderFragment.CameraHeaderFragmentCallback, CameraFooterFragmentCallback {

    companion object {
        const val PROGRESS_FRAGMENT = "PROGRESS_FRAGMENT"
        const val HEADER_FRAGMENT = "HEADER_FRAGMENT"
        const val FOOTER_FRAGMENT = "FOOTER_FRAGMENT"
        /**
         * Each tick compares the result of Extension.getFreeSpace against this value, and
         * recording stops when the result falls below it.
         */
        private const val MIN_FREE_SPACE = 25600L
        private const val WRITE_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE = 1112
    }

    /**
     * onCreate reads this property, so it must be assigned before the activity is created, or the
     * lateinit access throws.
     */
    lateinit var capture : Capture
    /**
     * Holds the seconds left when maxLength is positive, and otherwise the seconds elapsed since
     * recording started.
     */
    private var countdownSecs : Int = 0

    private var recording : Boolean = false
    private lateinit var camera : CameraView
    /**
     * The output file of the current recording, set by startCapture and later handed to
     * VideoCompress in onVideoTaken.
     */
    private var tempFile : File? = null
    /**
     * A new Timer is made on every start, because a cancelled Timer cannot schedule again.
     */
    private var timer : Timer? = null
    private lateinit var headerFragment : CameraHeaderFragment
    private lateinit var footerFragment : CameraFooterFragment
    private lateinit var recordProgressFragment : RecordProgressFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_detection)

        camera = findViewById(R.id.camera)
        camera.addCameraListener(Listener())
        camera.mode = Mode.VIDEO
        camera.setLifecycleOwner(this)
        // Flips the view's facing once at startup, so recording begins on the other camera.
        camera.toggleFacing()

        val detailsView = findViewById<TextView>(R.id.details_edit_text)
        detailsView.text = capture.details

        // The permission request is asynchronous, so setup goes on without waiting for the user's
        // answer.
        permissions()

        setupCamera()
        setupHeader()
        setupProgressBar()
        setupFooter()
    }

    fun permissions() {
        val permission = "android.permission.READ_EXTERNAL_STORAGE"
        val res = checkSelfPermission(permission)

        if (res != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf<String>("android.permission.READ_EXTERNAL_STORAGE"), WRITE_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE)
        }
    }

    private fun setupCamera() {

        camera.addFrameProcessor { frame ->
            // Any processing can be done here..
        }

    }

    private fun setupHeader() {
        headerFragment = CameraHeaderFragment.newInstance(capture)
        supportFragmentManager
            .beginTransaction()
            .add(R.id.camera_header, headerFragment, HEADER_FRAGMENT)
            .commit()
    }

    private fun setupProgressBar() {

        val layout = findViewById<FrameLayout>(R.id.record_progress_layout)
        // The layout is hidden first and only shown when the progress bar is wanted. In the other
        // case recordProgressFragment stays uninitialized, which is why every use of it checks the
        // same flag.
        layout.visibility = View.GONE

        if (capture.showRecordingProgressBar) {
            recordProgressFragment = RecordProgressFragment.newInstance(capture.minLength, capture.maxLength)
            layout.visibility = View.VISIBLE
            supportFragmentManager
                .beginTransaction()
                .add(R.id.record_progress_layout, recordProgressFragment, PROGRESS_FRAGMENT)
                .commit()
        }

    }

    private fun setupFooter() {
        footerFragment = CameraFooterFragment.newInstance(capture)
        supportFragmentManager.beginTransaction()
            .add(R.id.camera_footer, footerFragment, FOOTER_FRAGMENT)
            .commit()
    }

    override fun didPressBackButton() {
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        camera.stopVideo()
        // Cancellation is reported even if no recording was running.
        capture.captureListener?.captureCancelled()
    }

    override fun onDestroy() {
        // Subclasses may finish without calling onBackPressed, so the ticks stop here.
        timer?.cancel()
        super.onDestroy()
    }

    override fun onFlipCameraButtonPressed() {
        camera.toggleFacing()
    }

    /**
     * Uses the recording flag to decide between stopping and starting. The progress animation is
     * stopped only when its fragment exists.
     */
    fun onRecordButtonClicked(v: View) {
        if (recording) {
            if (capture.showRecordingProgressBar) {
                recordProgressFragment.stopAnimation()
            }
            stopRecordingAction()
        }
        else {
            startRecordingAction()
        }
    }

    private fun startRecordingAction() {
        recording = true
        // A positive maxLength starts a countdown from that value. Otherwise the timer counts up
        // from zero.
        if (capture.maxLength > 0) { countdownSecs = capture.maxLength }
        else { countdownSecs = 0 }

        headerFragment.startRecordingAction(countdownSecs, capture)
        footerFragment.startRecordingAction(capture)
        if (capture.showRecordingProgressBar) { recordProgressFragment.animateMinProgressBar() }

        startCapture()

        Thread(Runnable {
            // The timer is created on the UI thread and ticks once per second
            runOnUiThread {
                timer = Timer()
                // A one-second delay means the first tick fires one second after start, so the
                // first decrement or increment happens then.
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        onTimerAction()
                    }
                }, 1000, 1000)
            }
        }).start()

    }

    private fun stopRecordingAction() {

        headerFragment.stopRecordingAction()
        footerFragment.stopRecordingAction()

        recording = false
        // Cancelling the timer stops further ticks. Without it, onTimerAction would keep updating
        // the header after the stop.
        if (timer != null) timer!!.cancel()

        stopCapture()

    }

    private inner class Listener : CameraListener() {
        override fun onVideoTaken(result: VideoResult) {

            val path: Uri = Uri.parse(result.file.path)

            // With no compression, the recorded path goes straight to captureFinished.
            if (capture.compressQuality == CompressQuality.NONE) {
                capture.captureListener?.captureFinished(path)
            }
            else {
                val compress = VideoCompress()
                // The compressed copy, or the failure, ends the capture as the uncompressed path does.
                compress.listener = object : CompressorListener {
                    override fun compressionStarted() { capture.compressorListener?.compressionStarted() }
                    override fun compressionProgress(percent: Int) { capture.compressorListener?.compressionProgress(percent) }
                    override fun compressionFinished(outputUri: Uri) {
                        capture.compressorListener?.compressionFinished(outputUri)
                        capture.captureListener?.captureFinished(outputUri)
                    }
                    override fun compressionFailed(errorMessage: String) {
                        capture.compressorListener?.compressionFailed(errorMessage)
                        capture.captureListener?.captureFailed(errorMessage)
                    }
                }
                // Relies on startCapture having set tempFile before recording began.
                compress.compressVideo(applicationContext, tempFile!!)
            }
        }

        override fun onVideoRecordingStart() {
            capture.captureListener?.captureStarted()
        }

        override fun onVideoRecordingEnd() {
            message("Video taken. Processing...", false)
        }

        override fun onCameraError(exception: CameraException) {
            message("Got CameraException #" + exception.reason, true)
            capture.captureListener?.captureFailed("Got CameraException #" + exception.reason)
        }
    }

    private fun startCapture() {
        tempFile = Extension.getOutputFile(applicationContext)
        camera.takeVideo(tempFile!!)
    }

    private fun stopCapture() {
        camera.stopVideo()
    }

    /**
     * Called on the Timer's background thread, so all work is posted to the UI thread, where the
     * fragments can be touched.
     */
    internal fun onTimerAction() {

        runOnUiThread {

            if (capture.maxLength > 0) {
                countdownSecs -= 1
                val calculateTime = capture.maxLength - capture.minLength
                // The button is enabled once minLength seconds have passed. For example, with
                // maxLength 30 and minLength 10 the threshold is 20, which the countdown reaches
                // on the tenth tick; the recording then stops on the thirtieth tick.
                if (countdownSecs <= calculateTime) {
                    if (!footerFragment.recordButtonEnabled) {
                        footerFragment.recordButtonEnabled = true
                    }
                }

                // Checks for exactly zero, which works because the countdown drops by one per tick
                // from a positive start.
                if (countdownSecs == 0) { stopRecordingAction() }
            }
            else if (capture.minLength > 0) {
                countdownSecs += 1
                // With minLength 5 and no maxLength, the button is enabled on the fifth tick.
                if (countdownSecs >= capture.minLength) {
                    footerFragment.recordButtonEnabled = true
                }
            }
            else {
                countdownSecs += 1
            }

            headerFragment.updateCountdownText(countdownSecs)

            val freeSpace = Extension.getFreeSpace(applicationContext!!)
            // Runs on every tick, so recording also stops when storage runs low, whatever the
            // length settings.
            if (freeSpace < MIN_FREE_SPACE) { stopRecordingAction() }



        }

    }

    fun message(content: String, important: Boolean) {
        // Important messages stay on screen longer.
        if (important) { Toast.makeText(this, content, Toast.LENGTH_LONG).show() }
        else { Toast.makeText(this, content, Toast.LENGTH_SHORT).show() }
    }


    @Throws(IOException::class)
    private fun compress(path: Uri) {
        val compressor = Compressor()
        compressor.setCompressionListener(capture.compressorListener)
        compressor.compressVideo(applicationContext, path)
    }
    
    
}

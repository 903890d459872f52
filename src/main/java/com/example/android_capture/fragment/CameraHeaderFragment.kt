/*
 * Builds the capture screen's top bar: back button, title, preview icon and a blinking countdown
 * indicator with its time text. newInstance packs the Capture fields into arguments that
 * onCreateView reads to set the title and icon visibility and to wire the back button to the
 * host's CameraHeaderFragmentCallback, which onAttach requires. While recording, the host calls
 * startRecordingAction once, then updateCountdownText per tick, then stopRecordingAction, and
 * these use views bound in onCreateView.
 */
package com.example.android_capture.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.android_capture.R
import com.example.android_capture.helper.Extension
import com.example.android_capture.model.Capture
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class CameraHeaderFragment : Fragment() {

    companion object {
        private const val TITLE = "TITLE"
        private const val SHOW_IMAGE = "SHOW_IMAGE"
        private const val IMAGE_URL = "IMAGE_URL"

        /**
         * Keys are the companion constants, while onCreateView reads the same literal strings, so
         * both must change together.
         */
        fun newInstance(capture: Capture): CameraHeaderFragment {
            val args = Bundle().apply {
                putString(TITLE, capture.title)
                putBoolean(SHOW_IMAGE, capture.showImage)
                putString(IMAGE_URL, capture.imageUrl)
            }

            return CameraHeaderFragment().apply {
                arguments = args
            }
        }
    }

    private lateinit var backButton: ImageButton
    private lateinit var countdownIndicator: ImageView
    private lateinit var cameraPreviewCountdown: TextView
    private lateinit var previewIcon: ImageView
    private lateinit var previewTitle: TextView

    private var cameraHeaderFragmentCallback: CameraHeaderFragmentCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_camera_header, container, false)
        backButton = view.findViewById(R.id.back_button)
        countdownIndicator = view.findViewById(R.id.task_camera_preview_countdown_indicator)
        cameraPreviewCountdown = view.findViewById(R.id.task_camera_preview_countdown)
        previewIcon = view.findViewById(R.id.task_camera_preview_icon)
        previewTitle = view.findViewById(R.id.task_camera_preview_title)

        // The back listener is only set when arguments exist, so a fragment built without
        // newInstance has a back button that does nothing.
        arguments?.apply {
            val title = getString("TITLE")
            val showImage = getBoolean("SHOW_IMAGE")
            val imageURL = getString("IMAGE_URL")

            backButton.setOnClickListener {
                cameraHeaderFragmentCallback?.didPressBackButton()
            }

            previewIcon.visibility = if (showImage) View.VISIBLE else View.INVISIBLE
            setPreviewIcon()

            previewTitle.text = title
        }

        return view
    }

    /**
     * Loads a fixed bundled drawable into previewIcon with Picasso, rounding its corners with
     * radius 24 and margin 1.
     */
    private fun setPreviewIcon() {
        val roundedCornersTransformation =
            RoundedCornersTransformation(24, 1)

        Picasso.get()
            .load(R.drawable.video_response_icon)
            .transform(roundedCornersTransformation)
            .into(previewIcon)
    }

    fun startRecordingAction(countdownSecs: Int, capture: Capture) {
        cameraPreviewCountdown.text = Extension.timeString(countdownSecs)
        backButton.visibility = View.INVISIBLE

        // Alpha goes from 0 to 1 over 500 ms, reversed and repeated forever, so the indicator
        // blinks with a full cycle of 1 s.
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = 500L
        animation.startOffset = 0
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = Animation.INFINITE
        countdownIndicator.startAnimation(animation)
        countdownIndicator.visibility = View.VISIBLE

        // When showRecordingProgressBar is set, the blink is cancelled and both countdown views
        // are hidden, and the back button stays hidden either way.
        if (capture.showRecordingProgressBar) {
            animation.cancel()
            cameraPreviewCountdown.visibility = View.INVISIBLE
            countdownIndicator.visibility = View.INVISIBLE
        }
    }

    /**
     * Only hides the indicator, so the back button and countdown text keep their recording state.
     */
    fun stopRecordingAction() {
        countdownIndicator.visibility = View.INVISIBLE
    }

    fun updateCountdownText(countdownSecs: Int) {
        cameraPreviewCountdown.text = Extension.timeString(countdownSecs)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws if the host does not implement the callback, so once attached the back press
        // always has a receiver.
        cameraHeaderFragmentCallback = context as? CameraHeaderFragmentCallback ?: throw ClassCastException("$context must implement CameraHeaderFragmentCallback.")
    }

    interface CameraHeaderFragmentCallback {
        fun didPressBackButton()
    }
}

/*
 * Builds the capture screen's bottom bar of record, flip-camera and video-roll buttons from
 * arguments packed by newInstance. Flip taps go to the host, which onAttach requires to implement
 * CameraFooterFragmentCallback. The host drives recording through startRecordingAction,
 * stopRecordingAction and recordButtonEnabled, which use views bound in onCreateView and so must
 * be called after it.
 */
package com.example.android_capture.fragment

import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.example.android_capture.R
import com.example.android_capture.model.Capture

class CameraFooterFragment : Fragment() {

    private lateinit var flipButton: ImageButton
    private lateinit var recordButton: ImageButton
    private lateinit var videoRollButton: ImageButton
    private var cameraFooterFragmentCallback: CameraFooterFragmentCallback? = null

    /**
     * Lets the host re-enable the record button after startRecordingAction disabled it for a
     * positive minLength.
     */
    var recordButtonEnabled: Boolean
        get() = recordButton.isEnabled
        set(value) {
            recordButton.isEnabled = value
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_camera_footer, container, false)

        videoRollButton = view.findViewById(R.id.task_camera_video_roll_button)
        recordButton = view.findViewById(R.id.task_camera_preview_record_button)
        flipButton = view.findViewById(R.id.task_camera_preview_flip_button)

        // bundle data
        val args = arguments
        // Without arguments, no listener or visibility is set here, so the flip button keeps its
        // layout state and its taps do nothing.
        if (args != null) {
            val showVideoSelect = args.getBoolean("SHOW_VIDEO_SELECT")
                flipButton.visibility = View.INVISIBLE
                flipButton.setOnClickListener {
                    cameraFooterFragmentCallback?.onFlipCameraButtonPressed()
                }
            videoRollButton.visibility =
                if (showVideoSelect) View.VISIBLE else View.INVISIBLE

            // show flipButton only if more than one camera exists
            try {
                // A missing activity makes this cast throw, and that, like any camera service
                // error, is swallowed and leaves the flip button hidden.
                val manager = activity?.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                if (manager.cameraIdList.size > 1) {
                    flipButton.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
            }

        }

        return view

    }

    companion object {
        fun newInstance(capture: Capture): CameraFooterFragment {
            val args = Bundle().apply {
                putString("DETAILS", capture.details)
                putBoolean("SHOW_VIDEO_SELECT", capture.showVideoSelect)
            }

            return CameraFooterFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * With minLength 5, the record button stays disabled until the host sets recordButtonEnabled,
     * while with 0 it stays tappable. Flip and video roll stay hidden, since stopRecordingAction
     * only swaps the icon back.
     */
    fun startRecordingAction(capture: Capture) {
        val minLength = capture.minLength
        if (minLength > 0) {
            recordButton.isEnabled = false
        }
        (recordButton).setImageResource(R.drawable.capture_button_stop)
        videoRollButton.visibility = View.INVISIBLE
        flipButton.visibility = View.INVISIBLE
    }

    fun stopRecordingAction() {
        (recordButton).setImageResource(R.drawable.capture_button_start)
    }

    /**
     * Throws if the host context lacks the callback, failing at attach rather than on the first
     * tap.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        cameraFooterFragmentCallback = context as? CameraFooterFragmentCallback
            ?: throw ClassCastException("$context must implement CameraFooterFragmentCallback.")
    }

}

private const val DETAILS = "DETAILS"

private const val SHOW_VIDEO_SELECT = "SHOW_VIDEO_SELECT"

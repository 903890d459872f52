/*
 * Drives two progress bars for one recording: a minimum-time bar that fills first, then a
 * maximum-time bar that runs on toward the upper limit. newInstance puts the limits into the
 * argument bundle, and onCreateView reads them, so the animate methods must only be called after
 * the view exists. animateMinProgressBar starts the chain, and its end listener hands over to
 * animateMaxProgressBar. Both bars share one animation field, which stopAnimation cancels. Each
 * bar counts 100 progress units per second of recording.
 */
package com.example.android_capture.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.android_capture.R
import com.example.android_capture.callback.CustomAnimatorListener
import kotlin.math.roundToInt

class RecordProgressFragment : Fragment() {

    private lateinit var minProgressBar: ProgressBar
    private lateinit var minTimeTextView: TextView
    /**
     * Seconds. Read from the arguments, and 0 if they are absent.
     */
    private var minLength = 0
    private lateinit var maxProgressBar: ProgressBar
    private lateinit var maxTimeTextView: TextView
    /**
     * Seconds. Stays at 7200 (two hours) until the arguments replace it.
     */
    private var maxLength = 60*60*2
    /**
     * Holds whichever animator was started last, the min bar's first and then the max bar's.
     * stopAnimation cancels through it.
     */
    private lateinit var animation: ObjectAnimator
    /**
     * Set by stopAnimation so that the end callback fired by a cancel does not start the max bar.
     */
    private var stopped = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_record_progress, container, false)

        minProgressBar = view.findViewById(R.id.min_progress_bar)
        minTimeTextView = view.findViewById(R.id.min_time_text_view)

        maxProgressBar = view.findViewById(R.id.max_progress_bar)
        maxTimeTextView = view.findViewById(R.id.max_time_text_view)

        arguments?.let { args->
            minLength = args.getInt(MINIMUM_RECORD_TIME)
            minTimeTextView.text = Html.fromHtml("Minimum recording time <b>${minLength}s</b>")

            maxLength = args.getInt(MAXIMUM_RECORD_TIME)

            // Only limits below the two-hour default get a label. The 7200 that newInstance
            // substitutes for 0 leaves the text unchanged.
            if (maxLength in 1..(60*60*2-1)) {
                maxTimeTextView.text = Html.fromHtml("Maximum recording time <b>${maxLength}s</b>")
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }


    /**
     * With minLength 5, the bar max and the target both become 500, and the run lasts 5000 ms,
     * which is 100 units per second.
     */
    fun animateMinProgressBar() {
        minProgressBar.max = (minLength * 100)
        stopped = false
        animation = ObjectAnimator.ofInt(minProgressBar, "progress", 0, (minLength * 100))
        animation.duration = (minLength * 1000).toLong()
        animation.addListener(object : CustomAnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // Cancelling an animator also triggers onAnimationEnd, so this check stops a
                // cancelled recording from moving on to the max bar.
                if (!stopped) {
                    animateMaxProgressBar()
                }
            }
        })
        animation.start()
    }

    fun stopAnimation() {
        // Cancels whichever bar is currently animating, if any has started.
        stopped = true
        // Guards against a stop before any bar has started, while the lateinit field is still
        // unset.
        if (::animation.isInitialized) {
            animation.cancel()
        }
    }

    private fun animateMaxProgressBar() {
        // The max bar spans only the time left after the minimum. With a 60 s max and a 5 s min,
        // it covers 5500 units over 55000 ms.
        maxProgressBar.max = ((maxLength - minLength) * 100)
        // The max bar starts pre-filled by 2% of the maximum length
        val defaultValue = (maxLength * 0.02 * 100).roundToInt()
        // With maxLength 60 this is 120 units. The value is set directly, so it shows before the
        // animation starts.
        maxProgressBar.progress = defaultValue
        animation = ObjectAnimator.ofInt(
            maxProgressBar,
            "progress",
            defaultValue,
            ((maxLength - minLength) * 100)
        )
        animation.duration = ((maxLength - minLength) * 1000).toLong()
        animation.start()
    }

    companion object {
        private const val MINIMUM_RECORD_TIME = "MINIMUM_RECORD_TIME"
        private const val MAXIMUM_RECORD_TIME = "MAXIMUM_RECORD_TIME"
        fun newInstance(minLength: Int, maxLength: Int): RecordProgressFragment {
            val args = Bundle().apply {
                putInt(MINIMUM_RECORD_TIME, minLength)
                // A max of 0 becomes 7200 seconds, the two-hour default.
                putInt(MAXIMUM_RECORD_TIME, if ( maxLength == 0) 60*60*2 else maxLength)
            }

            return RecordProgressFragment().apply {
                arguments = args
            }
        }
    }


}

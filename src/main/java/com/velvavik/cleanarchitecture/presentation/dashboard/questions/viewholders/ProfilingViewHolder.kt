/*
 * Shows profile completion as an icon, a percent label and a progress bar, and forwards row taps
 * to the listener with the adapter position. setImage fills these views, then waits for the next
 * layout pass so it can shift the percent label to follow the end of the filled bar. Widths are
 * only known after measuring, which is why the label is positioned inside a layout callback.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.questions.viewholders

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R

import kotlin.math.roundToInt

class ProfilingViewHolder(val view: View, var profilingViewHolderListener: ProfilingViewHolderListener) :
        RecyclerView.ViewHolder(view), View.OnClickListener {

    var profilingImageView: ImageView = view.findViewById(R.id.start_earning_image_view)
    var profileTitleTextView: TextView = view.findViewById(R.id.start_earning_text_view)
    var profileBodyTextView: TextView = view.findViewById(R.id.start_earning_body_text_view)
    var percentTextView: TextView = view.findViewById(R.id.percent_text_view)
    var progressBar: ProgressBar = view.findViewById(R.id.profiling_progress_bar)
    var profilingCta: TextView = view.findViewById(R.id.profiling_button)

    interface ProfilingViewHolderListener {
        fun onProfilingViewClick(position: Int)
    }

    init {
        view.setOnClickListener(this)
    }

    fun setImage(profileCompletionPercent: Int) {
        profilingImageView.setImageResource(R.drawable.ic_profiling_icon)
        // The label text and the bar value come from the same integer; with the ProgressBar
        // default max of 100, the bar shows it as a percentage.
        percentTextView.text = "$profileCompletionPercent%"
        progressBar.progress = profileCompletionPercent
        progressBar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing itself first makes the listener run once per setImage call; each rebind
                // adds a fresh one-shot listener.
                progressBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Move the percent label along with the end of the progress once the bar is measured
                val d = progressBar.measuredWidth * (profileCompletionPercent.toDouble() / 100)
                val params = percentTextView.layoutParams as ConstraintLayout.LayoutParams
                // The width fraction gives the end of the filled bar in pixels, and a fixed 42 px
                // is then subtracted. For example, a 600 px bar at 50% gives 300, so the margin is
                // 258.
                params.leftMargin = d.roundToInt() - 28 - 14
                // Reassigning layoutParams requests a new layout, which is what makes the changed
                // margin take effect.
                percentTextView.layoutParams = params
            }
        })
    }

    override fun onClick(v: View) {
        profilingViewHolderListener.onProfilingViewClick(adapterPosition)
    }

}

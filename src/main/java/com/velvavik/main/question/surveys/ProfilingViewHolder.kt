/*
 * Binds a profiling row by showing the user's rounded completion percentage as text and as
 * progress-bar fill. Once the bar has been laid out, it slides the percentage label so the label
 * follows the filled end of the bar. Taps are forwarded by adapter position to the listener, which
 * init registers on the row.
 */
package com.velvavik.main.question.surveys

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.Extension
import com.velvavik.R
import com.velvavik.model.database.User
import kotlin.math.roundToInt

class ProfilingViewHolder(val view: View, var profilingViewHolderListener: ProfilingViewHolderListener) : RecyclerView.ViewHolder(view), View.OnClickListener {
    var profilingImageView: ImageView = view.findViewById(R.id.start_earning_image_view)
    var percentTextView: TextView = view.findViewById(R.id.percent_text_view)
    var progressBar: ProgressBar = view.findViewById(R.id.profiling_progress_bar)

    fun setImage(user: User) {
        val profilingCompletePercent = Extension.round(user.profileCompletionPercent, 0).intValueExact()
        profilingImageView.setImageResource(R.drawable.ic_profiling_icon)
        percentTextView.text = "$profilingCompletePercent%"
        progressBar.progress = profilingCompletePercent

        // measuredWidth is zero until layout, so the label offset is computed in a one-shot
        // global-layout callback. Each setImage call registers a fresh listener, which removes
        // itself the first time it runs.
        progressBar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                progressBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val progressBarWidth = progressBar.measuredWidth;
                val progressPercent = Extension.round(user.profileCompletionPercent, 0).intValueExact().div(100.0);
                // Example: 75 percent on a 400 px wide bar gives 0.75 * 400 = 300 px, so the left
                // margin becomes 300 - 28 - 14 = 258.
                val progressBarProgress: Double = progressPercent * progressBarWidth

                // Move the percentage label along with the filled part of the bar
                val constraintLayoutParams: ConstraintLayout.LayoutParams = percentTextView.layoutParams as ConstraintLayout.LayoutParams
                constraintLayoutParams.leftMargin = progressBarProgress.roundToInt().minus(28).minus(14)
                percentTextView.layoutParams = constraintLayoutParams
            }
        })
    }

    override fun onClick(view: View) {
        profilingViewHolderListener.onProfilingViewClick(adapterPosition)
    }

    interface ProfilingViewHolderListener {
        fun onProfilingViewClick(position: Int)
    }

    /**
     * Runs after the property initializers above, because Kotlin executes initializers and init
     * blocks in declaration order.
     */
    init {
        view.setOnClickListener(this)
    }
}

/*
 * Shows a start-earning prompt row with a fixed video icon and reports taps, by adapter position,
 * to its listener.
 */
package com.velvavik.main.question.prompt

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R

class StartEarningViewHolder(itemView: View, var startEarningViewHolderListener: StartEarningViewHolderListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    var profilingImageView: ImageView = itemView.findViewById(R.id.start_earning_image_view)

    init {
        itemView.setOnClickListener(this)
        profilingImageView.setImageResource(R.drawable.ic_vid_icon)
    }

    override fun onClick(view: View) {
        // adapterPosition can be RecyclerView.NO_POSITION while layout is pending, so the listener
        // must tolerate it.
        startEarningViewHolderListener.onPromptViewClick(adapterPosition)
    }

    interface StartEarningViewHolderListener {
        fun onPromptViewClick(position: Int)
    }
}

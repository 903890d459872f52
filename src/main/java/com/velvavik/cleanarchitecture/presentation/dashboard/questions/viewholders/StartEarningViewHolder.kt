/*
 * Shows a fixed prompt tile in a RecyclerView. All content is set once in init: an icon plus title
 * and body text from FBRemoteConfig. There is no bind method, so rebinding a recycled holder does
 * not re-read the config. A tap hands the adapter position to the listener.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.questions.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R
import com.velvavik.model.firebase.FBRemoteConfig

class StartEarningViewHolder(view: View, var startEarningViewHolderListener: StartEarningViewHolderListener) :
    RecyclerView.ViewHolder(view), View.OnClickListener {

    var profilingImageView: ImageView
    private val startEarningTitleTextView: TextView
    private val startEarningBodyTextView: TextView

    init {

        // The whole row is the click target, not a single child view.
        view.setOnClickListener(this)
        this.profilingImageView = view.findViewById<ImageView>(R.id.start_earning_image_view) as ImageView
        this.profilingImageView.setImageResource(R.drawable.ic_vid_icon)
        this.startEarningTitleTextView = view.findViewById<TextView>(R.id.start_earning_text_view)
        this.startEarningBodyTextView = view.findViewById<TextView>(R.id.start_earning_body_text_view)
        this.startEarningTitleTextView.text = FBRemoteConfig.getVideoPromptTileTitle()
        this.startEarningBodyTextView.text = FBRemoteConfig.getVideoPromptTileBody()
    }

    override fun onClick(v: View) {
        // Only the position is passed on, so the listener must look up the item from its own data.
        this.startEarningViewHolderListener.onPromptViewClick(this.adapterPosition)
    }


    interface StartEarningViewHolderListener {
        fun onPromptViewClick(position: Int)
    }

}

/*
 * Backs a notification tile row whose title and body views are public for the adapter to fill. It
 * reports taps on the row and on its close button to the listener, each with the current adapter
 * position.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.questions.viewholders

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R

class NotificationViewHolder(view: View, private var notificationViewHolderListener: NotificationViewHolderListener) :
    RecyclerView.ViewHolder(view), View.OnClickListener {

    private var notificationImageView: ImageView = view.findViewById(R.id.notification_tile_image_view)
    var notificationTitleTextView: TextView = view.findViewById(R.id.notification_tile_title_text_view)
    var notificationBodyTextView: TextView = view.findViewById(R.id.notification_tile_body_text_view)
    private var notificationCloseButton: ImageButton = view.findViewById(R.id.notification_tile_close_button)

    interface NotificationViewHolderListener {
        fun onNotificationViewClick(position: Int)
        fun onNotificationViewCloseViewClick(position: Int)
    }

    init {
        view.setOnClickListener(this)
        // Clicks on the close button stop at its own handler, so the row's onClick does not also
        // fire.
        notificationCloseButton.setOnClickListener {
            notificationViewHolderListener.onNotificationViewCloseViewClick(adapterPosition)
        }
    }

    /**
     * Has an empty body, so calling it changes nothing on the tile.
     */
    fun setImage() {

    }

    override fun onClick(v: View) {
        notificationViewHolderListener.onNotificationViewClick(adapterPosition)
    }

}

/*
 * Holds the views of one notification row and turns a tap on the row into a callback that carries
 * the row's position. The adapter creates each holder with itself as the listener and fills the
 * exposed views during binding.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R

class NotificationViewHolder(

    val view: View,

    internal var listener: NotificationViewHolderListener

) : RecyclerView.ViewHolder(view), View.OnClickListener {

    var cardView: CardView = view.findViewById(R.id.new_notification_card_view)

    var imageView: ImageView = view.findViewById(R.id.new_notification_image_view)

    var titleTextView: TextView = view.findViewById(R.id.notification_title_text_view)

    var dateTextView: TextView = view.findViewById(R.id.notification_date_text_view)

    var bodyTextView: TextView = view.findViewById(R.id.notification_body_text_view)

    init {

        // The whole row is clickable, so a tap anywhere on it reaches onClick.
        view.setOnClickListener(this)

        view.setBackgroundColor(view.resources.getColor(R.color.clear))
    }

    override fun onClick(v: View) {

        // adapterPosition is NO_POSITION when the holder is not bound to a current item, such as
        // during a removal animation, so those taps are dropped and the listener never gets -1.
        val position = adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            listener.onNotificationViewClick(position)
        }
    }

    interface NotificationViewHolderListener {

        fun onNotificationViewClick(position: Int)
    }
}

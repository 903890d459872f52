/*
 * Shows one RealtimeNotification as a list row and reports taps with the notification itself
 * rather than a position. setRealtimeNotification stores the item in a lateinit field before
 * filling the icon, title and description. onClick hands that stored item to the listener, so
 * clicks only work after the holder has been bound at least once.
 */
package com.velvavik.main.questions.notification

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.velvavik.R
import com.velvavik.model.database.RealtimeNotification

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class UpdateNotificationViewHolder(view: View, var updateNotificationViewHolderListener: UpdateNotificationViewHolderListener) : RecyclerView.ViewHolder(view), View.OnClickListener {

    private val notificationIconImageView: ImageView = view.findViewById(R.id.notification_icon_image_view)
    private val notificationTitleTextView: TextView = view.findViewById(R.id.notification_title_text_view)
    private val notificationDescTextView: TextView = view.findViewById(R.id.notification_desc_text_view)

    /**
     * Replaced on every bind, so a recycled row reports the item it currently shows. Reading it
     * before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var realtimeNotification: RealtimeNotification

    interface UpdateNotificationViewHolderListener {
        fun onNotificationViewClick(notification: RealtimeNotification)
    }

    init {
        view.setOnClickListener(this)
    }

    fun setRealtimeNotification(notification: RealtimeNotification) {
        realtimeNotification = notification

        // Every notification shows the same bundled alert icon with 24-pixel rounded corners and a
        // 1-pixel margin.
        val transformation = RoundedCornersTransformation(24, 1)
        Picasso.get().load(R.drawable.alert_icon).transform(transformation).into(notificationIconImageView)

        notificationTitleTextView.text = notification.title
        notificationDescTextView.text = notification.description
    }

    override fun onClick(v: View) {
        updateNotificationViewHolderListener.onNotificationViewClick(realtimeNotification)
    }
}

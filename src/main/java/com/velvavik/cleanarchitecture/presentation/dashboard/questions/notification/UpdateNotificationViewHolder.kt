/*
 * Binds one RealtimeNotification to a RecyclerView row and reports taps on that row back to a
 * listener. The constructor looks up the icon, title and description views once and registers the
 * holder as the row's click handler. setRealtimeNotification must run before any tap, because
 * onClick passes on the notification it stored.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.questions.notification

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.velvavik.R
import com.velvavik.model.database.RealtimeNotification

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class UpdateNotificationViewHolder(view: View, var updateNotificationViewHolderListener: UpdateNotificationViewHolderListener) :
        RecyclerView.ViewHolder(view), View.OnClickListener {

    private var notificationIconImageView: ImageView = view.findViewById(R.id.notification_icon_image_view)
    private var notificationTitleTextView: TextView = view.findViewById(R.id.notification_title_text_view)
    private var notificationDescTextView: TextView = view.findViewById(R.id.notification_desc_text_view)
    /**
     * Only setRealtimeNotification assigns this, so a tap before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var realtimeNotification: RealtimeNotification

    interface UpdateNotificationViewHolderListener {
        fun onRealtimeNotificationNotificationViewClick(notification: RealtimeNotification)
    }

    init {
        view.setOnClickListener(this)
    }

    fun setRealtimeNotification(notification: RealtimeNotification) {
        this.realtimeNotification = notification

        // Every row gets the same bundled alert drawable with rounded corners, whatever the
        // notification holds; only the title and description vary per item.
        val roundedCorners = RoundedCornersTransformation(24, 1)

        Picasso.get()
                .load(R.drawable.alert_icon)
                .transform(roundedCorners)
                .into(notificationIconImageView)

        notificationTitleTextView.text = notification.title
        notificationDescTextView.text = notification.description
    }

    override fun onClick(v: View) {
        updateNotificationViewHolderListener.onRealtimeNotificationNotificationViewClick(realtimeNotification)
    }
}

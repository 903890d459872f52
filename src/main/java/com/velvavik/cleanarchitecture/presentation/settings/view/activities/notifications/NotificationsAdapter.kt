/*
 * Binds a fixed list of notifications into RecyclerView rows and passes row taps upward. Each
 * holder reports its adapter position back here, and the adapter looks that position up in the
 * same list before calling NotificationsAdapterListener with both the item and the position.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R
import com.velvavik.cleanarchitecture.domain.entities.NotificationDomain
import com.velvavik.model.extensions.toTimeAgo

class NotificationsAdapter(

    private val notifications: List<NotificationDomain>,

    private val listener: NotificationsAdapterListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), NotificationViewHolder.NotificationViewHolderListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_notification, parent, false)

        return NotificationViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val notification = notifications[position]

        (holder as NotificationViewHolder).let {

            // Every field is set explicitly because holders are recycled and may still show a
            // previous row's values.
            it.cardView.setCardBackgroundColor(ContextCompat.getColor(it.cardView.context, R.color.white))

            it.titleTextView.text = notification.title

            // This is cleared first so that a recycled row never keeps an old date when created is
            // null.
            it.dateTextView.text = ""

            notification.created?.let { created ->

                it.dateTextView.text = created.toTimeAgo()
            }

            // Subtitle and body are joined with a comma
            var bodyText = ""

            // For example, subtitle "New answer" and body "Tap to view" give "New answer, Tap to
            // view", while an empty or null part leaves out the comma.
            if (!notification.subtitle.isNullOrEmpty()) {

                bodyText += notification.subtitle
            }

            if (notification.body != null) {

                notification.body?.let { body ->

                    if (bodyText.isNotEmpty() && body.isNotEmpty()) {

                        bodyText += ", "
                    }

                    if (body.isNotEmpty()) {

                        bodyText += body
                    }
                }
            }

            it.bodyTextView.text = bodyText

            it.imageView.visibility = View.VISIBLE

            // The image marks unread items: it is visible by default, and once the item is seen it
            // is hidden but still takes up its space.
            if (notification.seen) {

                it.imageView.visibility = View.INVISIBLE
            }
        }
    }

    override fun getItemCount() = notifications.size

    override fun onNotificationViewClick(position: Int) {

        val notification = notifications[position]

        listener.onNotificationClick(notification, position)
    }
}

/*
 * Callback the adapter uses to hand a tapped notification and its row position to its owner.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications

import com.velvavik.cleanarchitecture.domain.entities.NotificationDomain

interface NotificationsAdapterListener {

    fun onNotificationClick(item: NotificationDomain, position: Int)
}

/*
 * The closed set of screen states for the notifications view. A when over it can be exhaustive,
 * and each loaded list, toast, error or update result travels as its own subtype's payload.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications

import com.velvavik.cleanarchitecture.domain.entities.NotificationDomain

sealed class NotificationsActivityState {

    object Init : NotificationsActivityState()

    data class IsLoading(val isLoading: Boolean) : NotificationsActivityState()

    data class ShowToast(val message: String) : NotificationsActivityState()

    data class ReceiveError(val error: Exception) : NotificationsActivityState()

    data class ReceivedNotifications(val notifications: List<NotificationDomain>) : NotificationsActivityState()

    data class UpdatedNotification(val success: Boolean) : NotificationsActivityState()
}

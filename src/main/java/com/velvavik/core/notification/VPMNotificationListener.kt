package com.velvavik.core.notification

/**
 * Interface class for listening to the [VPMNotification] events.
 */
interface VPMNotificationListener {
    /**
     * Called when the affirm action button is pressed.
     */
    fun onPressAffirmAction(notificationFragment: NotificationFragment)
    /**
     * Called when the cancel action button is pressed.
     */
    fun onPressCancelAction(notificationFragment: NotificationFragment)
}

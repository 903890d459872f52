/*
 * Reads a question identifier from notification extras and declares its own nested
 * notification-type enum.
 */
package com.velvavik.model.notification

import android.os.Bundle

class PushNotificationManager {

    fun handlePushNotification(extras: Bundle?) {
        extras?.getLong("com.velvavik.extra.question.identifier")
    }

    enum class PushNotificationType {
        Question,
        Survey,
        Approval,
        Referral
    }
}

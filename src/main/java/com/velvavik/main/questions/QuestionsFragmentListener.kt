/*
 * Callback the hosting context must implement, or QuestionsFragment throws on attach; it receives
 * clicked notification views.
 */
package com.velvavik.main.questions

import com.velvavik.model.database.RealtimeNotification

interface QuestionsFragmentListener {
    fun didPressUpdateNotificationView(notification: RealtimeNotification)
}

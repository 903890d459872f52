/*
 * Declares two callbacks: one takes a RealtimeNotification, the other a QuestionsFragment.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.questions

import com.velvavik.model.database.RealtimeNotification

interface QuestionsFragmentListener {
    fun didPressUpdateNotificationView(notification: RealtimeNotification)
    fun shouldShowInBrainSurveys(questionsFragment: QuestionsFragment)
}

/*
 * Declares the navigation callbacks a host activity provides for NotificationsFragment.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications

interface NotificationsFragmentListener {
    fun openQuestion(questionId: Long)
    fun openSurvey()
}

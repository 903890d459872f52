/*
 * Lists the states a dashboard view can be in: loading, toasts, errors, and received tasks,
 * questions, notifications and referral links. Being sealed lets a when over it cover each case
 * exhaustively.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel

import com.velvavik.cleanarchitecture.domain.entities.NotificationDomain
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import com.velvavik.cleanarchitecture.domain.entities.TaskDomain

sealed class DashboardActivityState {
    object Init : DashboardActivityState()
    data class IsLoading(val isLoading: Boolean): DashboardActivityState()
    data class ShowToast(val message: String): DashboardActivityState()
    data class ReceiveError(val error: Exception) : DashboardActivityState()
    /**
     * The questions field holds TaskDomain items, not questions.
     */
    data class UpdatedTasks(val questions: List<TaskDomain>): DashboardActivityState()
    data class ReceivedQuestion(val question: QuestionDomain): DashboardActivityState()
    /**
     * Kept apart from ReceiveError so that a missing question can be handled on its own.
     */
    data class QuestionNotFound(val error: Exception): DashboardActivityState()
    data class ReceivedNotifications(val notifications: List<NotificationDomain>): DashboardActivityState()
    data class PerformingAction(val running: Boolean): DashboardActivityState()
    data class OpenedHeader(val position: Int): DashboardActivityState()
    data class ReceivedLink(val referralLink: String): DashboardActivityState()
}

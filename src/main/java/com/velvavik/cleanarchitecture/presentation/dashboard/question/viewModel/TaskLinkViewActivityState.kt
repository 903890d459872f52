/*
 * Sealed UI states for the link screen, covering a loading flag, a failure, and whether an
 * eligibility submission succeeded.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel

sealed class TaskLinkViewActivityState {

    object Init: TaskLinkViewActivityState()

    data class IsLoading(val isLoading: Boolean): TaskLinkViewActivityState()

    data class ReceiveError(val error: Exception): TaskLinkViewActivityState()

    data class SubmittedEligibility(val success: Boolean): TaskLinkViewActivityState()

}

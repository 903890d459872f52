/*
 * Names which fetch is in progress, or None, for TaskActivityState.IsLoading.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel

enum class TaskActivityLoading {
    GettingQuestion,
    GettingResponse,
    GettingReferralLink,
    None
}

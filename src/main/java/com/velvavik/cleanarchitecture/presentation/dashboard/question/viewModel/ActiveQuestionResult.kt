/*
 * Two-value outcome tag, carried alongside a numeric code by
 * TaskActivityState.RequestActiveQuestionResult.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel

enum class ActiveQuestionResult {
    UploadResponse,
    None
}

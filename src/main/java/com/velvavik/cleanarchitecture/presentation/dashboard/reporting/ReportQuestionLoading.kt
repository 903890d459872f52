/*
 * Loading phases: SubmitReport shows the progress dialog and None hides it.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.reporting

enum class ReportQuestionLoading {
    SubmitReport,
    None
}

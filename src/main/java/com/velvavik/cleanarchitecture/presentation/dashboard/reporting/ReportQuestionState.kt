/*
 * States the report screen reacts to. The activity's when handles every subclass, and Init leaves
 * the screen unchanged.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.reporting

sealed class ReportQuestionState {
    object Init : ReportQuestionState()
    data class ReportQuestion(val success: Boolean) : ReportQuestionState()
    data class GotFlags(val flags: List<Flag>) : ReportQuestionState()
    data class ReceiveError(val error: Exception) : ReportQuestionState()
    data class IsLoading(val loadingState: ReportQuestionLoading) : ReportQuestionState()
    data class ShowToast(val message: String) : ReportQuestionState()
}

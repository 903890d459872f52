/*
 * Drives the report-question screen by publishing every UI change as one ReportQuestionState value
 * on a single StateFlow, which the view reads through mState. requestFlags builds the flag list
 * locally. submitQuestionReport runs the use case's flow in viewModelScope: it shows loading on
 * start, then clears loading and publishes either the error response or the returned data. If the
 * flow throws, it shows a toast with the thrown message instead. A StateFlow keeps only its latest
 * value, so a collector sees the newest of these states.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.reporting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.usecases.questionDetail.SubmitQuestionReportUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ReportQuestionViewModel @Inject constructor(private val submitQuestionReportUseCase: SubmitQuestionReportUseCase) : ViewModel() {

    var questionId: Long = 0L

    /**
     * Only this class writes this holder, and every private helper below overwrites its single
     * value.
     */
    private val state = MutableStateFlow<ReportQuestionState>(ReportQuestionState.Init)
    val mState: StateFlow<ReportQuestionState>
        get() = state

    fun submitQuestionReport(questionId: Long, reasonCode: Long) {
        viewModelScope.launch {
            submitQuestionReportUseCase.execute(questionId, reasonCode)
                .onStart {
                    // onStart runs before the use case's flow emits, so SubmitReport loading is
                    // the first state a collector can see.
                    setLoading(ReportQuestionLoading.SubmitReport)
                }
                .catch {
                    // catch sees exceptions thrown upstream. Because showToast runs after
                    // hideLoading, ShowToast is the value left in the state.
                    hideLoading()
                    showToast(it.message.toString())
                }
                .collect {
                    hideLoading()
                    // A result that is neither Error nor Success leaves the state at
                    // IsLoading(None).
                    if (it is BaseResult.Error) {
                        state.value = ReportQuestionState.ReceiveError(error = it.rawResponse)
                    } else if (it is BaseResult.Success) {
                        state.value = ReportQuestionState.ReportQuestion(it.data)
                    }
                }
        }
    }

    fun requestFlags() {
        // The list order is the row order in the adapter. The header uses reason code 0, which the
        // adapter ignores on click.
        val list = ArrayList<Flag>()
        list.add(Flag(FlagType.Section, "Why would you like to report this question?", 0))
        list.add(Flag(FlagType.Reason, "Unable to complete", 1))
        list.add(Flag(FlagType.Reason, "Inappropriate content", 2))
        list.add(Flag(FlagType.Reason, "Other", 3))

        state.value = ReportQuestionState.GotFlags(list)
    }

    private fun setLoading(loadingState: ReportQuestionLoading) {
        state.value = ReportQuestionState.IsLoading(loadingState)
    }

    private fun hideLoading() {
        state.value = ReportQuestionState.IsLoading(ReportQuestionLoading.None)
    }

    private fun showToast(message: String) {
        state.value = ReportQuestionState.ShowToast(message)
    }
}

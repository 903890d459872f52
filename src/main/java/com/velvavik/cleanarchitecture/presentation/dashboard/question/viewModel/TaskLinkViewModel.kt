/*
 * Submits a question's eligibility through the injected use case and publishes progress and
 * outcome as one state flow. requestQuestions collects the use case flow, sets loading on start,
 * then clears it before writing an error or submitted-eligibility state. Each write replaces the
 * previous state.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.usecases.question.SubmitQuestionEligibilityUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class TaskLinkViewModel @Inject constructor(private val submitQuestionEligibility:SubmitQuestionEligibilityUseCase):
    ViewModel() {

    //basic for any viewModel
    private val state = MutableStateFlow<TaskLinkViewActivityState>(TaskLinkViewActivityState.Init)
    /**
     * Exposes the same flow typed as read-only, so only this class can write it.
     */
    val mState:StateFlow<TaskLinkViewActivityState> get() = state

    fun requestQuestions(questionId:Long,eligibility:Int,query:Map<String,String>){
        // Each call starts a separate coroutine that is cancelled when the ViewModel is cleared;
        // overlapping calls write to the same state, so the last write wins.
        viewModelScope.launch {
            // Upstream exceptions clear the loading flag and are reported as ReceiveError,
            // so observers see the failure.
            submitQuestionEligibility.execute(questionId,eligibility,query)
                .onStart { setLoading() }
                .catch {
                    hideLoading()
                    // Throwables that are not Exceptions are wrapped so ReceiveError always gets
                    // an Exception.
                    state.value = TaskLinkViewActivityState.ReceiveError(it as? Exception ?: Exception(it))
                }
                .collect {
                    hideLoading()
                    // Results that are neither Error nor Success leave the state at
                    // IsLoading(false).
                    if (it is BaseResult.Error){
                        state.value = TaskLinkViewActivityState.ReceiveError(it.rawResponse as Exception)
                    }
                    else if (it is BaseResult.Success){state.value = TaskLinkViewActivityState.SubmittedEligibility(it.data)}}
        }

    }

    private fun setLoading(){
        state.value = TaskLinkViewActivityState.IsLoading(true)
    }
    private fun hideLoading(){
        state.value = TaskLinkViewActivityState.IsLoading(false)
    }
}

/*
 * Drives a task screen by writing every outcome into one MutableStateFlow of TaskActivityState,
 * which is exposed read-only through mState. loadQuestion and loadResponse read the session user
 * and the local database synchronously. The three request methods collect use-case flows in
 * viewModelScope and map each BaseResult to a state. Loading is shown with IsLoading states, and
 * hideLoading clears it by emitting IsLoading(None), so each collected result emits that before
 * its outcome state. A StateFlow keeps only its latest value, so a slow collector may skip those
 * intermediate states.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.usecases.bitly.RequestReferralLinkUseCase
import com.velvavik.cleanarchitecture.domain.usecases.question.RequestQuestionActiveUseCase
import com.velvavik.cleanarchitecture.domain.usecases.questionDetail.RequestQuestionLogUseCase
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.database.Response
import com.velvavik.model.session.SessionController
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class TaskViewModel @Inject constructor(
    private val requestQuestionActiveUseCase: RequestQuestionActiveUseCase,
    private val requestQuestionLogUseCase: RequestQuestionLogUseCase,
    private val requestReferralLinkUseCase: RequestReferralLinkUseCase
) : ViewModel() {
    var question: Question? = null

    /**
     * The single backing state that every method and helper writes to; the last write wins.
     */
    private val state: MutableStateFlow<TaskActivityState> = MutableStateFlow(TaskActivityState.Init)

    val mState: StateFlow<TaskActivityState>
        get() = state

    /**
     * Defaults to 0 and must be set before loadQuestion, loadResponse, requestQuestionActive or
     * requestQuestionLog, which all use it as passed.
     */
    var questionId: Long = 0

    var response: Response? = null

    fun loadQuestion() {
        setLoading(TaskActivityLoading.GettingQuestion)

        // With no session user, loading is cleared and the method returns without touching
        // question.
        val user = SessionController.sharedController().user ?: return hideLoading()

        val question = DatabaseController.sharedController().getQuestionForUser(user, questionId)
        // A missing question only clears loading, and the question field keeps any earlier value.
        if (question == null) hideLoading()

        question?.let {
            this.question = it
            state.value = TaskActivityState.FoundQuestion(
                question = it
            )
        }
    }

    /**
     * Unlike loadQuestion, this emits no loading state, and a missing user or response leaves both
     * state and response unchanged.
     */
    fun loadResponse() {
        val user = SessionController.sharedController().user ?: return

        val response = DatabaseController.sharedController().getResponseForUser(user, questionId)

        response?.let {
            this.response = it
            this.state.value = TaskActivityState.FoundResponse(
                response = it
            )
        }
    }

    /**
     * The result argument is not sent with the request; it comes back inside
     * RequestActiveQuestionResult so the screen can match the answer to its caller.
     */
    fun requestQuestionActive(
        result: ActiveQuestionResult
    ) {
        viewModelScope.launch {
            // No loading state is set before this request, so hideLoading on each emission just
            // leaves IsLoading(None) before the outcome.
            requestQuestionActiveUseCase.execute(questionId)
                .collect { requestQuestionActiveUseCaseResult ->
                    hideLoading()

                    when (requestQuestionActiveUseCaseResult) {
                        is BaseResult.Error -> {
                            state.value =
                                TaskActivityState.ReceiveError(requestQuestionActiveUseCaseResult.rawResponse)
                        }
                        is BaseResult.Success -> {
                            // The success payload is turned into the code with toInt().
                            state.value = TaskActivityState.RequestActiveQuestionResult(
                                code = requestQuestionActiveUseCaseResult.data.toInt(),
                                result = result
                            )
                        }
                    }
                }
        }
    }

    /**
     * Each emitted result only clears loading, and neither branch writes the result to state.
     */
    fun requestQuestionLog() {
        viewModelScope.launch {
            requestQuestionLogUseCase.execute(questionId)
                .collect { requestQuestionLogUseCaseResult ->
                    hideLoading()

                    when (requestQuestionLogUseCaseResult) {
                        is BaseResult.Error -> {
                        }
                        is BaseResult.Success -> {

                        }
                    }
                }
        }
    }

    fun requestRequestReferralLinkUseCase(userId: Long) {
        viewModelScope.launch {
            requestReferralLinkUseCase.execute(userId)
                .onStart {
                    // onStart runs before the upstream flow starts, so
                    // IsLoading(GettingReferralLink) comes before any result or error.
                    setLoading(TaskActivityLoading.GettingReferralLink)
                }
                .catch {
                    // Only exceptions from the upstream flow land here; they clear the loading
                    // state and show the exception message.
                    hideLoading()
                    // Falls back to the exception's toString() when its message is null.
                    showToast(it.message ?: it.toString())
                }.collect { requestReferralLinkUseCaseResult ->
                    hideLoading()

                    when (requestReferralLinkUseCaseResult) {
                        is BaseResult.Error -> {
                            state.value =
                                TaskActivityState.ReceiveError(requestReferralLinkUseCaseResult.rawResponse)
                        }
                        is BaseResult.Success -> {
                            state.value = TaskActivityState.ReceivedLink(
                                requestReferralLinkUseCaseResult.data.referralLink
                            )
                        }
                    }
                }
        }
    }

    /**
     * Both showing and hiding loading go through the IsLoading variant, and
     * TaskActivityLoading.None means hidden.
     */
    private fun setLoading(loadingState: TaskActivityLoading) {
        state.value = TaskActivityState.IsLoading(
            loadingState = loadingState
        )
    }

    private fun hideLoading() {
        state.value = TaskActivityState.IsLoading(
            loadingState = TaskActivityLoading.None
        )
    }

    /**
     * A toast is held as state, so it replaces the current state until the next write.
     */
    private fun showToast(message: String) {
        state.value = TaskActivityState.ShowToast(
            message = message
        )
    }
}

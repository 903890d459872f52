/*
 * Runs a profiling questionnaire: it fetches the questions, submits answers one at a time and
 * reports every outcome through one StateFlow. Each request sets a loading state, then clears it
 * before it sets an error, toast, questions or completion state, so the observer only ever holds
 * the latest of these. `mutableQuestions` holds the questions still unanswered, and
 * `totalQuestionCount` is fixed when they are fetched. The two together give the number of the
 * current question.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ProfilingAnswersDomain
import com.velvavik.cleanarchitecture.domain.entities.ProfilingQuestionDomain
import com.velvavik.cleanarchitecture.domain.usecases.profiling.FetchProfilingQuestionsUseCase
import com.velvavik.cleanarchitecture.domain.usecases.profiling.SubmitProfilingAnswerUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ProfilingViewModel @Inject constructor(
    private val fetchProfilingQuestionsUseCase: FetchProfilingQuestionsUseCase,
    private val submitProfilingAnswerUseCase: SubmitProfilingAnswerUseCase
) : ViewModel() {

    /**
     * One state holder serves loading, toast, error and result updates, so each write replaces the
     * one before it.
     */
    private val state = MutableStateFlow<ProfilingActivityState>(ProfilingActivityState.Init)
    val mState: StateFlow<ProfilingActivityState>
        get() = state

    var totalQuestionCount = 0
    private var mutableQuestions: MutableList<ProfilingQuestionDomain> = mutableListOf()

    fun requestQuestions() {
        viewModelScope.launch {
            fetchProfilingQuestionsUseCase.execute(0, 0)
                .onStart {
                    setLoading()
                }
                .catch {
                    hideLoading()
                    // A null exception message becomes the text "null" here.
                    showToast(it.message.toString())
                }
                .collect {
                    hideLoading()
                    if (it is BaseResult.Error) {
                        state.value = ProfilingActivityState.ReceiveError(error = it.rawResponse)
                    } else if (it is BaseResult.Success) {
                        // A fresh list on each fetch resets the remaining questions, and the total
                        // below is counted from it.
                        mutableQuestions = mutableListOf()
                        mutableQuestions.addAll(it.data)
                        totalQuestionCount = mutableQuestions.size
                        // An empty result counts as already complete.
                        if (mutableQuestions.size == 0) {
                            state.value = ProfilingActivityState.AnsweredAllQuestions(complete = true)
                        } else {
                            state.value = ProfilingActivityState.ReceivedQuestions(questions = mutableQuestions)
                        }
                    }
                }
        }
    }

    fun submitAnswer(questionId: Int, answer: ProfilingAnswersDomain) {
        viewModelScope.launch {
            submitProfilingAnswerUseCase.execute(questionId, answer)
                .onStart {
                    setLoading()
                }
                .catch {
                    hideLoading()
                    showToast(it.message.toString())
                }
                .collect {
                    hideLoading()
                    if (it is BaseResult.Error) {
                        state.value = ProfilingActivityState.ReceiveError(error = it.rawResponse)
                    } else if (it is BaseResult.Success) {
                        // With one question left, a successful answer finishes the set, and that
                        // last question is not removed from the list.
                        if (mutableQuestions.size == 1) {
                            state.value = ProfilingActivityState.AnsweredAllQuestions(complete = true)
                        } else {
                            // Removes the first question whose id matches; an unknown id leaves
                            // the list unchanged.
                            mutableQuestions.firstOrNull { it.id == questionId }?.let {firstOrNull ->
                                mutableQuestions.remove(firstOrNull)
                            }
                            // The emitted state holds this same list instance, so later removals
                            // change it too.
                            state.value = ProfilingActivityState.ReceivedQuestions(questions = mutableQuestions)
                            state.value = ProfilingActivityState.SubmitAnswerSuccess(success = it.data)
                        }
                    }
                }
        }
    }

    /**
     * With 5 fetched and 3 remaining, 5 - 3 + 1 = 3, the third question; before any fetch it gives
     * 1.
     */
    private val currentQuestionIndex: Int
        get() = totalQuestionCount - mutableQuestions.size + 1

    private fun setLoading() {
        state.value = ProfilingActivityState.IsLoading(isLoading = true)
    }

    private fun hideLoading() {
        state.value = ProfilingActivityState.IsLoading(isLoading = false)
    }

    private fun showToast(message: String) {
        state.value = ProfilingActivityState.ShowToast(message = message)
    }

    /**
     * Read on each access, so it follows the remaining count.
     */
    val questionTitle: String
        get() = "Question $currentQuestionIndex"
}

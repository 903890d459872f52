/*
 * Defines a closed set of profiling-screen states, each carrying its own payload, so a Kotlin when
 * over them can be exhaustive without an else branch.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel

import com.velvavik.cleanarchitecture.domain.entities.ProfilingQuestionDomain

sealed class ProfilingActivityState {

    /**
     * Init holds no data, so a single shared object serves every use.
     */
    object Init : ProfilingActivityState()

    data class IsLoading(val isLoading: Boolean) : ProfilingActivityState()

    data class ShowToast(val message: String) : ProfilingActivityState()

    data class SubmitAnswerSuccess(val success:Boolean) :ProfilingActivityState()

    data class ReceiveError(val error: Exception) :ProfilingActivityState()

    data class ReceivedQuestions(val questions:List<ProfilingQuestionDomain>) : ProfilingActivityState()

    data class AnsweredAllQuestions(val complete:Boolean) : ProfilingActivityState()


}

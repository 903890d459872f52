/*
 * Closed set of UI states for the task screen, ranging from the initial state through loading,
 * messages, errors and fetched data. Because the class is sealed, a `when` over these states can
 * be checked for exhaustiveness.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel

import com.velvavik.model.database.Question
import com.velvavik.model.database.Response

sealed class TaskActivityState {
    /**
     * Declared as an object, so all uses share one instance with no payload.
     */
    object Init: TaskActivityState()

    /**
     * The None stage lets this state also signal that no fetch is running.
     */
    data class IsLoading(val loadingState: TaskActivityLoading): TaskActivityState()

    data class ShowToast(val message: String): TaskActivityState()

    data class ReceiveError(val error: Exception): TaskActivityState()

    data class RequestActiveQuestionResult(val code: Int, val result: ActiveQuestionResult): TaskActivityState()

    data class FoundQuestion(val question: Question): TaskActivityState()

    data class FoundResponse(val response: Response): TaskActivityState()

    data class CancelOperation(val cancel: Boolean): TaskActivityState()

    data class ReceivedLink(val referralLink: String): TaskActivityState()
}

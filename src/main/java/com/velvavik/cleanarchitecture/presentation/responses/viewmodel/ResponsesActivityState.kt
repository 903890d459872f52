/*
 * Possible states of the responses screen, each carrying its own payload: a loading flag, a toast
 * message, an error, or the fetched responses.
 */
package com.velvavik.cleanarchitecture.presentation.responses.viewmodel

import com.velvavik.cleanarchitecture.domain.entities.ResponseDomain

sealed class ResponsesActivityState {
    object Init: ResponsesActivityState()
    data class IsLoading(val isLoading: Boolean): ResponsesActivityState()
    data class ShowToast(val message: String): ResponsesActivityState()
    data class ReceiveError(val error: Exception): ResponsesActivityState()
    data class ReceivedResponses(val responses: List<ResponseDomain>): ResponsesActivityState()
}

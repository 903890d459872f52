/*
 * Fetches responses through the use case and reports progress to observers as a stream of
 * ResponsesActivityState values. requestResponses drives this: starting the flow sets loading on,
 * and each result or upstream error then sets loading off before publishing either the responses
 * or a toast. A StateFlow keeps only its latest value, so an observer that collects slowly may see
 * the loading-off state skipped.
 */
package com.velvavik.cleanarchitecture.presentation.responses.viewmodel

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ResponseDomain
import com.velvavik.cleanarchitecture.domain.usecases.response.FetchResponsesUseCase

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class ResponsesViewModel @Inject constructor (
    private val fetchResponsesUseCase: FetchResponsesUseCase
) : ViewModel() {

    /**
     * Looked up again from the application-wide context on every access rather than stored.
     */
    private val sharedPreferences: SharedPreferences get() {
        return VpmApplication.context.getSharedPreferences("com.velvavik.session.user", Context.MODE_PRIVATE)
    }

    private val state: MutableStateFlow<ResponsesActivityState> = MutableStateFlow(ResponsesActivityState.Init)
    /**
     * Read-only view, so only this class can publish new states.
     */
    val mState: StateFlow<ResponsesActivityState> get() = state


    // Raw Data from Server
    var responses: MutableList<ResponseDomain> = mutableListOf()


    fun requestResponses() {
        viewModelScope.launch {
            fetchResponsesUseCase.execute(20, 0).onStart {
                setLoading()
            }.catch {error ->
                hideLoading()
                println("ERROR_TAG: ${error.message}")
                // catch intercepts only upstream failures, and a null message becomes the text
                // "null" here.
                showToast(error.message.toString())
            }.collect { result ->
                println("VIEW_MODEL_TAG: collect")
                hideLoading()
                when (result) {
                    is BaseResult.Error -> showToast("Failed to load responses")
                    is BaseResult.Success -> {
                        // A new list replaces the old one, so a list already handed out in an
                        // earlier ReceivedResponses state is not changed under its observers.
                        responses = mutableListOf()
                        responses.addAll(0, result.data.response)
                        state.value = ResponsesActivityState.ReceivedResponses(responses)
                    }
                }
            }
        }
    }

    internal fun setLoading() {
        state.value = ResponsesActivityState.IsLoading(true)
    }

    internal fun hideLoading() {
        state.value = ResponsesActivityState.IsLoading(false)
    }

    internal fun showToast(message: String) {
        state.value = ResponsesActivityState.ShowToast(message)
    }

}

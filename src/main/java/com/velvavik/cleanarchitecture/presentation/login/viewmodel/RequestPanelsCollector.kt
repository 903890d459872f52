/*
 * Receives the panels request result and sets ErrorLogin from the raw response on failure. On
 * success it only prints a line, leaving the state and the panel list untouched.
 */
package com.velvavik.cleanarchitecture.presentation.login.viewmodel

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.model.database.Panel

import kotlinx.coroutines.flow.FlowCollector

class RequestPanelsCollector(private val viewModel: LoginViewModel) : FlowCollector<BaseResult<List<Panel>, Exception>> {
    override suspend fun emit(result: BaseResult<List<Panel>, Exception>) {
        when (result) {
            is BaseResult.Error -> {
                // The raw response must be an Exception for this cast to succeed.
                viewModel.state.value =
                    LoginActivityState.ErrorLogin(result.rawResponse as Exception)
            }
            is BaseResult.Success -> {
                println("Got Panels")
            }
        }
    }
}

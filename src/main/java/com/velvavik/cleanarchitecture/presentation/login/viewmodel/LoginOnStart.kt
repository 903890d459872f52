/*
 * Sets the view model's loading field to Login when the login flow starts, emitting nothing to the
 * collector.
 */
package com.velvavik.cleanarchitecture.presentation.login.viewmodel

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult

import kotlinx.coroutines.flow.FlowCollector

class LoginOnStart(private val viewModel: LoginViewModel) {

    suspend operator fun invoke(collector: FlowCollector<BaseResult<Boolean, Exception>>) {
        viewModel.loading = LoginLoadingState.Login
    }
}

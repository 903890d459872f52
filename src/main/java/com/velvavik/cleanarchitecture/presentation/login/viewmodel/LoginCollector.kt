/*
 * Receives each login result and hides loading first. It then sets ErrorLogin from the raw
 * response, or SuccessLogin with the Boolean result data.
 */
package com.velvavik.cleanarchitecture.presentation.login.viewmodel

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult

import kotlinx.coroutines.flow.FlowCollector

class LoginCollector(private val viewModel: LoginViewModel) : FlowCollector<BaseResult<Boolean, Exception>> {
    override suspend fun emit(result: BaseResult<Boolean, Exception>) {
        // Loading is cleared before the branch is chosen, so both error and success leave the
        // indicator hidden.
        viewModel.hideLoading()
        when (result) {
            is BaseResult.Error -> {
                viewModel.state.value =
                    LoginActivityState.ErrorLogin(result.rawResponse as Exception)
            }
            is BaseResult.Success -> {
                viewModel.state.value = LoginActivityState.SuccessLogin(result.data)
            }
        }
    }
}

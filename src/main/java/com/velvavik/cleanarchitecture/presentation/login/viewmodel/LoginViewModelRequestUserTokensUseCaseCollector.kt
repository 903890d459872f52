/*
 * Maps token results to screen state without touching loading. A success becomes UserToken with
 * its Boolean.
 */
package com.velvavik.cleanarchitecture.presentation.login.viewmodel

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import kotlinx.coroutines.flow.FlowCollector

internal class LoginViewModelRequestUserTokensUseCaseCollector<T>(private val viewModel: LoginViewModel) :
    FlowCollector<BaseResult<Boolean, Exception>> {

    override suspend fun emit(value: BaseResult<Boolean, Exception>) {
        when (value) {
            is BaseResult.Error -> {
                // An error ends in the same ErrorLogin state that a failed user-data request
                // produces, carrying the raw response.
                viewModel.state.value = LoginActivityState.ErrorLogin(value.rawResponse)
            }
            is BaseResult.Success -> {
                viewModel.state.value = LoginActivityState.UserToken(value.data)
            }
        }
    }
}

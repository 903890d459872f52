/*
 * Maps token-verification results to screen state after clearing loading. A success passes its
 * Boolean through unchanged.
 */
package com.velvavik.cleanarchitecture.presentation.login.viewmodel

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import kotlinx.coroutines.flow.FlowCollector

internal class LoginViewModelRequestUserTokenVerificationCollector<T>(private val viewModel: LoginViewModel) :
    FlowCollector<BaseResult<Boolean, Exception>> {

    override suspend fun emit(value: BaseResult<Boolean, Exception>) {
        viewModel.hideLoading()
        when (value) {
            is BaseResult.Error -> {
                // The error detail is dropped here. For example, both an Error result and
                // Success(false) produce TokenVerification(false).
                viewModel.state.value = LoginActivityState.TokenVerification(false)
            }
            is BaseResult.Success -> {
                viewModel.state.value = LoginActivityState.TokenVerification(value.data)
            }
        }
    }
}

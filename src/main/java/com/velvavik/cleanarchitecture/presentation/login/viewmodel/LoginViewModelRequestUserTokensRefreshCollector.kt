/*
 * Maps token-refresh results to TokenRefresh state. A success passes its Boolean through, and an
 * error becomes false.
 */
package com.velvavik.cleanarchitecture.presentation.login.viewmodel

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import kotlinx.coroutines.flow.FlowCollector

internal class LoginViewModelRequestUserTokensRefreshCollector<T>(private val viewModel: LoginViewModel) :
    FlowCollector<BaseResult<Boolean, Exception>> {

    override suspend fun emit(value: BaseResult<Boolean, Exception>) {
        // Unlike the refresh error handler, this method never calls hideLoading, so loading is not
        // changed here.
        when (value) {
            is BaseResult.Error -> {
                // The error detail is dropped. Both an Error result and Success(false) produce
                // TokenRefresh(false).
                viewModel.state.value = LoginActivityState.TokenRefresh(false)
            }
            is BaseResult.Success -> {
                viewModel.state.value = LoginActivityState.TokenRefresh(value.data)
            }
        }
    }
}

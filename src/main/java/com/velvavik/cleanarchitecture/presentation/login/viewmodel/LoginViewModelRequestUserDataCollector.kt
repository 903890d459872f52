/*
 * Turns each user-data result into a login screen state. Every result first clears loading. An
 * error becomes ErrorLogin carrying its raw response, and a success becomes SuccessUser carrying
 * the user.
 */
package com.velvavik.cleanarchitecture.presentation.login.viewmodel

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.model.database.User
import kotlinx.coroutines.flow.FlowCollector

internal class LoginViewModelRequestUserDataCollector<T>(private val viewModel: LoginViewModel) :
    FlowCollector<BaseResult<User, Exception>> {

    override suspend fun emit(value: BaseResult<User, Exception>) {
        // Loading is cleared before the branch, so it ends for both outcomes.
        viewModel.hideLoading()
        when (value) {
            is BaseResult.Error -> {
                viewModel.state.value = LoginActivityState.ErrorLogin(value.rawResponse)
            }
            is BaseResult.Success -> {
                viewModel.state.value = LoginActivityState.SuccessUser(value.data)
            }
        }
    }
}

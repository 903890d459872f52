/*
 * Handles a failure thrown in the user-data stream by clearing loading and showing the exception
 * message as a toast. Its parameters fit a Flow.catch action, and the collector is left unused.
 */
package com.velvavik.cleanarchitecture.presentation.login.viewmodel

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.model.database.User
import kotlinx.coroutines.flow.FlowCollector

internal class LoginViewModelRequestUserDataErrorHandler(private val viewModel: LoginViewModel) :
    suspend (FlowCollector<BaseResult<User, Exception>>, Throwable) -> Unit {
    override suspend operator fun invoke(
        thisFlow: FlowCollector<BaseResult<User, Exception>>,
        e: Throwable
    ) {
        viewModel.hideLoading()
        // If the exception has no message, toString on the null value gives the text "null", and
        // that text is shown.
        viewModel.showToast(e.message.toString())
    }
}

/*
 * On a failure thrown in the token-refresh stream, clears loading and shows the exception message
 * as a toast. Refresh state is not written on this path.
 */
package com.velvavik.cleanarchitecture.presentation.login.viewmodel

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import kotlinx.coroutines.flow.FlowCollector

internal class LoginViewModelRequestUserTokensRefreshErrorHandler(private val viewModel: LoginViewModel) :
    suspend (FlowCollector<BaseResult<Boolean, Exception>>, Throwable) -> Unit {
    override suspend operator fun invoke(
        thisFlow: FlowCollector<BaseResult<Boolean, Exception>>,
        e: Throwable
    ) {
        viewModel.hideLoading()
        // A missing message is shown as the text "null".
        viewModel.showToast(e.message.toString())
    }
}

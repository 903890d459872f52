/*
 * On a failure thrown in the token-verification stream, clears loading and shows the exception
 * message as a toast. Nothing is written to state, so TokenVerification is not set on this path.
 */
package com.velvavik.cleanarchitecture.presentation.login.viewmodel

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import kotlinx.coroutines.flow.FlowCollector

internal class LoginViewModelRequestUserTokenVerificationErrorHandler(private val viewModel: LoginViewModel) :
    suspend (FlowCollector<BaseResult<Boolean, Exception>>, Throwable) -> Unit {
    override suspend operator fun invoke(
        thisFlow: FlowCollector<BaseResult<Boolean, Exception>>,
        e: Throwable
    ) {
        viewModel.hideLoading()
        viewModel.showToast(e.message.toString())
    }
}

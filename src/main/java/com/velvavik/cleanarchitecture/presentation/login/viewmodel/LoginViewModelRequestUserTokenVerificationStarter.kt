/*
 * When the verification stream starts, sets loading to TokenVerification. Its parameter fits a
 * Flow.onStart action, and it emits nothing into the collector it receives.
 */
package com.velvavik.cleanarchitecture.presentation.login.viewmodel

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import kotlinx.coroutines.flow.FlowCollector

internal class LoginViewModelRequestUserTokenVerificationStarter(private val viewModel: LoginViewModel) :
    suspend (FlowCollector<BaseResult<Boolean, Exception>>) -> Unit {
    override suspend operator fun invoke(thisFlow: FlowCollector<BaseResult<Boolean, Exception>>) {
        viewModel.setLoading(LoginLoadingState.TokenVerification)
    }
}

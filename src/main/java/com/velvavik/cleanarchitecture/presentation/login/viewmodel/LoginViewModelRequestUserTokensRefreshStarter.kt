/*
 * When the refresh stream starts, sets loading to TokenRefresh. Its parameter fits a Flow.onStart
 * action, and it emits nothing into the collector.
 */
package com.velvavik.cleanarchitecture.presentation.login.viewmodel

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import kotlinx.coroutines.flow.FlowCollector

internal class LoginViewModelRequestUserTokensRefreshStarter(private val viewModel: LoginViewModel) :
    suspend (FlowCollector<BaseResult<Boolean, Exception>>) -> Unit {
    override suspend operator fun invoke(thisFlow: FlowCollector<BaseResult<Boolean, Exception>>) {
        viewModel.setLoading(LoginLoadingState.TokenRefresh)
    }
}

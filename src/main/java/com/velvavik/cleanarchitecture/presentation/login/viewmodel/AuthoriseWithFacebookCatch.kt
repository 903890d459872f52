/*
 * Handles an exception thrown by the Facebook authorisation flow. It hides loading first and then
 * shows the throwable's message as a toast.
 */
package com.velvavik.cleanarchitecture.presentation.login.viewmodel

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ThirdPartyAuthDomain

import kotlinx.coroutines.flow.FlowCollector

class AuthoriseWithFacebookCatch(private val viewModel: LoginViewModel) {

    suspend operator fun invoke(collector: FlowCollector<BaseResult<ThirdPartyAuthDomain, Exception>>, e: Throwable) {
        viewModel.hideLoading()
        // If the throwable has no message, the toast shows the literal text null.
        viewModel.showToast(e.message.toString())
    }
}

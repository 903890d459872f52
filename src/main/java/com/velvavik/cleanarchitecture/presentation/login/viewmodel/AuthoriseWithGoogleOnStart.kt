/*
 * Sets the view model's loading field to AuthorisingWithGoogle when the Google authorisation flow
 * starts; nothing is emitted to the given collector.
 */
package com.velvavik.cleanarchitecture.presentation.login.viewmodel

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ThirdPartyAuthDomain

import kotlinx.coroutines.flow.FlowCollector

class AuthoriseWithGoogleOnStart(private val viewModel: LoginViewModel) {

    suspend operator fun invoke(collector: FlowCollector<BaseResult<ThirdPartyAuthDomain, Exception>>) {
        viewModel.loading = LoginLoadingState.AuthorisingWithGoogle
    }
}

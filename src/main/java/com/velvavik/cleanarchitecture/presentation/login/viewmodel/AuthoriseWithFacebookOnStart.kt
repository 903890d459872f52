/*
 * Sets the view model's loading field to AuthorisingWithFacebook when the Facebook authorisation
 * flow starts; nothing is emitted to the given collector.
 */
package com.velvavik.cleanarchitecture.presentation.login.viewmodel

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ThirdPartyAuthDomain

import kotlinx.coroutines.flow.FlowCollector

class AuthoriseWithFacebookOnStart(private val viewModel: LoginViewModel) {

    suspend operator fun invoke(collector: FlowCollector<BaseResult<ThirdPartyAuthDomain, Exception>>) {
        viewModel.loading = LoginLoadingState.AuthorisingWithFacebook
    }
}

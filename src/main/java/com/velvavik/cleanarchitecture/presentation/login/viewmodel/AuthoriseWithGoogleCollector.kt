/*
 * Receives each Google authorisation result and maps it onto the view model's state. An error
 * becomes ErrorLogin, and a success passes its data into AuthorisingWithThirdParty.
 */
package com.velvavik.cleanarchitecture.presentation.login.viewmodel

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ThirdPartyAuthDomain

import kotlinx.coroutines.flow.FlowCollector

class AuthoriseWithGoogleCollector(private val viewModel: LoginViewModel) : FlowCollector<BaseResult<ThirdPartyAuthDomain, Exception>> {
        override suspend fun emit(result: BaseResult<ThirdPartyAuthDomain, Exception>) {
            when (result) {
                is BaseResult.Error -> {
                    // The raw response must be an Exception for this cast to succeed. Neither
                    // branch touches the loading indicator.
                    viewModel.state.value =
                        LoginActivityState.ErrorLogin(result.rawResponse as Exception)
                }
                is BaseResult.Success -> {
                    viewModel.state.value =
                        LoginActivityState.AuthorisingWithThirdParty(result.data)
                }
            }
        }
}

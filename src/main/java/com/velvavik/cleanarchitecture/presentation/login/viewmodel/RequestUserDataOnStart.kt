/*
 * Sets the view model's loading field to GettingUser when the user data request starts; the
 * collector of User results receives no emission here.
 */
package com.velvavik.cleanarchitecture.presentation.login.viewmodel

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.model.database.User

import kotlinx.coroutines.flow.FlowCollector

class RequestUserDataOnStart(private val viewModel: LoginViewModel) {

    suspend operator fun invoke(collector: FlowCollector<BaseResult<User, Exception>>) {
        viewModel.loading = LoginLoadingState.GettingUser
    }
}

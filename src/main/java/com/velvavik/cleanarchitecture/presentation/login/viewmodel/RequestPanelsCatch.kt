/*
 * Handles an exception from the panels request by toasting its message; unlike the login handlers,
 * it does not hide loading.
 */
package com.velvavik.cleanarchitecture.presentation.login.viewmodel

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.model.database.Panel

import kotlinx.coroutines.flow.FlowCollector

class RequestPanelsCatch(private val viewModel: LoginViewModel) {

    suspend operator fun invoke(collector: FlowCollector<BaseResult<List<Panel>, Exception>>, e: Throwable) {
        viewModel.showToast(e.message.toString())
    }
}

/*
 * Holds the settings screen state and updates it from a Zendesk logout use case. State starts as
 * Init. requestZendeskLogout launches the use case in the view model's scope, and the result
 * callback maps Error to ReceiveError and Success to ZendeskLogout with its Boolean.
 */
package com.velvavik.cleanarchitecture.presentation.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.usecases.zendesk.LogoutZendeskUserUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SettingsViewModel @Inject constructor(
    private val logoutZendeskUserUseCase: LogoutZendeskUserUseCase
) : ViewModel() {

    private val state = MutableStateFlow<SettingsActivityState>(SettingsActivityState.Init)
    /**
     * This is a read-only view of state. StateFlow drops equal consecutive values, so a second
     * ZendeskLogout(true) right after the first is not emitted again.
     */
    val mState: StateFlow<SettingsActivityState>
        get() = state

    fun requestZendeskLogout() {
        viewModelScope.launch {
            logoutZendeskUserUseCase.execute {
                when (it) {
                    is BaseResult.Error -> state.value = SettingsActivityState.ReceiveError(it.rawResponse as Exception)
                    is BaseResult.Success -> state.value = SettingsActivityState.ZendeskLogout(it.data)
                }
            }
        }
    }
}

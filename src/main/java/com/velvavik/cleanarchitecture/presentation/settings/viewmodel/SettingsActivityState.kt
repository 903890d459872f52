/*
 * Models the states a settings screen can be in: an initial state, plus loading, toast, error and
 * Zendesk logout outcomes.
 */
package com.velvavik.cleanarchitecture.presentation.settings.viewmodel

sealed class SettingsActivityState {
    object Init : SettingsActivityState()
    data class IsLoading(val isLoading: Boolean) : SettingsActivityState()
    data class ShowToast(val message: String) : SettingsActivityState()
    data class ReceiveError(val error: Exception) : SettingsActivityState()
    data class ZendeskLogout(val success: Boolean) : SettingsActivityState()
}

/*
 * Lists the screen states the invite flow can emit: initial, loading on or off, a received
 * referral link, or an error.
 */
package com.velvavik.cleanarchitecture.presentation.invite.viewmodel

sealed class InviteActivityState {
    object Init : InviteActivityState()
    data class IsLoading(val isLoading: Boolean) : InviteActivityState()
    data class ReceivedLink(val referralLink: String): InviteActivityState()
    data class ReceiveError(val error: Exception): InviteActivityState()
}

/*
 * Models the cash-out screen's states: initial, loading on or off, a received referral link, or an
 * error.
 */
package com.velvavik.cleanarchitecture.presentation.account.cashout

sealed class CashOutActivityState {
    object Init: CashOutActivityState()
    data class IsLoading(val isLoading: Boolean): CashOutActivityState()
    data class ReceivedLink(val referralLink: String): CashOutActivityState()
    data class ReceiveError(val error: Exception): CashOutActivityState()
}

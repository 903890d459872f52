/*
 * States the account screen can be in, emitted by AccountViewModel through its StateFlow; the
 * screen reacts to whichever subclass is current.
 */
package com.velvavik.cleanarchitecture.presentation.account.viewmodel

import com.velvavik.cleanarchitecture.domain.entities.TransactionDomain

sealed class AccountActivityState {
    object Init : AccountActivityState()
    data class IsLoading(val isLoading: Boolean): AccountActivityState()
    data class ShowToast(val message: String): AccountActivityState()
    data class ReceiveError(val error: java.lang.Exception): AccountActivityState()
    data class ReceivedTransactions(val transactions: List<TransactionDomain>): AccountActivityState()
    /**
     * Set by AccountViewModel.checkUserBalance with the result from BalanceChecker.
     */
    data class ReviewPrompt(val shouldShow: Boolean): AccountActivityState()
}

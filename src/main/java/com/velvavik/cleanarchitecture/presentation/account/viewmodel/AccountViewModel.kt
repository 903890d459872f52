/*
 * Loads account transactions page by page through RequestTransactionsUseCase and publishes each
 * step as an AccountActivityState on mState. resetAndRequestTransactions starts over from page 0,
 * and requestTransactions continues from currentPageIndex until a response stops reporting a later
 * page. Each fetch emits IsLoading(true), then IsLoading(false), then the pages fetched so far, an
 * error or a toast.
 */
package com.velvavik.cleanarchitecture.presentation.account.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.TransactionDomain
import com.velvavik.cleanarchitecture.domain.usecases.account.RequestTransactionsUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class AccountViewModel @Inject constructor(
    private val requestTransactionsUseCase: RequestTransactionsUseCase
) : ViewModel() {

    /**
     * Index of the next page to request; it advances only when a response reports a later page and
     * is set back to 0 by resetAndRequestTransactions.
     */
    var currentPageIndex: Int = 0
    var hasMoreTransactions: Boolean = true

    private val mutableState = MutableStateFlow<AccountActivityState>(AccountActivityState.Init)
    val mState: StateFlow<AccountActivityState> get() = mutableState

    private var transactions: MutableList<TransactionDomain> = mutableListOf()

    fun resetAndRequestTransactions() {
        currentPageIndex = 0
        hasMoreTransactions = true
        requestTransactions()
    }

    fun requestTransactions() {
        // Once a response fails to advance the page, later calls do nothing until a reset.
        if (!hasMoreTransactions) return
        requestTransactions(currentPageIndex)
    }

    private fun requestTransactions(page: Int) {
        viewModelScope.launch {
            // Pages hold 30 items here, the same size used below to trim the stored list.
            val result = requestTransactionsUseCase.execute(0, 30, page)
            result.onStart {
                setLoading()
            }.catch {
                hideLoading()
                showToast(it.message.toString())
            }.collect {
                hideLoading()
                when(it) {
                    is BaseResult.Error -> mutableState.value = AccountActivityState.ReceiveError(it.rawResponse as java.lang.Exception)
                    is BaseResult.Success -> {
                        val nextPage = it.data.page

                        hasMoreTransactions = false
                        // it.data.page is treated as the next page. With currentPageIndex 1, a
                        // reply of 2 moves the index to 2 and paging continues, while a reply of 1
                        // or less stops paging.
                        if (nextPage > currentPageIndex) {
                            hasMoreTransactions = true
                            currentPageIndex = nextPage
                        }

                        // This page replaces its earlier copy (the stored one, or all from page 0 on
                        // a refresh); every page fetched so far is emitted.
                        transactions = (transactions.take(page * 30) + it.data.transactions).toMutableList()
                        mutableState.value = AccountActivityState.ReceivedTransactions(transactions)
                    }
                }
            }
        }
    }

    fun checkUserBalance() {
        // This runs synchronously. With no session user the callback never runs, so no
        // ReviewPrompt is emitted.
        BalanceChecker().checkBalanceChange {
            mutableState.value = AccountActivityState.ReviewPrompt(it)
        }
    }

    private fun setLoading() { mutableState.value = AccountActivityState.IsLoading(true) }
    private fun hideLoading() { mutableState.value = AccountActivityState.IsLoading(false) }
    private fun showToast(message: String) { mutableState.value = AccountActivityState.ShowToast(message) }
}

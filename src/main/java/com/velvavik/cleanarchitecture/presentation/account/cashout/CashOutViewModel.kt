/*
 * Holds the cash-out screen's state as a StateFlow that changes only when a referral link is
 * requested. Each request collects the use case's flow in viewModelScope, so it is cancelled with
 * the ViewModel. The state moves from loading to either a link or an error. A StateFlow keeps only
 * its latest value, so collectors may skip the brief IsLoading(false) that comes just before a
 * result.
 */
package com.velvavik.cleanarchitecture.presentation.account.cashout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.BitlyDomain
import com.velvavik.cleanarchitecture.domain.usecases.bitly.RequestReferralLinkUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class CashOutViewModel @Inject constructor(
    private val requestReferralLinkUseCase: RequestReferralLinkUseCase
) : ViewModel() {

    /**
     * Starts at Init and stays there until the first request.
     */
    private val state = MutableStateFlow<CashOutActivityState>(CashOutActivityState.Init)
    /**
     * The same flow, typed read-only so observers cannot assign states.
     */
    val mState: StateFlow<CashOutActivityState> = state

    /**
     * Each call starts a new collection without cancelling earlier ones, so overlapping calls can
     * interleave their states.
     */
    fun requestRequestReferralLinkUseCase(userId: Long) {
        viewModelScope.launch {
            // Loading is set when collection starts and cleared before each result replaces it. A
            // thrown exception clears loading and is reported as an error.
            requestReferralLinkUseCase.execute(userId)
                .onStart { setLoading() }
                .catch { throwable ->
                    hideLoading()
                    // A Throwable that is not an Exception is wrapped, so both error paths build
                    // the same state.
                    state.value = CashOutActivityState.ReceiveError(
                        throwable as? Exception ?: Exception(throwable)
                    )
                }
                .collect { response: BaseResult<BitlyDomain, Exception> ->
                    hideLoading()
                    when (response) {
                        is BaseResult.Error -> {
                            state.value = CashOutActivityState.ReceiveError(response.rawResponse)
                        }
                        is BaseResult.Success -> {
                            // The UI gets only the referralLink string, not the whole domain
                            // entity.
                            state.value = CashOutActivityState.ReceivedLink(response.data.referralLink)
                        }
                    }
                }
        }
    }

    private fun setLoading() {
        state.value = CashOutActivityState.IsLoading(true)
    }

    private fun hideLoading() {
        state.value = CashOutActivityState.IsLoading(false)
    }
}

/*
 * Exposes the invite screen's state as a StateFlow that starts at Init. Each referral-link request
 * sets IsLoading(true) on start, then IsLoading(false), followed by either ReceivedLink or
 * ReceiveError.
 */
package com.velvavik.cleanarchitecture.presentation.invite.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.usecases.bitly.RequestReferralLinkUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class InviteViewModel @Inject constructor(
    private val requestReferralLinkUseCase: RequestReferralLinkUseCase
) : ViewModel() {

    private val state =
        MutableStateFlow<InviteActivityState>(InviteActivityState.Init)

    /**
     * Read-only view of state for observers. Because a StateFlow keeps only its latest value, a
     * slow collector may miss IsLoading(false) and see only the outcome set right after it.
     */
    val mState: StateFlow<InviteActivityState> = state


    /**
     * Each call launches a new collection in viewModelScope, which is cancelled when the view
     * model is cleared. Overlapping calls can interleave their state writes.
     */
    fun requestRequestReferralLinkUseCase(userId: Long) {
        viewModelScope.launch {
            // Thrown upstream failures clear loading and are reported as ReceiveError.
            requestReferralLinkUseCase.execute(userId)
                .onStart { setLoading() }
                .catch { e ->
                    hideLoading()
                    // Non-Exception throwables are wrapped, so ReceiveError holds an Exception on
                    // this path.
                    state.value = InviteActivityState.ReceiveError(e as? Exception ?: Exception(e))
                }
                .collect {
                    hideLoading()
                    when (it) {
                        is BaseResult.Error -> {
                            state.value = InviteActivityState.ReceiveError(it.rawResponse as Exception)
                        }
                        is BaseResult.Success -> {
                            state.value =
                                InviteActivityState.ReceivedLink(it.data.referralLink)
                        }
                    }
                }
        }
    }

    private fun setLoading() {
        state.value = InviteActivityState.IsLoading(true)
    }

    private fun hideLoading() {
        state.value = InviteActivityState.IsLoading(false)
    }
}

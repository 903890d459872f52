/*
 * Lists the states a screener view can be in, as a sealed class so a when over it can cover each
 * case exhaustively.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.screener.viewmodel

import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain

sealed class ScreenerActivityState {
    object Init : ScreenerActivityState()
    /**
     * Carries a ScreenerActivityLoadingState to say which operation is pending.
     */
    data class IsLoading(val loadingState: ScreenerActivityLoadingState): ScreenerActivityState()
    data class ReceiveError(val error: Exception) : ScreenerActivityState()
    data class SubmittedEligibility(val eligibility: Int) : ScreenerActivityState()
    data class GotScreener(val screener: QuestionDomain) : ScreenerActivityState()
    data class NoScreeners(val empty: Boolean) : ScreenerActivityState()
}

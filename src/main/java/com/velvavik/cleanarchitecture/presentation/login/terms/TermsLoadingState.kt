/*
 * Loading phases carried by TermsActivityState.IsLoading, ending with None.
 */
package com.velvavik.cleanarchitecture.presentation.login.terms

enum class TermsLoadingState {
    CreatingUser,
    Authorising,
    GettingRefreshTokens,
    Loading,
    None
}

/*
 * Closed set of state values, each carrying its own payload; because the class is sealed, a when
 * over them can list every case without an else.
 */
package com.velvavik.cleanarchitecture.presentation.login.terms

sealed class TermsActivityState {

    /**
     * Single shared instance, so it compares by identity.
     */
    object Init : TermsActivityState()

    /**Is Loading  */
    data class IsLoading(val loadingState: TermsLoadingState) : TermsActivityState()
    data class ShowToast(val message : String) : TermsActivityState()
    data class CreateUser(val success: Boolean) : TermsActivityState()
    data class Authorise(val grantToken: String) : TermsActivityState()
    data class RefreshTokens(val success: Boolean) : TermsActivityState()

    /**Error  */
    data class ErrorTerms(val rawResponse: Exception) : TermsActivityState()

}

/*
 * Closed set of login states shaped like TermsActivityState: a singleton Init, an IsLoading
 * wrapper around LoginLoadingState, several Boolean result variants and an error.
 */
package com.velvavik.cleanarchitecture.presentation.login.viewmodel

import com.velvavik.cleanarchitecture.domain.entities.ThirdPartyAuthDomain
import com.velvavik.model.database.User
import com.velvavik.model.social.LoginHelper

sealed class LoginActivityState {

    object Init : LoginActivityState()

    /**Is Loading  */
    data class IsLoading(val loadingState: LoginLoadingState) : LoginActivityState()
    data class ShowToast(val message : String) : LoginActivityState()
    data class UserToken(val success: Boolean) : LoginActivityState()
    data class TokenVerification(val success: Boolean) : LoginActivityState()
    data class TokenRefresh(val success: Boolean) : LoginActivityState()
    /**
     * Holds a LoginHelper, so equality of this data class defers to LoginHelper's own equals.
     */
    data class GotFacebookGraphUser(val loginHelper: LoginHelper) : LoginActivityState()
    data class AuthorisingWithThirdParty(val thirdPartyAuth: ThirdPartyAuthDomain) : LoginActivityState()
    data class SuccessLogin(val success: Boolean) : LoginActivityState()
    data class SuccessUser(val user: User) : LoginActivityState()

    /**Error  */
    data class ErrorLogin(val rawResponse: Exception) : LoginActivityState()

}

/*
 * Loading phases carried by LoginActivityState.IsLoading; declaration order fixes each constant's
 * ordinal.
 */
package com.velvavik.cleanarchitecture.presentation.login.viewmodel

enum class LoginLoadingState {
    AuthorisingWithFacebook,
    AuthorisingWithGoogle,
    Login,
    GettingToken,
    TokenVerification,
    TokenRefresh,
    GettingUser,
    ZendeskAuth,
    None
}

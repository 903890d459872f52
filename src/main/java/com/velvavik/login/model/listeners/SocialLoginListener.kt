/*
 * Callbacks the social login screen uses to report presses and Google sign-in results.
 */
package com.velvavik.login.model.listeners

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

interface SocialLoginListener {
    fun didPressForgottenPassword()
    fun didPressSignInWithFacebook()
    fun didSignInWithGoogle(account: GoogleSignInAccount)
    fun socialLoginDidFail(error: String)
}

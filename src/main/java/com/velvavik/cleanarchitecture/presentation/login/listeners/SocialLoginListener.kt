/*
 * Callbacks for Facebook and Google sign-in, forgotten-password taps, and reporting social login
 * failures as text.
 */
package com.velvavik.cleanarchitecture.presentation.login.listeners

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

interface SocialLoginListener {
    fun didPressSignInWithFacebook()
    fun didSignInWithGoogle(account: GoogleSignInAccount)
    fun didPressForgottenPassword()
    fun socialLoginDidFail(error: String)
}

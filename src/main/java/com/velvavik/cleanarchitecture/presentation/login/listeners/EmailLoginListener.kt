/*
 * Callbacks a login screen fires when the user taps login or register.
 */
package com.velvavik.cleanarchitecture.presentation.login.listeners

interface EmailLoginListener {
    fun didPressLogin(email: String, password: String)
    fun didPressRegister()
}

/*
 * Callbacks the email login screen uses to report its button presses.
 */
package com.velvavik.login.model.listeners

interface EmailLoginListener {
    fun didPressLogin(email: String, password: String)
    fun didPressRegister()
}

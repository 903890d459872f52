/*
 * Callbacks a host implements to receive the validation screen's two button presses.
 */
package com.velvavik.main.email.listener

import com.velvavik.main.email.enums.ValidationSuccess

interface DeepLinkEmailValidationListener {
    fun didPressActionButton(validationSuccess: ValidationSuccess)
    fun didPressCancelButton()
}

/*
 * Callbacks for the validation-email prompt: the send and later presses, and the send result.
 */
package com.velvavik.main.email.listener

import com.velvavik.model.network.NetworkError

interface SendValidationEmailListener {
    fun didPressSendEmailButton()
    fun didPressLaterButton()
    fun didSendEmail(error: NetworkError?)
}

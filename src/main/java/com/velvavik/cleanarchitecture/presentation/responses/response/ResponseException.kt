/*
 * Exception carrying only a message; it fits ReceiveError, which accepts any Exception.
 */
package com.velvavik.cleanarchitecture.presentation.responses.response

class ResponseException(message: String) : Exception(message)

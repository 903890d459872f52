package com.velvavik.cleanarchitecture.data.network.mapping.login

/**
 * The email and password typed on the login screen, sent as form fields to oauth/authorise.
 */
data class LoginRequest(
    val email: String,
    val password: String
)

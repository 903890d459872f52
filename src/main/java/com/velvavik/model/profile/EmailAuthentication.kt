package com.velvavik.model.profile

/**
 * An email address and password, with the Email auth type passed to the base class.
 */
class EmailAuthentication(val email: String, val password: String): Authentication(AuthType.Email) {
}

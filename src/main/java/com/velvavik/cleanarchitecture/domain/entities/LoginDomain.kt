/*
 * Mutable domain record holding a user id, name, email and token.
 */
package com.velvavik.cleanarchitecture.domain.entities

data class LoginDomain (
     var id: Int,
     var name: String,
     var email: String,
     var token: String
)

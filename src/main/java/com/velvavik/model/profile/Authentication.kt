/*
 * Open base type that carries only the sign-in method behind a credential.
 */
package com.velvavik.model.profile

open class Authentication(val authType: AuthType)

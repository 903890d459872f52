/*
 * Lists the three sign-in methods a profile can be created with.
 */
package com.velvavik.model.profile

enum class AuthType {
    Email,
    Facebook,
    Google
}

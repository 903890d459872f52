/*
 * Social sign-in credential that holds a provider identifier and token along with the auth type.
 */
package com.velvavik.model.profile

class SocialAuthentication(val identifier: String, val token: String, private val socialAuthType: AuthType): Authentication(socialAuthType) {
}

/*
 * Serializable holder for sign-up form data, which the companion factory can prefill from a social
 * login. Every string field starts empty, socialToken starts null, and authType defaults to Email
 * until it is overwritten.
 */
package com.velvavik.model.profile

import com.velvavik.model.social.LoginHelper

import java.io.Serializable

class ProfileSetup : Serializable {
    var socialToken: String? = null
    var authType: AuthType = AuthType.Email
    var firstName: String = ""
    var lastName: String = ""
    var sex: String = ""
    var birthday: String = ""
    var city: String = ""
    var country: String = ""
    var state: String = ""
    var panel: String = ""
    var email: String = ""
    var password: String = ""
    var username: String = ""
    var verifyPassword: String = ""

    companion object {
        /**
         * Copies only the identity fields from the helper, so sex, birthday, location, panel and
         * both password fields keep their empty defaults.
         */
        fun createFromLoginHelper(loginHelper: LoginHelper): ProfileSetup {
            val profileSetup = ProfileSetup()
            profileSetup.run {
                authType = loginHelper.authType
                socialToken = loginHelper.token
                username = loginHelper.username
                firstName = loginHelper.firstName
                lastName = loginHelper.lastName
                email = loginHelper.email
            }
            return profileSetup
        }
    }
}

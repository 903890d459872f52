/*
 * Gathers the name, email, username, token and password used to sign in, whether by email, Google,
 * Facebook or a saved profile setup, and lets that bundle travel between Android components as a
 * Parcelable. The getFor factories map each source onto the same fields and fill absent values
 * with empty strings. CREATOR rebuilds an instance by reading the strings back in the exact order
 * writeToParcel wrote them.
 */
package com.velvavik.model.social

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.velvavik.model.facebook.FacebookUser
import com.velvavik.model.profile.AuthType
import com.velvavik.model.profile.ProfileSetup

class LoginHelper(
        var authType: AuthType = AuthType.Email,
        var firstName: String = "",
        var lastName: String = "",
        var email: String = "",
        var username: String = "",
        var token: String = "",
        var password: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the contract with createFromParcel, so adding or moving a field
     * means changing both. authType is written as its enum name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(authType.name)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(email)
        out.writeString(username)
        out.writeString(token)
        out.writeString(password)
    }

    companion object {
        /**
         * Email sign-in reuses the email as the username and keeps the default Email authType.
         */
        fun getFor(email: String, password: String) : LoginHelper {
            return LoginHelper(
                    username =  email,
                    email = email,
                    password = password
            )
        }

        /**
         * A null socialToken becomes an empty string.
         */
        fun getFor(profile: ProfileSetup): LoginHelper {
            return LoginHelper(
                    authType = profile.authType,
                    firstName = profile.firstName,
                    lastName = profile.lastName,
                    username = profile.username,
                    email = profile.email,
                    token = profile.socialToken ?: "",
                    password = profile.password
            )
        }

        /**
         * The Google account id serves as the username, and any missing field is stored as an
         * empty string.
         */
        fun getFor(googleUser: GoogleSignInAccount): LoginHelper {
            return LoginHelper(
                    authType = AuthType.Google,
                    firstName = googleUser.givenName ?: "",
                    lastName = googleUser.familyName ?: "",
                    email = googleUser.email ?: "",
                    username = googleUser.id ?: "",
                    token = googleUser.idToken ?: ""
            )
        }

        fun getFor(facebookUser: FacebookUser): LoginHelper {
            return LoginHelper(
                    authType = AuthType.Facebook,
                    firstName = facebookUser.firstName,
                    lastName = facebookUser.lastName,
                    email = facebookUser.email,
                    username = facebookUser.id,
                    token = facebookUser.token
            )
        }

        /**
         * Fills fixed Facebook values and leaves the password empty.
         */
        fun testLoginHelper(): LoginHelper {
            val loginHelper = LoginHelper()
            loginHelper.authType = AuthType.Facebook
            loginHelper.token = "token"
            loginHelper.username = "loginHelper.username"
            loginHelper.firstName = "loginHelper.firstName"
            loginHelper.lastName = "loginHelper.lastName"
            loginHelper.email = "test.user@mail.example"
            return loginHelper
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginHelper> {
            override fun createFromParcel(parcel: Parcel): LoginHelper {
                // Each string was written non-null, so every read is expected to return a value.
                // An unknown authType name makes valueOf throw.
                return LoginHelper(AuthType.valueOf(parcel.readString()!!), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<LoginHelper?> {
                return arrayOfNulls(size)
            }
        }
    }
}

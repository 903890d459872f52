/*
 * Holds a user's token and profile fields as a Parcelable so it can be passed in a Bundle or
 * Intent. The companion reads the current Facebook access token, and parseFacebookInfo copies
 * profile fields from a JSON object.
 */
package com.velvavik.model.facebook

import android.os.Parcelable
import com.facebook.AccessToken
import kotlinx.android.parcel.Parcelize
import org.json.JSONException
import org.json.JSONObject

@Parcelize
class ThirdPartyUser(
		var token: String = "",
		var id: String = "",
		var username: String = "",
		var firstName: String = "",
		var lastName: String = "",
		var email: String = ""): Parcelable {

    companion object {
        /**
         * Falls back to an empty string when no Facebook access token is current.
         */
        val facebookToken: String
                get() = if (AccessToken.getCurrentAccessToken() != null) {
                    AccessToken.getCurrentAccessToken().token
                } else ""
    }

    fun parseFacebookInfo(`object`: JSONObject?) {
        try {
            if (`object` != null) {
                // A field changes only when its key holds a non-null value, so earlier values
                // otherwise stay; username copies id.
                if (!`object`.isNull("id")) {
                    id = `object`.getString("id")
                    username = `object`.getString("id")
                }
                if (!`object`.isNull("first_name")) {
                    firstName = `object`.getString("first_name")
                }
                if (!`object`.isNull("last_name")) {
                    lastName = `object`.getString("last_name")
                }
                if (!`object`.isNull("email")) {
                    email = `object`.getString("email")
                }
            }
        } catch (e: JSONException) {
        }

    }

}

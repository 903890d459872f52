/*
 * Holds a Facebook user's token, id, names and email as mutable strings that default to empty.
 * parseUserData copies fields from a JSON object, and the Parcelable pair writes and reads the
 * five strings in one fixed order. getFacebookToken reads the SDK's current access token, giving
 * an empty string when none is set.
 */
package com.velvavik.model.facebook

import android.os.Parcel
import android.os.Parcelable
import com.facebook.AccessToken
import org.json.JSONException
import org.json.JSONObject

class FacebookUser constructor(var token : String = "", var id : String = "", var firstName: String = "", var lastName: String = "", var email: String = "") : Parcelable {

    companion object {
        fun getFacebookToken() : String {
            return if (AccessToken.getCurrentAccessToken() != null){
                AccessToken.getCurrentAccessToken()!!.token
            } else {
                ""
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FacebookUser> = object : Parcelable.Creator<FacebookUser> {

            override fun createFromParcel(source: Parcel): FacebookUser {
                // Must read in the order writeToParcel writes: token, id, firstName, lastName,
                // email.
                return FacebookUser(source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!)
            }
            override fun newArray(size: Int): Array<FacebookUser?> {
                return arrayOfNulls<FacebookUser>(size)
            }
        }
    }

    /**
     * Only keys that are present and non-null overwrite fields, so missing keys keep earlier
     * values; a null object changes nothing, and a JSONException stops parsing while keeping
     * fields already set.
     */
    fun parseUserData(jsonObject: JSONObject?) {
        try {
            if (jsonObject != null){
                if (!jsonObject.isNull("id")){
                    this.id = jsonObject.getString("id")
                }

                if (!jsonObject.isNull("first_name")){
                    this.firstName = jsonObject.getString("first_name")
                }

                if (!jsonObject.isNull("last_name")){
                    this.lastName = jsonObject.getString("last_name")
                }

                if (!jsonObject.isNull("email")){
                    this.email = jsonObject.getString("email")
                }
            }
        } catch (ignored: JSONException) {

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the format createFromParcel relies on; flags are unused.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(id)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(email)
    }
}

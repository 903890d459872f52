/*
 * Holds editable profile details attached to a response. It writes them to a Parcel as five
 * strings in a fixed order, which the Parcel constructor reads back in the same order.
 */
package com.velvavik.model.domain.entities

import android.os.Parcel
import android.os.Parcelable

class CommunityResponseAdditionalData(
        var name: String = "",
        var age: String = "",
        var location: String? = null,
        var userId: String = "",
        var gender: String = ""
) : Parcelable {
    /**
     * Only location may come back null. The other four reads assert non-null, which holds as long
     * as writeToParcel wrote them from their non-null properties.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(age)
        out.writeString(location)
        out.writeString(userId)
        out.writeString(gender)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommunityResponseAdditionalData> {
        override fun createFromParcel(parcel: Parcel): CommunityResponseAdditionalData {
            return CommunityResponseAdditionalData(parcel)
        }

        override fun newArray(size: Int): Array<CommunityResponseAdditionalData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Represents one video response to a question and parcels itself field by field. Optional
 * additional data is nested in the same Parcel after a presence flag. CommunityQuestionResponse
 * writes and reads these objects inline inside its own list encoding.
 */
package com.velvavik.model.domain.entities

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class CommunityResponse(
        val id: Int,
        val questionId: Int,
        val dateCreated: Date? = null,
        val videoPath: String = "",
        val thumbPath: String = "",
        val userLocation: String = "",
        val additionalData: CommunityResponseAdditionalData? = null
) : Parcelable {
    /**
     * Read order mirrors writeToParcel. A 0 flag yields null additional data; otherwise the nested
     * object consumes the next five strings.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readSerializable() as Date?,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else CommunityResponseAdditionalData.createFromParcel(parcel)) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(questionId)
        out.writeSerializable(dateCreated)
        out.writeString(videoPath)
        out.writeString(thumbPath)
        out.writeString(userLocation)
        // The flag is needed because the nested reader cannot tell an absent object from data.
        if (additionalData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            additionalData.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommunityResponse> {
        override fun createFromParcel(parcel: Parcel): CommunityResponse {
            return CommunityResponse(parcel)
        }

        override fun newArray(size: Int): Array<CommunityResponse?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries a question together with its responses across Android Parcels. writeToParcel and the
 * Parcel constructor must handle the fields in the same order. The responses list is written as a
 * presence flag, then a count, then each CommunityResponse through its own writeToParcel, and it
 * is read back through CommunityResponse.createFromParcel. The CREATOR companion is what the
 * framework uses to rebuild instances.
 */
package com.velvavik.model.domain.entities

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class CommunityQuestionResponse(
        val id: Int,
        val identifier: String,
        val active: Date? = null,
        val created: Date? = null,
        val questionInfo: String = "",
        val icon: String = "",
        val question: String = "",
        val questionType: String = "",
        val responsesCount: Int = 0,
        val responses: List<CommunityResponse>?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. The non-null assertions on the
     * string reads throw if the Parcel holds a null string at that position.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            // presence flag, then the element count followed by each response
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { CommunityResponse.createFromParcel(parcel) }) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(identifier)
        out.writeSerializable(active)
        out.writeSerializable(created)
        out.writeString(questionInfo)
        out.writeString(icon)
        out.writeString(question)
        out.writeString(questionType)
        out.writeInt(responsesCount)
        // A flag of 0 marks a null list and 1 a present one, so an empty list still round-trips as
        // empty: it is written as 1 then 0, with no elements after.
        if (responses == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(responses.size)
            for (response in responses) {
                response.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommunityQuestionResponse> {
        override fun createFromParcel(parcel: Parcel): CommunityQuestionResponse {
            return CommunityQuestionResponse(parcel)
        }

        override fun newArray(size: Int): Array<CommunityQuestionResponse?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a city, region and country and makes them Parcelable; writeToParcel writes the three
 * strings and Creator reads them back in that same order.
 */
package com.velvavik.model.location

import android.os.Parcel
import android.os.Parcelable

class MyLocation(val city: String, val region: String, val country: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(city)
        out.writeString(region)
        out.writeString(country)
    }

    class Creator : Parcelable.Creator<MyLocation> {
        /**
         * The reads must follow the write order city, region, country; the !! makes a null string
         * throw instead of building a location with a missing field.
         */
        override fun createFromParcel(parcel: Parcel): MyLocation {
            return MyLocation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MyLocation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyLocation> = Creator()
    }
}

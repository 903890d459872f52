/*
 * Holds the nested profile block of a user response, with each property bound to its JSON key
 * through Gson's SerializedName, so Kotlin names such as gender can differ from wire names such as
 * sex.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.user

import com.google.gson.annotations.SerializedName

/**
 * Nullable types mark keys the payload may leave null or omit; ethnicity is Any?, so Gson yields a
 * String, Double, Boolean, list or map depending on the JSON value.
 */
data class Profile(
    @SerializedName("first_name") var firstName: String,
    @SerializedName("last_name") var lastName: String,
    @SerializedName("birthday_date_formatted") var birthday: String,
    @SerializedName("hometown_location_city") var city: String?,
    @SerializedName("hometown_location_state") var state: String?,
    @SerializedName("hometown_location_country") var country: String?,
    @SerializedName("sex") var gender: String,
    @SerializedName("relationship_status") var relationship: String?,
    @SerializedName("residential_status") var residential: String?,
    @SerializedName("occupation") var occupation: String?,
    @SerializedName("no_of_children") var numberOfChildren: Int,
    @SerializedName("income") var income: String?,
    @SerializedName("ethnicity") var ethnicity: Any?,
    @SerializedName("hispanic") var hispanicOrigin: String?
)

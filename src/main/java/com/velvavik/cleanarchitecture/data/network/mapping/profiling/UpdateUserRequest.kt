/*
 * Holds a user's email and profile fields for an update call and renders them as a form-urlencoded
 * string. fromUserDomain copies a UserDomain into these flat fields, turning the birthday and the
 * child count into text. toString then writes each field as a key=value pair under a profile[...]
 * key, URL-encodes the values, and repeats the ethnicity key once per group.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.profiling

import com.google.gson.annotations.SerializedName
import com.velvavik.cleanarchitecture.domain.entities.UserDomain
import com.velvavik.model.domain.entities.EthnicGroup
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The SerializedName keys match the keys that toString writes by hand, so renaming one means
 * changing it in both places.
 */
class UpdateUserRequest(
        // Auth
        @SerializedName("email")
        var email: String,

        // Profile
        @SerializedName("profile[first_name]")
        var firstName: String,
        @SerializedName("profile[last_name]")
        var lastName: String,
        @SerializedName("profile[sex]")
        var sex: String,
        @SerializedName("profile[birthday_date_formatted]")
        var birthday: String,
        @SerializedName("profile[hometown_location_city]")
        var city: String?,
        @SerializedName("profile[hometown_location_state]")
        var state: String?,
        @SerializedName("profile[hometown_location_country]")
        var country: String?,

        @SerializedName("profile[relationship_status]")
        var relationship: String?,

        @SerializedName("profile[occupation]")
        var occupation: String?,

        @SerializedName("profile[residential_status]")
        var residential: String?,

        @SerializedName("profile[no_of_children]")
        var children: String?,

        @SerializedName("profile[income]")
        var income: String?,

        @SerializedName("profile[ethnicity][]")
        var ethnicGroup: List<EthnicGroup>?

) {

    companion object {
        fun fromUserDomain(userDomain: UserDomain):  UpdateUserRequest {
            // Formats the date in the default time zone, so 5 March 1990 becomes "1990-03-05"; the
            // fixed locale keeps the output from depending on the device locale.
            val dateFormatted = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(userDomain.birthday)


            // The arguments are positional and must follow the constructor order: gender fills
            // sex, and numberOfChildren is passed as its string form.
            return UpdateUserRequest(
                // Auth
                userDomain.email,
                // Profile
                userDomain.firstName,
                userDomain.lastName,
                userDomain.gender,
                dateFormatted,
                userDomain.city,
                userDomain.state,
                userDomain.country,
                userDomain.relationship,
                userDomain.occupation,
                userDomain.residential,
                userDomain.numberOfChildren.toString(),
                userDomain.income,
                userDomain.ethnicGroup
            )
        }
    }

    /**
     * Keys are appended raw, brackets included, and only the values are URL-encoded, with spaces
     * becoming +, so a firstName of "Ana Maria" yields profile[first_name]=Ana+Maria.
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("email=" + URLEncoder.encode(email, "utf-8"))
        stringBuilder.append("&profile[first_name]=" + formValue(firstName))
        stringBuilder.append("&profile[last_name]=" + formValue(lastName))
        stringBuilder.append("&profile[sex]=" + formValue(sex))
        stringBuilder.append("&profile[birthday_date_formatted]=" + formValue(birthday))

        // Nullable fields are always sent, so a null city is sent as the literal text null, not as
        // an empty value.
        stringBuilder.append("&profile[hometown_location_city]=" + formValue(city))
        stringBuilder.append("&profile[hometown_location_state]=" + formValue(state))
        stringBuilder.append("&profile[hometown_location_country]=" + formValue(country))

        stringBuilder.append("&profile[relationship_status]=" + formValue(relationship))

        stringBuilder.append("&profile[occupation]=" + formValue(occupation))

        stringBuilder.append("&profile[residential_status]=" + formValue(residential))

        stringBuilder.append("&profile[no_of_children]=" + formValue(children))

        stringBuilder.append("&profile[income]=" + formValue(income))

        // A null or empty list adds no ethnicity pairs, and two groups add the
        // profile[ethnicity][] key twice, in list order.
        ethnicGroup?.let { it.forEach { item ->
            stringBuilder.append("&profile[ethnicity][]=" + formValue(item.ethnicity))
        } }

        return stringBuilder.toString()

    }

    /**
     * Calling toString on a null String? gives "null", which passes through encoding unchanged;
     * UTF-8 turns non-ASCII characters into %XX bytes, so é becomes %C3%A9.
     */
    private fun formValue(value: String?): String =
            URLEncoder.encode(value.toString(), "utf-8")
}

/*
 * UserDomain holds a user's account and profile values and is built either from a network
 * UserResponse or from a stored User. Panel lookups match the user's locale against panels read
 * from the shared DatabaseController on every access. An edited instance can be checked against
 * the original to detect changes to profile fields or the ethnic group list.
 */
package com.velvavik.cleanarchitecture.domain.entities

import com.velvavik.cleanarchitecture.data.network.mapping.user.UserResponse
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Panel
import com.velvavik.model.database.User
import com.velvavik.model.domain.entities.EthnicGroup
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class UserDomain(
        var identifier: Long,
        var username: String,
        var secureIdentifier: String,
        var email: String,
        var deviceToken: String,
        var acceptedResponses: Int,
        var isAllowCashOut: Boolean,
        var balance: String,
        var birthday: Date,
        var city: String,
        var country: String,
        var gender: String,
        var numberOfChildren: Int,
        var occupation: String,
        var responseScore: Int?,
        var firstName: String,
        var lastName: String,
        var relationship: String,
        var residential: String,
        var state: String,
        var income: String,
        var ethnicity: String?,
        var locale: String,
        var panelIdentifier: Long,
        var ethnicGroup: List<EthnicGroup>?) {

    /**
     * Scans every panel on each read and returns the first whose locale equals this user's locale,
     * or null if none matches. Nothing is cached, so it reflects the controller's current panels.
     */
    val panel: Panel?
        get() {
            for (panel in DatabaseController.sharedController().getPanels()) {
                if (panel.locale == locale) return panel
            }
            return null
        }

    /**
     * Delegates to the controller's getPanelForLocal with this locale and is evaluated again on
     * each access.
     */
    val userPanel: Panel?
        get() = DatabaseController.sharedController().getPanelForLocal(locale)

    val userPanelCountry: Panel.Country
        get() {
            // Copying the property into a local value lets the null check smart-cast it, which a
            // custom getter does not allow.
            val userPanel = userPanel
            return if (userPanel != null) {
                userPanel.country
            } else {
                // With no resolved panel, callers get Panel.Country.None instead of null.
                Panel.Country.None
            }
        }

    fun hasProfileChanges(updatedUser: UserDomain): Boolean {
        println("P_TAG: ${updatedUser.relationship} - $relationship - ${updatedUser.relationship != relationship}")
        // Compares eleven fields: country, state, locale, ethnicity and the ethnic group list are
        // not checked here. Birthday is compared as Date equality, so two dates a millisecond
        // apart count as a change.
        return updatedUser.firstName != firstName
                || updatedUser.lastName != lastName
                || updatedUser.email != email
                || updatedUser.birthday != birthday
                || updatedUser.gender != gender
                || updatedUser.relationship != relationship
                || updatedUser.occupation != occupation
                || updatedUser.residential != residential
                || updatedUser.income != income
                || updatedUser.numberOfChildren != numberOfChildren
                || updatedUser.city != city
    }

    fun hasEthnicityChanges(updatedUser: UserDomain): Boolean {
        // Compares the ethnicity values of both lists in order. Null against null gives false,
        // null against an empty list gives true, and a reordered list counts as a change.
        return ethnicGroup?.map { it.ethnicity } != updatedUser.ethnicGroup?.map { it.ethnicity }
    }

    /**
     * The new instance receives the same birthday Date and ethnicGroup list references, so
     * mutating those objects affects both users. Reassigning a field of the copy does not affect
     * the original.
     */
    fun duplicate() = UserDomain(identifier, username, secureIdentifier, email, deviceToken, acceptedResponses, isAllowCashOut, balance, birthday,
            city, country, gender, numberOfChildren, occupation, responseScore, firstName, lastName, relationship, residential, state, income, ethnicity, locale, panelIdentifier, ethnicGroup)

    companion object {
        // Throws when the profile birthday does not start with a yyyy-MM-dd date.
        @Throws(ParseException::class)
        fun mapFromDTO(userResponse: UserResponse): UserDomain {
            // Stays 0 when no date is produced, which yields Date(0), the epoch.
            var birthday: Long = 0
            // Locale.ENGLISH fixes the format's locale rather than the device's. Parsing still
            // uses the default time zone.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val date = dateFormat.parse(userResponse.profile.birthday)
            if (date != null) {
                // Date.time is in milliseconds, so this adds 43,200,000 ms (12 hours) to the
                // parsed local midnight; "1990-05-01" becomes 12:00 in the device time
                // zone.
                birthday = date.time + 43200 * 1000L
            }
            // Stays 0 when no panel's locale matches the response locale.
            var panelIdentifier = 0L
            // Uses the same locale-equality rule as the panel getter, taking the first match.
            val panel = DatabaseController.sharedController().getPanels().firstOrNull { it.locale == userResponse.locale }
            if (panel != null) {
                panelIdentifier = panel.identifier
            }

            // Null profile strings become empty strings, ethnicity is set to "" and ethnicGroup to
            // null. Two users mapped this way therefore report no ethnicity change to each other.
            return UserDomain(identifier = userResponse.identifier,
                    username = userResponse.username,
                    secureIdentifier = userResponse.secureIdentifier,
                    email = userResponse.email,
                    deviceToken = userResponse.deviceToken,
                    acceptedResponses = userResponse.acceptedResponses,
                    isAllowCashOut = userResponse.isAllowCashOut,
                    balance = userResponse.balance,
                    birthday = Date(birthday),
                    city = userResponse.profile.city ?: "",
                    country = userResponse.profile.country ?: "",
                    gender = userResponse.profile.gender,
                    numberOfChildren = userResponse.profile.numberOfChildren,
                    occupation = userResponse.profile.occupation ?: "",
                    responseScore = userResponse.responseScore,
                    firstName = userResponse.profile.firstName,
                    lastName = userResponse.profile.lastName,
                    relationship = userResponse.profile.relationship ?: "",
                    residential = userResponse.profile.residential ?: "",
                    state = userResponse.profile.state ?: "",
                    income = userResponse.profile.income ?: "",
                    ethnicity = "",
                    locale = userResponse.locale,
                    panelIdentifier = panelIdentifier,
                    ethnicGroup = null)
        }

        // The stored birthday is passed to Date as epoch milliseconds without the 12-hour shift
        // applied in mapFromDTO. The stored ethnicity is kept, but ethnicGroup is left null.
        fun mapFromUser(user: User): UserDomain =
                UserDomain(identifier = user.identifier,
                        username = user.username,
                        secureIdentifier = user.secureIdentifier,
                        email = user.email,
                        deviceToken = user.deviceToken,
                        acceptedResponses = user.acceptedResponses,
                        isAllowCashOut = user.isAllowCashout,
                        balance = user.balance,
                        birthday = Date(user.birthday),
                        city = user.city,
                        country = user.country,
                        gender = user.gender,
                        numberOfChildren = user.numberOfChildren,
                        occupation = user.occupation,
                        responseScore = user.responseScore,
                        firstName = user.firstName,
                        lastName = user.lastName,
                        relationship = user.relationship,
                        residential = user.residential,
                        state = user.state,
                        income = user.income,
                        ethnicity = user.ethnicity,
                        locale = user.locale,
                        panelIdentifier = user.panelIdentifier,
                        ethnicGroup = null)
    }
}

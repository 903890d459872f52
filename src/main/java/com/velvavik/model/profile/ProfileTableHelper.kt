/*
 * Builds the rows of a profile form table, one factory method per field, each returning a Row
 * model configured with its title, placeholder, options and current value. Labels come from string
 * resources, from Firebase Remote Config values read at call time, or from hard-coded text. Picker
 * options come from resource arrays, a view model helper or the database. Tap-driven rows forward
 * taps to callbacks supplied by the caller. The methods keep no state between calls, so they can
 * be called in any order.
 */
package com.velvavik.model.profile

import android.content.Context
import android.content.res.Resources
import android.text.format.DateFormat

import com.velvavik.R
import com.velvavik.cleanarchitecture.presentation.settings.viewmodel.ProfileViewModel
import com.velvavik.core.table.model.Row
import com.velvavik.core.table.model.RowAction
import com.velvavik.core.table.model.RowDate
import com.velvavik.core.table.model.RowField
import com.velvavik.core.table.model.RowHeader
import com.velvavik.core.table.model.RowHint
import com.velvavik.core.table.model.RowLabel
import com.velvavik.core.table.model.RowPassword
import com.velvavik.core.table.model.RowPicker
import com.velvavik.core.table.model.RowSearch
import com.velvavik.core.table.model.RowText
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.firebase.FBRemoteConfig

import java.util.Calendar
import java.util.Date

/**
 * context is used only for the locale-dependent date formatter in getDobRow; every other text
 * lookup goes through resources.
 */
class ProfileTableHelper(val context: Context, val resources: Resources) {

    companion object

    /**
     * The percentage becomes the tag unchanged, so 75 becomes "75%"; nothing limits it to the
     * range 0–100.
     */
    fun getProfileHeaderRow(userProfileCompletePercentage: Int): RowHeader {
        return RowHeader(
            title = FBRemoteConfig.editProfileHeaderTitle,
            body = FBRemoteConfig.editProfileHeaderBody,
            tag = "${userProfileCompletePercentage}%"
        )
    }

    fun getTitleRow(): RowLabel {
        return RowLabel("Welcome to Influence, please tell us a little about yourself.")
    }

    fun getFirstNameRow(value: String = ""): RowField {
        return RowField(
            title = resources.getString(R.string.first_name),
            placeholder = "Enter first name",
            fieldType = RowField.FieldType.TEXT,
            value = value
        )
    }

    fun getLastNameRow(value: String = ""): RowField {
        return RowField(
            title = resources.getString(R.string.last_name),
            placeholder = "Enter last name",
            fieldType = RowField.FieldType.TEXT,
            value = value
        )
    }

    fun getEmailRow(value: String = ""): RowField {
        return RowField(
            title = resources.getString(R.string.email_address),
            placeholder = "Enter email address",
            fieldType = RowField.FieldType.EMAIL,
            value = value
        )
    }

    /**
     * Read-only variant that shows the address and passes taps to onTap; its label comes from
     * ProfileInfo rather than a string resource.
     */
    fun getUneditableEmailRow(value: String = "", onTap: () -> Unit): RowText {
        return RowText(
            title = ProfileInfo.Email.value,
            value = value,
            action = onTap
        )
    }

    fun getHintRow(type: RowHint.HintType): Row {
        // The when expression covers every HintType without an else branch, and the branches
        // differ only in which remote-config email message becomes the title.
        return when (type) {
            RowHint.HintType.SUGGESTION -> {
                RowHint(
                    title = FBRemoteConfig.emailHintSuggestionMessage,
                    hintType = type
                )
            }
            RowHint.HintType.WARNING -> {
                RowHint(
                    title = FBRemoteConfig.emailHintWarningMessage,
                    hintType = type
                )
            }
            RowHint.HintType.ERROR -> {
                RowHint(
                    title = FBRemoteConfig.emailHintErrorMessage,
                    hintType = type
                )
            }
        }
    }

    fun getPasswordRow(value: String = ""): RowPassword {
        return RowPassword(
            title = resources.getString(R.string.password),
            placeholder = "Enter Password",
            value = value
        )
    }

    /**
     * Both calendars count back from today: maxDate 110 years and minDate 16 years. The social
     * picker offers birth dates from 110 years back up to 16 years back. Only the day's year changes.
     */
    fun getDobRow(social: Boolean = false, defaultToAdult: Boolean = false, value: Date? = null): RowDate {
        // Calendar is lenient by default, so on 29 February a target year without that date rolls
        // over to 1 March. For a leap year Y, Y−110 is never a leap year, so on that date this
        // rollover always happens.
        val maxDate = Calendar.getInstance()
        maxDate.set(Calendar.YEAR, maxDate.get(Calendar.YEAR) - 110)

        val minDate = Calendar.getInstance()
        // Sixteen years back is the latest allowed birth date, so it serves both as the social
        // row's upper bound and as the adult default below.
        minDate.set((Calendar.YEAR), minDate.get(Calendar.YEAR) - 16)

        // The row's maxDate receives the 16-year calendar and its minDate the 110-year one. This
        // row sets no value, so value and defaultToAdult have no effect here.
        if (social)
            return RowDate(
                title = resources.getString(R.string.date_of_birth_social),
                placeholder = "Select date of birth",
                formatter = DateFormat.getDateFormat(context),
                maxDate = minDate.time,
                minDate = maxDate.time
            )

        // Non-social rows get no date bounds. defaultToAdult preselects exactly 16 years before
        // now and overrides any value passed; otherwise value is used and may be null.
        val selectedDate = if (defaultToAdult) minDate.time else value
        return RowDate(
            title = resources.getString(R.string.date_of_birth),
            placeholder = "Select date of birth",
            formatter = DateFormat.getDateFormat(context),
            value = selectedDate
        )
    }

    fun getGenderRow(social: Boolean = false, value: String = ""): RowPicker {
        // The social and standard gender rows share the placeholder and options and differ only in
        // the title resource.
        if (social) {
            return RowPicker(
                title = resources.getString(R.string.gender_social),
                placeholder = "Select gender",
                values = resources.getStringArray(R.array.gender_array),
                value = value
            )
        }

        return RowPicker(
            title = resources.getString(R.string.gender),
            placeholder = "Select gender",
            values = resources.getStringArray(R.array.gender_array),
            value = value
        )
    }

    /**
     * For this picker and the occupation, residential status and children pickers, title and
     * placeholder are read from remote config on every call.
     */
    fun getRelationshipStatusRow(value: String = ""): RowPicker {
        return RowPicker(
            title = FBRemoteConfig.editProfileRelationshipStatusTitle,
            placeholder = FBRemoteConfig.editProfileRelationshipStatusPlaceholder,
            values = resources.getStringArray(R.array.relationship_statuses_array),
            value = value
        )
    }

    fun getOccupationRow(value: String = ""): RowPicker {
        return RowPicker(
            title = FBRemoteConfig.editProfileOccupationTitle,
            placeholder = FBRemoteConfig.editProfileOccupationPlaceholder,
            values = resources.getStringArray(R.array.occupations_array),
            value = value
        )
    }

    fun getResidentialStatusRow(value: String = ""): RowPicker {
        return RowPicker(
            title = FBRemoteConfig.editProfileResidentialStatusTitle,
            placeholder = FBRemoteConfig.editProfileResidentialStatusPlaceholder,
            values = resources.getStringArray(R.array.residential_statuses_array),
            value = value
        )
    }

    /**
     * Income options come from ProfileViewModel rather than a resource array, so that helper sets
     * their order and wording.
     */
    fun getHouseholdIncomeRow(value: String = ""): RowPicker {
        return RowPicker(
            title = FBRemoteConfig.editProfileIncomeTitle,
            placeholder = FBRemoteConfig.editProfileIncomePlaceholder,
            values = ProfileViewModel.getHouseHoldIncomeOptions(resources),
            value = value
        )
    }

    /**
     * Ethnicity is not picked inline: the row only displays value and hands taps to onTap, where
     * any selection happens.
     */
    fun getEthnicityRow(value: String = "", onTap: () -> Unit): RowText {
        return RowText(
            title = FBRemoteConfig.editProfileEthnicityTitle,
            value = value,
            action = onTap
        )
    }

    fun getChildrenRow(value: String = ""): RowPicker {
        return RowPicker(
            title = FBRemoteConfig.editProfileChildrenTitle,
            placeholder = FBRemoteConfig.editProfileChildrenPlaceholder,
            values = resources.getStringArray(R.array.children_options_array),
            value = value
        )
    }

    fun getCityRow(value: String = "", onTap: () -> Unit): RowSearch {
        return RowSearch(
            title = FBRemoteConfig.editProfileCityTitle,
            placeholder = FBRemoteConfig.editProfileCityPlaceholder,
            value = value,
            action = onTap
        )
    }

    /**
     * Unlike the other builders, title and placeholder are passed in, so the caller chooses the
     * state field's labels.
     */
    fun getStateRow(title: String, placeholder: String, value: String = ""): RowField {
        return RowField(
            title = title,
            placeholder =  placeholder,
            fieldType = RowField.FieldType.TEXT,
            value = value
        )
    }

    fun getCountryRow(value: String = ""): RowPicker {
        // Options are the titles of the panels from the shared database controller, queried on
        // every call and kept in the order returned; with no panels, the picker has no choices.
        val countryOptions = DatabaseController.sharedController().getPanels().map { it.title }.toTypedArray()

        return RowPicker(
            title = resources.getString(R.string.country),
            placeholder = "Select country",
            values = countryOptions,
            value = value
        )
    }

    /**
     * Both action rows are PRIMARY; this one has fixed text, while getSaveRow reads its title from
     * remote config.
     */
    fun getDoneRow(onTap: () -> Unit): RowAction {
        return RowAction(
            title = "Continue",
            actionType = RowAction.ActionType.PRIMARY,
            action = onTap
        )
    }

    fun getSaveRow(onTap: () -> Unit): RowAction {
        return RowAction(
            title = FBRemoteConfig.editProfileCTATitle,
            actionType = RowAction.ActionType.PRIMARY,
            action = onTap
        )
    }
}

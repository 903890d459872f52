/*
 * Builds an editable profile form for the signed-in user as a table of rows, pre-filled from the
 * session user, and sends the edited values to the server. onCreate converts user fields into
 * display values and rows. The city row opens LocationActivity, and onActivityResult writes the
 * returned city back into that row. The Update row runs onSaveAction, which reads rows back by
 * title, validates them, converts them back and sends them through NetworkController. On success
 * it marks the local profiling questions for filled optional fields as answered. Row titles act as
 * keys, so the titles given in onCreate must match those read back later.
 */
package com.velvavik.main.settings.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.velvavik.BaseConstants
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.core.table.TableActivity
import com.velvavik.core.table.model.Row
import com.velvavik.core.table.model.RowAction
import com.velvavik.core.table.model.RowDate
import com.velvavik.core.table.model.RowField
import com.velvavik.core.table.model.RowLabel
import com.velvavik.core.table.model.RowPicker
import com.velvavik.core.table.model.RowSearch
import com.velvavik.core.table.model.Table
import com.velvavik.login.LocationActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Profiling
import com.velvavik.model.database.ProfilingQuestion
import com.velvavik.model.database.User
import com.velvavik.model.network.NetworkController
import com.velvavik.model.session.SessionController
import com.velvavik.model.validator.Validator
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class SettingsEditProfileActivity : TableActivity() {
    /* Properties */
    protected lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Validate user
        val user =  SessionController.sharedController().user
        // Without a session user the activity finishes before building any rows, so user stays
        // unassigned and no row action can run.
        if (user == null) {
            finish()
            return
        }

        this.user = user

        // Appearance
        setColor(resources.getColor(R.color.influence_accent))
        createToolbar(true)
        val supportActionBar = supportActionBar
        supportActionBar?.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_settings_back_arrow))

        // Date of birth values
        val minDate = Calendar.getInstance()
        // The earliest selectable birthday is 110 years before today and the latest is 18 years
        // before today, so a user turning 18 today is the youngest that can be picked.
        minDate.set(Calendar.YEAR, minDate.get(Calendar.YEAR) - 110)

        val maxDate = Calendar.getInstance()
        maxDate.set(Calendar.YEAR, maxDate.get(Calendar.YEAR) - 18)

        var birthdayDate = Calendar.getInstance()
        val birthday = user.birthday
        // The stored birthday is converted to a Date so the picker opens on the user's current
        // value.
        birthdayDate.time = Date(birthday)

        // Number of children value
        var numberOfChildren: String
        // A stored count of 10 is shown as the option "10+", and onSaveAction maps "10+" back to
        // "10", so 10 round-trips unchanged; a stored 3 simply shows as "3".
        if (user.numberOfChildren == 10) {
            numberOfChildren = "10+"
        }
        else {
            numberOfChildren = "" + user.numberOfChildren
        }

        // Gender value
        var gender = "Other gender identity or prefer not to answer"
        // Any gender value other than the male and female constants preselects the third option
        // text.
        if (user.gender == BaseConstants.GENDER_MALE) {
            gender = "Male"
        }
        else if (user.gender == BaseConstants.GENDER_FEMALE) {
            gender = "Female"
        }

        // City
        var city = user.city
        // A stored city of "unknown" is shown as an empty search field rather than as a city name.
        if (city == "unknown") {
            city = ""
        }

        // Create table rows
        val rows = ArrayList<Row>()
        rows.add(RowLabel("Complete and keep your profile updated to receive more questions in your stream. We will use your email address to pay you via PayPal when you cash out."))
        rows.add(RowField("First name", "Enter first name", RowField.FieldType.TEXT, user.firstName))
        rows.add(RowField("Last name", "Enter last name", RowField.FieldType.TEXT, user.lastName))
        rows.add(RowField("Email address", "Enter email address", RowField.FieldType.EMAIL, user.email))
        rows.add(RowDate("Date of birth", "Select date of birth", android.text.format.DateFormat.getDateFormat(this), minDate.time, maxDate.time, birthdayDate.time))
        rows.add(RowPicker("Gender", "Select gender", resources.getStringArray(R.array.gender_array), gender))
        rows.add(RowPicker("Relationship status", "Select relationship status", resources.getStringArray(R.array.relationship_statuses_array), user.relationship))
        rows.add(RowPicker("Occupation", "Select occupation", resources.getStringArray(R.array.occupations_array), user.occupation))
        rows.add(RowPicker("Residential status", "Select residential status", resources.getStringArray(R.array.residential_statuses_array), user.residential))
        rows.add(RowPicker("Number of children", "Select number of children", resources.getStringArray(R.array.children_options_array), numberOfChildren))
        // The city is not typed in directly: its action opens the location search, and its value
        // is set in onActivityResult.
        rows.add(RowSearch("City", "Search city", { onCityAction() }, city))
        rows.add(RowAction("Update", RowAction.ActionType.PRIMARY, { onSaveAction() }))

        // Assigning the table is what shows the rows; rowForTitle and the value lookups in the
        // other methods work on this instance.
        table = Table(this, rows)
    }

    fun onCityAction() {
        // Starts location activity
        val intent = Intent(baseContext, LocationActivity::class.java)
        intent.putExtra(LocationActivity.EXTRA_COUNTRY_HINT, user.country)
        // The request code ties the returned result to the handler in onActivityResult; the stored
        // country is passed along as a search hint.
        startActivityForResult(intent, SettingsEditProfileActivity.SEARCH_CITY_REQUEST_CODE)
    }

    private fun onSaveAction() {
        hideKeyboard()

        // Get user data
        val firstName = table.stringValueForRow("First name")
        // Values are looked up by row title, so these strings must match the titles used when the
        // rows were built in onCreate.
        val lastName = table.stringValueForRow("Last name")
        val emailAddress = table.stringValueForRow("Email address")
        // The date row's value is cast to Date so it can be formatted below.
        val dateOfBirth = table.valueForRow("Date of birth") as Date
        val gender = (table.stringValueForRow("Gender") as String).toLowerCase()
        val relationshipStatus = table.stringValueForRow("Relationship status")
        val occupation = table.stringValueForRow("Occupation")
        val residentialStatus = table.stringValueForRow("Residential status")
        val numberOfChildren = table.stringValueForRow("Number of children")
        val cityName = table.stringValueForRow("City")
        // State and country are taken from the stored user unchanged; only the city name can be
        // edited on this screen.
        val state = user.state
        val country = user.country

        // Create formatted date
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val dateFormatted = dateFormat.format(dateOfBirth)

        // Validate data
        val alertMessages = ArrayList<String>()
        // Each failing check adds a message instead of returning, so a one-letter first name plus
        // an invalid email produces one dialog listing both lines.
        if (firstName.length < 2) {
            alertMessages.add("Please enter a valid first name.")
        }

        if (lastName.length < 2) {
            alertMessages.add("Please enter a valid last name.")
        }

        if (!Validator.isValidEmail(emailAddress)) {
            alertMessages.add("Please enter a valid email address.")
        }

        if (gender.length == 0) {
            alertMessages.add("Please select your gender.")
        }

        if (dateFormatted.length == 0) {
            alertMessages.add("Please select your date of birth.")
        }

        // Alert if needed
        if (alertMessages.size > 0) {
            val builder = StringBuilder()
            for (alertMessage in alertMessages) {
                builder.append(alertMessage).append("\n")
            }

            val message = builder.toString()
            showAlertDialog("Missing Data", message)
            return
        }

        // Process data
        var sex = BaseConstants.GENDER_UNSPECIFIED
        // Only picker text that lowercases to one of the two gender constants is sent as is; every
        // other choice is sent as the unspecified constant.
        if (gender == BaseConstants.GENDER_MALE || gender == BaseConstants.GENDER_FEMALE) {
            sex = gender
        }

        var adjustedChildrenValue = numberOfChildren
        if (numberOfChildren == "10+") {
            adjustedChildrenValue = "10"
        }

        // Create data
        val data = HashMap<String, String>()
        // capitalize() uppercases only the first character of the first name; the last name is
        // sent as typed.
        data.put("first_name", firstName.capitalize())
        data.put("last_name", lastName)
        data.put("sex", sex)
        data.put("birthday_date_formatted", dateFormatted)
        data.put("hometown_location_city", cityName)
        data.put("hometown_location_state", state)
        data.put("hometown_location_country", country)
        data.put("email", emailAddress)
        data.put("relationship_status", relationshipStatus)
        data.put("occupation", occupation)
        data.put("residential_status", residentialStatus)
        data.put("no_of_children", adjustedChildrenValue)

        // Start network request
        showProgressDialog("Updating Profile")
        val networkController = NetworkController.sharedController()
        // The callback reports success with a null error; its work is posted to the UI thread
        // because it hides the progress dialog and shows alerts.
        networkController.requestUserProfileUpdate(user, data, { error ->
            runOnUiThread(Runnable {
                hideProgressDialog()
                if (error == null) {
                    // Once the server has the profile, a non-empty optional answer marks the matching
                    // profiling question as answered in the local database, when that question exists.
                    if (relationshipStatus.length > 0) {
                        val relationShipquestion = DatabaseController.sharedController().findProfilingQuestion(Profiling.getQuestion(ProfilingQuestion.RELATIONSHIP), user)
                        if (relationShipquestion != null) {
                            relationShipquestion.answered = true
                            DatabaseController.sharedController().updateEntity(relationShipquestion)
                        }
                    }

                    if (occupation.length > 0) {
                        val occupationQuestion = DatabaseController.sharedController().findProfilingQuestion(Profiling.getQuestion(ProfilingQuestion.OCCUPATION), user)
                        if (occupationQuestion != null) {
                            occupationQuestion.answered = true
                            DatabaseController.sharedController().updateEntity(occupationQuestion)
                        }
                    }

                    if (residentialStatus.length > 0) {
                        val residentialQuestion = DatabaseController.sharedController().findProfilingQuestion(Profiling.getQuestion(ProfilingQuestion.RESIDENTIAL), user)
                        if (residentialQuestion != null) {
                            residentialQuestion.answered = true
                            DatabaseController.sharedController().updateEntity(residentialQuestion)
                        }
                    }

                    if (cityName.length > 0) {
                        val cityQuestion = DatabaseController.sharedController().findProfilingQuestion(Profiling.getQuestion(ProfilingQuestion.CITY), user)
                        if (cityQuestion != null) {
                            cityQuestion.answered = true
                            DatabaseController.sharedController().updateEntity(cityQuestion)
                        }
                    }

                    // Record analytics again
                    val analyticsController = VpmApplication.analyticsController
                    analyticsController.handleUserProfile(user)

                    // Alert user
                    showAlertDialog("Success", "Profile Updated")
                } else {
                    // Alert user
                    showAlertDialog("Error", "We were unable to update your profile on this occasion. Please check your network connection and try again.")
                }
            })
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful city search that returns data is applied; a cancelled search leaves
        // the row as it was.
        if (requestCode == SettingsEditProfileActivity.SEARCH_CITY_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Get row
            val row = table.rowForTitle("City") as RowSearch

            // Set city name
            val cityName = data.getStringExtra("hometown_location_city")
            // A result without the city extra keeps the row's previous value, though the table is
            // still refreshed.
            if (cityName != null) {
                row.value = cityName
            }

            updateView()
        }
    }

    companion object {
        /**
         * Shared by onCityAction and onActivityResult; it is the only request code this activity
         * checks.
         */
        private var SEARCH_CITY_REQUEST_CODE = 1
    }
}

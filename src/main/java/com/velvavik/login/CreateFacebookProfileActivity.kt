/*
 * Collects and checks profile details for a user signed in through Facebook, then passes them to a
 * terms screen. onCreate reads the session user and builds a table of rows prefilled from that
 * user and from the panel list. The city row opens a location search, and its result fills the
 * city and state fields held on the activity. Continue reads every row and either shows all
 * validation errors in one alert or builds a ProfileSetup and starts the terms activity. A
 * RESULT_OK from the terms activity finishes this screen with RESULT_OK, while back logs out and
 * cancels.
 */
package com.velvavik.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.facebook.AccessToken
import com.velvavik.BaseConstants
import com.velvavik.R
import com.velvavik.cleanarchitecture.presentation.login.terms.TermsActivity
import com.velvavik.core.table.TableActivity
import com.velvavik.core.table.model.Row
import com.velvavik.core.table.model.RowAction
import com.velvavik.core.table.model.RowDate
import com.velvavik.core.table.model.RowField
import com.velvavik.core.table.model.RowLabel
import com.velvavik.core.table.model.RowPicker
import com.velvavik.core.table.model.RowSearch
import com.velvavik.core.table.model.Table
import com.velvavik.main.location.LocationActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.User
import com.velvavik.model.profile.AuthType
import com.velvavik.model.profile.ProfileSetup
import com.velvavik.model.session.SessionController
import com.velvavik.model.validator.Validator

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CreateFacebookProfileActivity : TableActivity() {
    // MARK: Private data members.
    private var city = ""
    private var state = ""
    protected lateinit var user: User

    // MARK: Lifecycle.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Check if the user is null.
        if (SessionController.sharedController().getUser() == null) {
            // With no session user the activity closes before any table is built, so the later
            // `!!` on the session user cannot be reached with null.
            finish()
            return
        }

        // Grab the user data members.
        user = SessionController.sharedController().getUser()!!

        // Set relevant colors.
        color = resources.getColor(R.color.influence_accent)

        // Create the toolbar.
        createToolbar(true)
        if (supportActionBar != null) {
            supportActionBar!!.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_settings_back_arrow))
        }

        // Setup the user info table.
        val minimumDate = Calendar.getInstance()
        // The picker range runs from 110 years to 16 years before today, keeping today's month and
        // day: if the current year is Y, the allowed years are Y-110 through Y-16.
        minimumDate.set(Calendar.YEAR, minimumDate.get(Calendar.YEAR) - 110)

        val maximumDate = Calendar.getInstance()
        maximumDate.set(Calendar.YEAR, maximumDate.get(Calendar.YEAR) - 16)

        val currentDate = Calendar.getInstance()
        // A birthday of 0 or below counts as unset, so the picker starts at the latest allowed
        // date instead of at the epoch.
        val date = if (user.birthday > 0) {
            Date(user.birthday)
        } else {
            maximumDate.time
        }

        currentDate.time = date

        // Maps the stored gender constant to the picker's display label; any other value gives an
        // empty selection, which validation then reports.
        val genderSelection = if (user.gender == BaseConstants.GENDER_MALE) {
            "Male"
        } else if (user.gender == BaseConstants.GENDER_FEMALE) {
            "Female"
        } else {
            ""
        }

        // Country stuff.
        val panels = DatabaseController.sharedController().getPanels()
        // Country choices are the panel titles, and onContinueAction finds the panel again by
        // matching the chosen title against this list.
        val items = panels.map { it.title }.toTypedArray()

        // Location stuff.
        city = user.city
        // Seeded from the stored user so an existing city passes validation without a search; only
        // a search result replaces these values.
        state = user.state

        val rows = ArrayList<Row>()
        rows.add(RowLabel("Welcome to Influence. Please tell us a little about yourself. We will use your email address to pay you via PayPal when you cash out."))
        rows.add(RowField("First name", "Enter first name", RowField.FieldType.TEXT, user.firstName))
        rows.add(RowField("Last name", "Enter last name", RowField.FieldType.TEXT, user.lastName))
        rows.add(RowField("Email address", "Enter email address", RowField.FieldType.EMAIL, user.email))
        rows.add(RowDate("Date of birth", "Select date of birth", android.text.format.DateFormat.getDateFormat(this), minimumDate.time, maximumDate.time, currentDate.time))
        rows.add(RowPicker("Gender", "Select gender", resources.getStringArray(R.array.gender_array), genderSelection))
        rows.add(RowPicker("Country", "Select country", items))
        rows.add(RowSearch("City", "Search city", ::onCityAction, user.city))
        rows.add(RowAction("Continue", RowAction.ActionType.PRIMARY, ::onContinueAction))

        table = Table(this, rows)
    }

    override fun onBackPressed() {
        // Back logs the session out and reports RESULT_CANCELED to the caller instead of only
        // closing the screen.
        SessionController.sharedController().logout()
        hideProgressDialog()

        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onResume() {
        super.onResume()

        toolbar.setTitle("Create Profile")
    }

    // MARK: City selection.
    fun onCityAction() {
        val country = table.stringValueForRow("Country")
        // The location search takes the chosen country as a hint, so it opens only after a country
        // is picked.
        if (country.isEmpty()) {
            showAlertDialog("No country selected", "Please select a country before setting your city.")
        } else {
            hideKeyboard()
            val intent = Intent(baseContext, LocationActivity::class.java)
            intent.putExtra(LocationActivity.EXTRA_COUNTRY_HINT, country)
            startActivityForResult(intent, SEARCH_ACTIVITY_CODE)
        }
    }

    // MARK: Continue.
    private fun onContinueAction() {
        hideKeyboard()

        val firstName = table.stringValueForRow("First name")
        val lastName = table.stringValueForRow("Last name")
        val emailAddress = table.stringValueForRow("Email address")
        val dateOfBirth = table.valueForRow("Date of birth") as Date?
        var gender = table.stringValueForRow("Gender").toLowerCase()
        val country = table.stringValueForRow("Country")

        val errors = ArrayList<String>()
        // Names need at least two characters: "A" fails and "Al" passes.
        if (firstName.length < 2) {
            errors.add("Please enter a valid first name.")
        }

        if (lastName.length < 2) {
            errors.add("Please enter a valid last name.")
        }

        if (!Validator.isValidEmail(emailAddress)) {
            errors.add("Please enter a valid email address.")
        }

        if (gender.isEmpty()) {
            errors.add("Please select your gender.")
        }

        if (dateOfBirth == null) {
            errors.add("Please select your date of birth.")
        }

        if (country.isEmpty()) {
            errors.add("Please select your country.")
        }

        // City is checked from the activity field rather than the table, because only the stored
        // user or a search result sets it.
        if (city == "") {
            errors.add("Please select your city.")
        }

        // Every failed check is collected first, so the alert lists them all, one per line,
        // instead of stopping at the first.
        if (errors.size > 0) {
            val message = StringBuilder()
            errors.forEach {
                message.append(it).append("\n")
            }

            showAlertDialog("Missing Data", message.toString())
        } else {
            //Format the date in the correct format
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            // dateOfBirth is non-null here because a null date adds an error. The pattern gives a
            // four-digit year, then a two-digit month and day separated by hyphens, and
            // Locale.ENGLISH keeps the digits the same on any device locale.
            val dateString = dateFormat.format(dateOfBirth)

            //Define the gender identifier
            if (gender != BaseConstants.GENDER_MALE && gender != BaseConstants.GENDER_FEMALE) {
                // Any other non-empty selection is sent as GENDER_UNSPECIFIED.
                gender = BaseConstants.GENDER_UNSPECIFIED
            }

            //Get the panel object
            val panels = DatabaseController.sharedController().getPanels()
            // Takes the first panel whose title equals the chosen country.
            val panel = panels.filter { it.title == country }.first()
            val fbToken = AccessToken.getCurrentAccessToken()?.token

            //Create the profile setup object.
            val profileSetup = ProfileSetup()
            profileSetup.authType = AuthType.Facebook
            // Only the first name has its first character upper-cased; the last name is sent as
            // typed.
            profileSetup.firstName = firstName.capitalize()
            profileSetup.lastName = lastName
            profileSetup.sex = gender
            profileSetup.birthday = dateString
            profileSetup.city = city
            profileSetup.state = state
            profileSetup.country = panel.title
            profileSetup.email = emailAddress
            profileSetup.panel = panel.identifier.toString()

            // The Facebook ID of the session user becomes the username.
            profileSetup.username = user.facebookID
            // This needs the current Facebook access token and throws if there isn't one.
            profileSetup.socialToken = fbToken!!

            //Show the terms activity for agreement
            val intent = Intent(baseContext, TermsActivity::class.java)
            // The cast to Serializable selects the putExtra overload that stores the whole
            // ProfileSetup object.
            intent.putExtra(TermsActivity.TERMS_CREATE_CONTRACT, profileSetup as Serializable)
            startActivityForResult(intent, TERMS_ACTIVITY_CODE)
        }
    }

    // MARK: Activity result.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == SEARCH_ACTIVITY_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val tempCity = data.getStringExtra("hometown_location_city")
                // Each extra replaces the stored value only when present, so a result without a
                // state keeps the previous state.
                if (tempCity != null) city = tempCity

                val tempState = data.getStringExtra("hometown_location_state")
                if (tempState != null) state = tempState

                // Modify the city value.
                val cityValue = table.rowForTitle("City") as RowSearch
                // The city row is updated and the view refreshed so the displayed city matches the
                // field that validation and ProfileSetup use.
                cityValue.value = city
                updateView()
            }
        } else if (requestCode == TERMS_ACTIVITY_CODE) {
            // A cancelled terms screen leaves this activity open with its entries kept.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    companion object {
        var ACTIVITY_RESULT_CODE = 879
            private set
        /**
         * Request codes tell the location search result apart from the terms result in
         * onActivityResult.
         */
        private var SEARCH_ACTIVITY_CODE = 1
        private const val TERMS_ACTIVITY_CODE = 867
    }
}

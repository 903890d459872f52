/*
 * Collects sign-up details on a table-form screen for an email, Google or Facebook sign-in, then
 * passes a filled ProfileSetup to TermsActivity. onCreate reads the auth type and any Google
 * account or third-party user from the intent extras, and loads panel titles as the country
 * choices. Social flows prefill the name, and add an email row only when the sign-in gave no
 * email. onContinueAction reads each row back by its title string, validates, and starts
 * TermsActivity for a result. A matching OK result finishes this screen with OK, while back logs
 * out and cancels.
 */
package com.velvavik.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.velvavik.BaseConstants
import com.velvavik.R
import com.velvavik.core.table.TableActivity
import com.velvavik.core.table.model.Row
import com.velvavik.core.table.model.RowAction
import com.velvavik.core.table.model.RowDate
import com.velvavik.core.table.model.RowField
import com.velvavik.core.table.model.RowLabel
import com.velvavik.core.table.model.RowPassword
import com.velvavik.core.table.model.RowPicker
import com.velvavik.core.table.model.Table
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.facebook.ThirdPartyUser
import com.velvavik.model.profile.AuthType
import com.velvavik.model.profile.ProfileSetup
import com.velvavik.model.session.SessionController
import com.velvavik.model.validator.Validator
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import kotlin.ranges.IntRange

class CreateProfileActivity : TableActivity() {

    /**
     * Panel titles in the order getPanels returns them; they are the country picker's choices, and
     * onContinueAction maps the chosen title back to its panel.
     */
    private lateinit var panels: Array<String>
    /**
     * Set in onCreate from CREATE_PROFILE_AUTH_TYPE; it picks both the rows shown and the fields
     * copied into the profile.
     */
    private lateinit var authType: AuthType

    /**
     * Both stay null unless the matching extra is present; only the social branches read them.
     */
    private var account: GoogleSignInAccount? = null
    private var thirdPartyUser: ThirdPartyUser? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        color = resources.getColor(R.color.influence_accent)
        createToolbar(true)
        supportActionBar?.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_settings_back_arrow))

        // The non-null cast needs the caller to always supply this extra.
        authType = intent.getSerializableExtra(CREATE_PROFILE_AUTH_TYPE) as AuthType
        intent.getParcelableExtra<GoogleSignInAccount>(CREATE_PROFILE_GOOGLE_ACCOUNT)?.let { account = it }
        intent.getParcelableExtra<ThirdPartyUser?>(CREATE_PROFILE_FACEBOOK_ACCOUNT)?.let { thirdPartyUser = it }

        // get dates
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 110)
        val calendar2 = Calendar.getInstance()
        calendar2.set(Calendar.YEAR, calendar2.get(Calendar.YEAR) - 18)

        // get panels
        val panels = DatabaseController.sharedController().getPanels()
        // Index i here holds the title of panels[i], so the picker shows the panels in database
        // order.
        this.panels = Array(panels.size) { "" }
        for (i in this.panels.indices) {
            val panel = panels[i]
            this.panels[i] = panel.title
        }

        val introLabel = RowLabel("Welcome to Influence, please tell us a little about yourself. We will use your email address to pay you via PayPal when you cash out.")
        var nameRow = RowField("Full name", "Enter full name", RowField.FieldType.TEXT)
        val emailRow = RowField("Email address", "Enter email address", RowField.FieldType.EMAIL)
        val passwordRow = RowPassword(getString(R.string.password), "Enter Password")
        val dateRow = RowDate("Date of birth", "Select date of birth", android.text.format.DateFormat.getDateFormat(this))
        val genderRow = RowPicker("Gender", "Select gender", resources.getStringArray(R.array.gender_array))
        val countryRow = RowPicker("Country", "Select country", this.panels)
        val continueRow = RowAction("Continue", RowAction.ActionType.PRIMARY) {
            onContinueAction()
        }

        // Email sign-up gets the password row and the plain date and gender rows; every other auth
        // type gets the social rows instead.
        when (this.authType) {
            AuthType.Email -> {
                setTable(Table(this, arrayListOf(introLabel, nameRow, emailRow, passwordRow, dateRow, genderRow, countryRow, continueRow)))
            }
            else -> {
                // update title for social login
                val introLabel = RowLabel("Welcome to Influence, please tell us a little about yourself.")

                // set fields
                var email = ""
                // Local copy of the property so the null check smart-casts it.
                val account = this.account
                if (account != null) {
                    // The name is prefilled only when both the given and family names exist;
                    // otherwise the empty name row stays.
                    if (account.givenName != null && account.familyName != null)
                        nameRow = RowField("Full name", "Enter full name", RowField.FieldType.TEXT, "${account.givenName} ${account.familyName}")
                    email = account.email ?: ""
                }

                // This runs after the Google block, so a third-party user's name and email win if
                // both extras were given.
                thirdPartyUser?.let {
                    nameRow = RowField("Full name", "Enter full name", RowField.FieldType.TEXT, "${it.firstName} ${it.lastName}")
                    email = it.email
                }

                // These rows use different titles from the email flow's rows, which is why
                // onContinueAction reads the social titles for Google and Facebook.
                val socialDateRow = RowDate(getString(R.string.date_of_birth_social), "Select date of birth", android.text.format.DateFormat.getDateFormat(this))
                val socialGenderRow = RowPicker(getString(R.string.gender_social), "Select gender", resources.getStringArray(R.array.gender_array))

                val rows = arrayListOf<Row>(introLabel, nameRow, socialDateRow, socialGenderRow, countryRow, continueRow)

                // show email if blank
                if (email.isEmpty()) {
                    // Index 2 places the email row straight after the name row.
                    rows.add(2, emailRow)
                }

                setTable(Table(this, rows))
            }
        }
    }

    /**
     * Backing out ends the session and reports RESULT_CANCELED to the caller.
     */
    override fun onBackPressed() {
        SessionController.sharedController().logout()
        hideProgressDialog()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Reset on every resume, so the title is also restored after returning from TermsActivity.
        toolbar.title = "Create Profile"
    }

    fun onContinueAction() {
        hideKeyboard()

        // Every value is looked up by row title, so each getString here must equal the title the
        // row was built with.
        val fullName = getTable().stringValueForRow(getString(R.string.full_name))
        val email = getTable().stringValueForRow(getString(R.string.email_address))
        val password = getTable().stringValueForRow(getString(R.string.password))
        var birthday = getTable().valueForRow(getString(R.string.date_of_birth)) as Date?
        var gender = getTable().stringValueForRow(getString(R.string.gender)).toLowerCase()
        val country = getTable().stringValueForRow(getString(R.string.country))

        // social login
        when (this.authType) {
            // For social sign-ins, birthday and gender are taken from the social-titled rows
            // instead.
            AuthType.Facebook, AuthType.Google -> {
                birthday = getTable().valueForRow(getString(R.string.date_of_birth_social)) as Date?
                gender = getTable().stringValueForRow(getString(R.string.gender_social)).toLowerCase()
            }
        }

        // validate
        val errorMessages = ArrayList<String>()

        if (!Validator.isValidFullName(fullName)) errorMessages.add(getString(R.string.valid_full_name_error))

        when (this.authType) {
            AuthType.Email -> {
                if (!Validator.isValidEmail(email)) errorMessages.add(getString(R.string.valid_email_address_error))
                // Passwords need at least 5 characters: "abcd" is rejected, "abcde" passes.
                if (password.length < 5) errorMessages.add(getString(R.string.valid_password_error))
            }
            else -> {
                // The email row is shown, and so checked, only when the sign-in gave no email.
                if ((thirdPartyUser?.email ?: account?.email ?: "").isEmpty() && !Validator.isValidEmail(email)) errorMessages.add(getString(R.string.valid_email_address_error))
            }
        }

        if (gender.isEmpty()) {
            errorMessages.add(getString(R.string.select_gender_error))
        }

        if (birthday == null) {
            errorMessages.add(getString(R.string.select_date_of_birth_error))
        } else if (Validator.getAge(birthday!!) < 16) {
            errorMessages.add("You need to be 16 or older to use this app.")
        }

        if (country.isEmpty()) {
            errorMessages.add(getString(R.string.select_country_error))
        }

        // All failures are shown together in one alert, one per line, and nothing is sent until
        // they are fixed.
        if (errorMessages.size > 0) {
            val stringBuilder = StringBuilder()
            errorMessages.forEach { stringBuilder.append(it).append("\n") }
            showAlertDialog(getString(R.string.missing_data), stringBuilder.toString())
            return
        }

        // date
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        // A birthday of 5 March 1990 becomes "1990-03-05"; Locale.ENGLISH keeps the digits ASCII.
        val dateString = dateFormat.format(birthday)

        // gender
        if (gender != BaseConstants.GENDER_MALE && gender != BaseConstants.GENDER_FEMALE) {
            // Any lowercased picker value other than the male or female constant is sent as
            // unspecified.
            gender = BaseConstants.GENDER_UNSPECIFIED
        }

        // get panel
        val panel = DatabaseController.sharedController().getPanels().filter { it.title == country }.first()

        // The panel above is the first whose title equals the chosen country; first() throws if
        // none matches, and the empty-country check earlier stops an empty choice from reaching
        // it.
        val profile = ProfileSetup()

        profile.profileSetupType = this.authType
        // Entries 0 and 1 of Validator.getFullName are used as first and last name, each with its
        // first letter capitalized.
        profile.first_name = Validator.getFullName(fullName)[0].capitalize()
        profile.last_name = Validator.getFullName(fullName)[1].capitalize()
        profile.sex = gender
        profile.birthday_date_formatted = dateString
        profile.hometown_location_city = ""
        profile.hometown_location_state = ""
        profile.hometown_location_country = panel.title
        // Country and panel id both come from the panel matched by title.
        profile.panel_id = panel.identifier.toString()

        when (this.authType) {
            AuthType.Email -> {
                // For email sign-up the email doubles as username, and the password is sent as
                // both password and verifyPassword.
                profile.email = email
                profile.username = email
                profile.password = password
                profile.verifyPassword = password
            }
            AuthType.Google -> {
                account?.let {
                    val accountEmail = it.email ?: ""
                    // use email from email row when the account has none
                    profile.email = if (accountEmail.isEmpty()) email else accountEmail
                    // Google sends the account id as username with its id token; if account is
                    // null these fields keep ProfileSetup's defaults.
                    profile.username = it.id ?: ""
                    profile.id_token = it.idToken ?: ""
                }
            }
            AuthType.Facebook -> {
                thirdPartyUser?.let {
                    profile.email = it.email
                    // When Facebook gave no email, the email row (shown in that case) supplies it.
                    if (it.email.isEmpty()) {
                        // use email from email row
                        val email = getTable().stringValueForRow(getString(R.string.email_address))
                        profile.email = email
                    }
                    profile.username = it.id
                    profile.id = it.id
                    profile.fb_access_token = it.token
                }
            }
            else -> {}
        }

        val intent = Intent(baseContext, TermsActivity::class.java)
        // The profile travels as a Serializable extra; the Google account is added too and may be
        // null.
        intent.putExtra(TermsActivity.EXTRA_PROFILE, profile as Serializable)
        intent.putExtra("Terms_Google_Account", account as Parcelable?)
        // The outcome arrives in onActivityResult under the same request code.
        startActivityForResult(intent, TermsActivity.ACTIVITY_RESULT_CODE)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            TermsActivity.ACTIVITY_RESULT_CODE -> {
                // Only RESULT_OK closes this screen; any other result leaves the form open for
                // edits.
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    private fun debugTable() {}

    fun Random.nextInt(range: IntRange): Int {
        return range.start + nextInt(range.last - range.start)
    }

    companion object {
        private const val SEARCH_ACTIVITY_CODE = 1
        const val CREATE_PROFILE_ACTIVITY_RESULT_CODE = 834
        const val PERMISSION_ID = 42
        /**
         * Extra keys the starting activity must use; onCreate reads all three.
         */
        const val CREATE_PROFILE_AUTH_TYPE = "Auth_Type"
        const val CREATE_PROFILE_GOOGLE_ACCOUNT = "Google_Account"
        const val CREATE_PROFILE_FACEBOOK_ACCOUNT = "Facebook_Account"
    }
}

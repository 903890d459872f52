/*
 * Collects the details for a new profile in a table-driven form and passes them to the terms
 * screen. onCreate reads an optional social LoginHelper extra into profileSetup. For email sign-up
 * it builds blank email rows and opens the Google hint picker, and a successful pick rebuilds
 * those rows prefilled. Other auth types get social rows instead. Typing in the email field adds
 * or removes one hint row beneath it. The done row calls onContinueAction, which reads the rows by
 * title, validates them through the view model, copies the values into profileSetup and starts
 * TermsActivity.
 */
package com.velvavik.cleanarchitecture.presentation.login.create

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.credentials.IdentityProviders
import com.velvavik.BaseConstants
import com.velvavik.R
import com.velvavik.cleanarchitecture.presentation.login.terms.TermsActivity
import com.velvavik.core.table.CoreInterface
import com.velvavik.core.table.TableActivity
import com.velvavik.core.table.getEmailContainsDomainMisspelling
import com.velvavik.core.table.getEmailTopLevelDomainMisspelling
import com.velvavik.core.table.isValidEmail
import com.velvavik.core.table.model.Row
import com.velvavik.core.table.model.RowField
import com.velvavik.core.table.model.RowHint
import com.velvavik.core.table.model.Table
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.profile.AuthType
import com.velvavik.model.profile.ProfileSetup
import com.velvavik.model.profile.ProfileTableHelper
import com.velvavik.model.session.SessionController
import com.velvavik.model.social.LoginHelper
import com.velvavik.titleCaseFirstChar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import kotlin.ranges.IntRange

class CreateProfileActivity : TableActivity(), CoreInterface {

    // - MARK: Properties
    private var profileSetup = ProfileSetup()
    private lateinit var tableHelper: ProfileTableHelper
    var delayed: Long = 500
    private val viewModel: CreateProfileViewModel by viewModels()
    private lateinit var panels: Array<String>


    /**
     * Created only in openSignInHint, so it exists only on the email sign-up path.
     */
    private lateinit var mCredentialsClient: CredentialsClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        color = resources.getColor(R.color.influence_accent)
        createToolbar(true)
        toolbar.title = "Create Profile"
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_settings_back_arrow))
        // This must run before setupTable, because setupTable branches on profileSetup.authType.
        intent.getParcelableExtra<LoginHelper>(CREATE_PROFILE_SOCIAL)?.let {
            profileSetup = ProfileSetup.createFromLoginHelper(it)
        }
        // Must exist before setupTable, which builds every row through it.
        tableHelper = ProfileTableHelper(this, resources)
        panels = DatabaseController.sharedController().getPanels().map { it.title }.toTypedArray()
        setupTable(profileSetup)
        debugTable()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Backing out logs the session out before the screen closes, whichever auth type led here.
        SessionController.sharedController().logout()
        hideProgressDialog()
        finish()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun debugTable() {
    }

    private fun setupTable(profileSetup: ProfileSetup) {
        // Email sign-up shows the blank email table at once and then offers the hint picker. Every
        // other auth type gets rows prefilled from profileSetup.
        when (profileSetup.authType) {
            AuthType.Email -> {
                setupTableForEmailSignUp()
                openSignInHint()
            }
            else -> {
                setupTableForSocialSignUp(profileSetup)
            }
        }
    }

    private fun setupTableForSocialSignUp(profileSetup: ProfileSetup) {
        table = Table(this, createRowsForSocialSignUp(profileSetup))
    }

    private fun setupTableForEmailSignUp(credentials: Credential? = null) {
        table = Table(this, getRowsForEmailSignUp(credentials))
    }

    /**
     * Row order matters: textFieldDidChangeText treats position 3 as the email field and places
     * hints at 4. With credentials, the name and email rows are rebuilt prefilled, missing names
     * become empty strings and the credential id fills the email.
     */
    private fun getRowsForEmailSignUp(credentials: Credential? = null): ArrayList<Row> {
        var firstNameRow = tableHelper.getFirstNameRow()
        var lastNameRow = tableHelper.getLastNameRow()
        var emailRow = tableHelper.getEmailRow()

        credentials?.let { c ->
            firstNameRow = tableHelper.getFirstNameRow(c.givenName ?: "")
            lastNameRow = tableHelper.getLastNameRow(c.familyName ?: "")
            emailRow = tableHelper.getEmailRow(c.id)
        }

        return arrayListOf(
            tableHelper.getTitleRow(),
            firstNameRow,
            lastNameRow,
            emailRow,
            tableHelper.getPasswordRow(),
            tableHelper.getDobRow(),
            tableHelper.getGenderRow(),
            tableHelper.getCountryRow(),
            tableHelper.getDoneRow { onContinueAction() }
        )
    }

    /**
     * The date of birth and gender rows are built with true here, and onContinueAction reads
     * Facebook and Google values under the social titles. An email row goes in at index 3 only
     * when the account gave no email, which keeps it at the position the email check expects.
     */
    private fun createRowsForSocialSignUp(profileSetup: ProfileSetup): ArrayList<Row> {
        val rows: ArrayList<Row> = arrayListOf(
            tableHelper.getTitleRow(),
            tableHelper.getFirstNameRow(profileSetup.firstName),
            tableHelper.getLastNameRow(profileSetup.lastName),
            tableHelper.getDobRow(true),
            tableHelper.getGenderRow(true),
            tableHelper.getCountryRow(),
            tableHelper.getDoneRow { onContinueAction() }
        )
        if (profileSetup.email.isEmpty())
            rows.add(3, tableHelper.getEmailRow())
        return rows
    }

    /**
     * Asks for Google email identifiers and shows a cancel button. The pick returns in
     * onActivityResult under RC_HINT. If the sender cannot start, the error is logged and the
     * blank table stays.
     */
    private fun openSignInHint() {
        mCredentialsClient = Credentials.getClient(this)
        val hintRequest = HintRequest.Builder()
            .setHintPickerConfig(
                CredentialPickerConfig.Builder()
                    .setShowCancelButton(true)
                    .build()
            )
            .setEmailAddressIdentifierSupported(true)
            .setAccountTypes(IdentityProviders.GOOGLE)
            .build()
        val intent = mCredentialsClient.getHintPickerIntent(hintRequest)
        try {
            startIntentSenderForResult(
                intent.intentSender,
                RC_HINT,
                null,
                0,
                0,
                0
            )
        } catch (e: IntentSender.SendIntentException) {
            Log.e(TAG, "Could not start hint picker Intent", e)
        }
    }

    /**
     * Reached from the done row. Values are looked up by row title, so these titles must match the
     * ones ProfileTableHelper gives the rows.
     */
    internal fun onContinueAction() {
        hideKeyboard()

        val firstName = table.stringValueForRow(getString(R.string.first_name))
        val lastName = table.stringValueForRow(getString(R.string.last_name))
        val emailAddress = table.stringValueForRow(getString(R.string.email_address))
        val password = table.stringValueForRow(getString(R.string.password))
        var dob = table.valueForRow(getString(R.string.date_of_birth)) as Date?
        var sex = table.stringValueForRow(getString(R.string.gender)).lowercase(Locale.ROOT)
        val country = table.stringValueForRow(getString(R.string.country))

        // Facebook and Google tables carry the social date of birth and gender rows, so those two
        // values are read again under the social titles.
        when (profileSetup.authType) {
            AuthType.Facebook,
            AuthType.Google -> {
                dob = table.valueForRow(getString(R.string.date_of_birth_social)) as Date?
                sex = table.stringValueForRow(getString(R.string.gender_social)).lowercase(Locale.ROOT)
            }
            else -> {}
        }

        // A non-empty message means validation failed. The alert then shows it and profileSetup is
        // left unchanged.
        val error = viewModel.signUpValidator(
            this,
            profileSetup,
            firstName,
            lastName,
            emailAddress,
            password,
            sex,
            dob,
            country
        )

        error.let { message ->
            if (message.isNotEmpty()) {
                showAlertDialog(getString(R.string.missing_data), message)
                return
            } else {
                // Any gender other than the male and female constants, including an empty pick, is
                // stored as unspecified.
                sex = if (sex == BaseConstants.GENDER_MALE || sex == BaseConstants.GENDER_FEMALE)
                    sex
                else
                    BaseConstants.GENDER_UNSPECIFIED
                // The chosen country must equal one panel title, because first throws
                // NoSuchElementException when none matches.
                val selectedCountry = DatabaseController.sharedController().getPanels().first { it.title == country }

                profileSetup.firstName = firstName.titleCaseFirstChar()
                profileSetup.lastName = lastName.titleCaseFirstChar()
                profileSetup.sex = sex
                dob?.let {
                    // For example, 5 March 1990 is stored as "1990-03-05". With no date, the
                    // birthday keeps its earlier value.
                    profileSetup.birthday = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(dob!!)
                }
                // City and state are always cleared, so location is carried only by the country
                // and its panel identifier.
                profileSetup.city = ""
                profileSetup.state = ""
                profileSetup.country = selectedCountry.title
                profileSetup.panel = selectedCountry.identifier.toString()

                // Email sign-up uses the typed email as both email and username, and the password
                // fills both password fields. Social sign-up keeps the provider's email and uses
                // the typed one only when that is empty.
                when(profileSetup.authType) {
                    AuthType.Email -> {
                        profileSetup.email = emailAddress
                        profileSetup.username = emailAddress
                        profileSetup.password = password
                        profileSetup.verifyPassword = password
                    }
                    AuthType.Facebook,
                    AuthType.Google -> {
                        profileSetup.email = if (profileSetup.email.isNotEmpty()) profileSetup.email else emailAddress
                    }
                    else -> {}
                }

                openTerms(profileSetup)
            }
        }
    }

    private fun openTerms(profileSetup: ProfileSetup) {
        val intent = Intent(this, TermsActivity::class.java)
        // The whole setup travels under "terms_contract". This activity is not finished, so it
        // stays beneath the terms screen.
        intent.putExtra("terms_contract", profileSetup)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick rebuilds the table with the account's name and email. A cancel
        // leaves the blank rows from onCreate.
        if (requestCode == RC_HINT) {
            if (resultCode == RESULT_OK) {
                val credential = data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                setupTableForEmailSignUp(credential)
            }
        }
    }

    /**
     * Position 3 is the email row in both layouts. An invalid address gets an error hint only
     * after five characters, so short partial input shows nothing. A valid one gets a warning for
     * a misspelled domain or top-level domain. Each branch removes the old hint first so a
     * different type can replace it.
     */
    override fun textFieldDidChangeText(item: RowField, position: Int, text: String) {
        when (position) {
            3 -> {
                if (!text.isValidEmail()) {
                    removeHintRow()
                    if (text.length > 5) {
                        addHintRow(RowHint.HintType.ERROR)
                    }
                } else {
                    removeHintRow()
                    if (text.getEmailContainsDomainMisspelling()) {
                        addHintRow(RowHint.HintType.WARNING)
                    } else {
                        removeHintRow()
                        if (text.getEmailTopLevelDomainMisspelling()) {
                            addHintRow(RowHint.HintType.WARNING)
                        } else {
                            removeHintRow()
                        }
                    }
                }
            }
        }
    }

    /**
     * At most one hint row exists, and only while the table has an email row. It goes directly
     * below the email at index 4, and the adapter is notified of the insert.
     */
    private fun addHintRow(hintType: RowHint.HintType, index: Int = 4) {
        if (!table.containsHintRow && table.containsEmailRow){
            val r = table.rows
            r.add(index, tableHelper.getHintRow(hintType))
            this.notifyItemInserted(index)
        }
    }

    /**
     * Assumes the hint sits at index 4, where addHintRow puts it.
     */
    private fun removeHintRow(index: Int = 4) {
        if (table.containsHintRow) {
            table.rows.removeAt(index)
            this.notifyItemRemoved(index)
        }
    }

    private fun Random.nextInt(range: IntRange): Int {
        return range.first + nextInt(range.last - range.first)
    }


    companion object {
        const val TAG = "LOGIN_TAG"
        const val CREATE_PROFILE_SOCIAL = "Social_Account"
        const val CREATE_PROFILE_ACTIVITY_RESULT_CODE = 834
        /**
         * Matched in onActivityResult to recognise the hint picker's result.
         */
        private const val RC_HINT = 2109
    }
}

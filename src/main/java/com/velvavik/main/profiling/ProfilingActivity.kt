/*
 * Shows the signed-in user one pending profiling question at a time on a table screen, then sends
 * the whole profile to the server with only that answer changed. onCreate records the time of this
 * prompt, loads the next unanswered question from the database and keeps it in the profiling
 * field. It then builds the matching picker or city search row and a Continue button. The city row
 * opens LocationActivity, and onActivityResult copies the chosen city back into that row.
 * onContinueAction reads the answer back by row title, posts the full parameter map, and on
 * success marks the question answered and closes the screen.
 */
package com.velvavik.main.profiling

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.velvavik.BaseConstants
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.core.table.TableActivity
import com.velvavik.core.table.model.Row
import com.velvavik.core.table.model.RowAction
import com.velvavik.core.table.model.RowLabel
import com.velvavik.core.table.model.RowPicker
import com.velvavik.core.table.model.RowSearch
import com.velvavik.core.table.model.Table
import com.velvavik.main.location.LocationActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Profiling
import com.velvavik.model.database.ProfilingQuestion
import com.velvavik.model.network.NetworkController
import com.velvavik.model.session.SessionController
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

class ProfilingActivity : TableActivity() {

    companion object {
        val PERMISSION_ID = 42
        val CREATE_PROFILE_ACTIVITY_RESULT_CODE = 834

        private val SEARCH_ACTIVITY_CODE = 1
        /**
         * Passed to startActivityForResult in onCityAction and matched again in onActivityResult.
         */
        private val SEARCH_CITY_REQUEST_CODE = 1
    }

    // PRIVATE
    private var profiling: Profiling? = null

    // LIFECYCLE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setColor(resources.getColor(R.color.vpm_primary))
        createToolbar(true)
        supportActionBar?.setHomeAsUpIndicator(
            resources.getDrawable(
                R.drawable.ic_settings_back_arrow
            )
        )

        // With no session user the screen cannot be built, so logout is triggered and onCreate
        // returns before any rows or table exist.
        val user = SessionController.sharedController().user ?: run {
            SessionController.sharedController().logout()
            return
        }

        // Date().time is epoch milliseconds; it is saved as the last profiling prompt even when no
        // question turns out to be pending.
        user.lastProfilingQuestion = Date().time
        DatabaseController.sharedController().updateEntity(user)

        // GENDER
        val gender =
            if (user.gender == BaseConstants.GENDER_MALE) {
                "Male"
            } else if (user.gender == BaseConstants.GENDER_FEMALE) {
                "Female"
            } else {
                "Other gender identity or prefer not to answer"
            }

        // TABLE
        val rows = ArrayList<Row>()

        rows.add(
            RowLabel("Please complete the following:")
        )

        // PROFILING
        val nextProfiling: Profiling? =
            DatabaseController.sharedController().getNextProfilingQuestion(user)
        // When nothing is pending, the table holds only the label and Continue, and profiling
        // stays null, so Continue only hides the keyboard.
        if (nextProfiling != null) {
            // profiling question
            profiling = nextProfiling

            // Questions are matched by comparing stored question text with Profiling.getQuestion
            // for each kind; text matching none adds no input row.
            if (nextProfiling.question == Profiling.getQuestion(ProfilingQuestion.GENDER)) {
                val genderOptions =
                    resources.getStringArray(R.array.gender_array)
                // Only the gender picker is given a current value, the label derived from the
                // user's stored gender; the other pickers pass none.
                rows.add(
                    RowPicker(
                        "Gender", "Select gender",
                        genderOptions, gender,
                        Row.RowStyle.SURVEY
                    )
                )
            } else if (nextProfiling.question == Profiling.getQuestion(ProfilingQuestion.CITY)) {
                // This row has no inline input; tapping it calls onCityAction, and its value is
                // filled in by onActivityResult.
                rows.add(
                    RowSearch(
                        "City", "Search city",
                        this::onCityAction
                    )
                )
            } else if (nextProfiling.question == Profiling.getQuestion(ProfilingQuestion.RELATIONSHIP)) {
                val relationshipOptions =
                    resources.getStringArray(R.array.relationship_statuses_array)
                rows.add(
                    RowPicker(
                        "Relationship status", "Select relationship status",
                        relationshipOptions,
                        style = Row.RowStyle.SURVEY
                    )
                )
            } else if (nextProfiling.question == Profiling.getQuestion(ProfilingQuestion.OCCUPATION)) {
                val occupationOptions =
                    resources.getStringArray(R.array.occupations_array)
                rows.add(
                    RowPicker(
                        "Occupation", "Select occupation",
                        occupationOptions,
                        style = Row.RowStyle.SURVEY
                    )
                )
            } else if (nextProfiling.question == Profiling.getQuestion(ProfilingQuestion.RESIDENTIAL)) {
                val residentialOptions =
                    resources.getStringArray(R.array.residential_statuses_array)
                rows.add(
                    RowPicker(
                        "Residential status", "Select residential status",
                        residentialOptions,
                        style = Row.RowStyle.SURVEY
                    )
                )
            }
        }

        // PRIMARY ACTION
        rows.add(
            RowAction(
                "Continue",
                RowAction.ActionType.PRIMARY,
                this::onContinueAction
            )
        )

        // TABLE VIEW
        setTable(Table(this, rows))

    }

    /**
     * Also called from the success callback, so the progress dialog is dismissed before the screen
     * finishes.
     */
    override fun onBackPressed() {
        hideProgressDialog()
        finish()
    }

    override fun onResume() {
        super.onResume()

        toolbar.title = "Profile"
    }

    fun onCityAction() {
        val user = SessionController.sharedController().user ?: run {
            SessionController.sharedController().logout()
            return
        }

        val intent = Intent(baseContext, LocationActivity::class.java)
        intent.putExtra(LocationActivity.EXTRA_COUNTRY_HINT, user.country)
        // user.country is passed as a hint to narrow the city search.
        startActivityForResult(intent, SEARCH_CITY_REQUEST_CODE)
    }

    private fun onContinueAction() {
        hideKeyboard()

        val user = SessionController.sharedController().user ?: run {
            SessionController.sharedController().logout()
            return
        }

        // Every stored user field is copied so the request resends the full profile; only the
        // variable for the current question is replaced below.
        val firstName = user.firstName
        val lastName = user.lastName
        val email = user.email
        val birthday = user.birthday
        val country = user.country
        var gender = user.gender

        var relationship = user.relationship
        var occupation = user.occupation
        var residential = user.residential
        val children = user.numberOfChildren

        var city = user.city
        var state = user.state

        val profiling = this.profiling
        if (profiling != null) {
            // profiling question
            if (profiling.question == Profiling.getQuestion(ProfilingQuestion.GENDER)) {
                // The picker label is lowercased, e.g. "Male" becomes "male", before the sanitize
                // step checks it against GENDER_MALE and GENDER_FEMALE.
                gender = table.stringValueForRow("Gender").toLowerCase()
            } else if (profiling.question == Profiling.getQuestion(ProfilingQuestion.CITY)) {
                val citystate = table.stringValueForRow("City")
                // Only the city changes; state keeps the user's stored value.
                city = citystate
            } else if (profiling.question == Profiling.getQuestion(ProfilingQuestion.RELATIONSHIP)) {
                relationship = table.stringValueForRow("Relationship status")
            } else if (profiling.question == Profiling.getQuestion(ProfilingQuestion.OCCUPATION)) {
                occupation = table.stringValueForRow("Occupation")
            } else if (profiling.question == Profiling.getQuestion(ProfilingQuestion.RESIDENTIAL)) {
                residential = table.stringValueForRow("Residential status")
            }

            // SANITIZE USER VALUES
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(birthday)
            // Any value that is neither male nor female, including the third picker option, is
            // sent as GENDER_UNSPECIFIED.
            if (gender != BaseConstants.GENDER_MALE && gender != BaseConstants.GENDER_FEMALE) gender =
                BaseConstants.GENDER_UNSPECIFIED

            // DO SERVER REQUEST
            val params = HashMap<String, String>()
            // capitalize only uppercases the first character; the rest of the name is sent as
            // stored.
            params["first_name"] = firstName.capitalize()
            params["last_name"] = lastName
            params["sex"] = gender
            params["birthday_date_formatted"] = date
            params["hometown_location_city"] = city
            params["hometown_location_state"] = state
            params["hometown_location_country"] = country
            params["email"] = email
            params["relationship_status"] = relationship
            params["occupation"] = occupation
            params["residential_status"] = residential
            // All params are strings, so the child count is sent as its decimal text.
            params["no_of_children"] = children.toString()

            // SHOW LOADER
            showProgressDialog("Updating Profile")

            NetworkController.sharedController()
                .requestUserProfileUpdate(user, params) { error ->

                    runOnUiThread(Runnable {
                        hideProgressDialog()
                        if (error == null) {
                            // The question is marked answered and saved only after the server
                            // accepts the update, so a failed request leaves it unanswered
                            // locally.
                            profiling.answered = true
                            DatabaseController.sharedController().updateEntity(profiling)

                            if (profiling.question == Profiling.getQuestion(ProfilingQuestion.GENDER)) {
                                DatabaseController.sharedController().updateEntity(user)
                            }

                            VpmApplication.analyticsController.handleUserProfile(user)

                            showAlertDialog("Success", "Update Complete!")

                            // Closes the screen through onBackPressed, which hides any dialog and
                            // finishes.
                            this@ProfilingActivity.onBackPressed()
                        } else {
                            // On error nothing is saved and the screen stays open, so pressing
                            // Continue resends the same values.
                            showAlertDialog(
                                "Error",
                                "We were unable to update your profile on this occasion. " +
                                        "Please check your network connection and try again."
                            )
                        }
                    })
                }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // City
        if (requestCode == SEARCH_CITY_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Only the CITY question adds a row titled "City", so this lookup depends on that
            // question being the one shown.
            val searchRow = table.rowForTitle("City") as RowSearch
            // A result without this extra leaves the row's value unchanged.
            val citystate = data.getStringExtra("hometown_location_city")
            if (citystate != null) {
                searchRow.value = citystate
            }

            // Redraws the table so the chosen city appears in the row.
            updateView()
        }

    }
}

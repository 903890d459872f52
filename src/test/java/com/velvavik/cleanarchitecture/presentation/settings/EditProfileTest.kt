/*
 * Robolectric tests that drive the profile-editing screen against the in-process test backend,
 * then read back what the server stored. Each test signs a user in and opens the screen through
 * openProfile. That helper waits until the first-name row shows text, so edits never race the
 * initial load. Rows are found by their titles through tableRow and shown, which idle the main
 * looper first. Child screens for location search and ethnicity are built from the intents the
 * shadow activity records, and their results are handed back with receiveResult. Checks read the
 * backend through profile, and sometimes the view model, repository or session controller.
 */
package com.velvavik.cleanarchitecture.presentation.settings

import android.app.Activity
import android.content.DialogInterface
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Button
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.velvavik.AppTest
import com.velvavik.R
import com.velvavik.TestBackend
import com.velvavik.TestSession
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.presentation.invite.loadPanels
import com.velvavik.cleanarchitecture.presentation.login.TableForm
import com.velvavik.cleanarchitecture.presentation.login.alertText
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.profile.SettingsEditProfileActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.profile.ethnicities.EthnicityActivity
import com.velvavik.cleanarchitecture.presentation.settings.viewmodel.EditProfileActivityState
import com.velvavik.cleanarchitecture.presentation.settings.viewmodel.EditProfileViewModel
import com.velvavik.core.table.rows.TableRowFieldViewHolder
import com.velvavik.core.table.rows.TableRowSearchViewHolder
import com.velvavik.core.table.rows.TableRowTextViewHolder
import com.velvavik.idleUntil
import com.velvavik.main.location.LocationActivity
import com.velvavik.model.session.SessionController
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/** Job 24: the profile screen loads user/me, edits every field and saves with updateMe. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class EditProfileTest : AppTest()
{

    /**
     * The ethnicity tests match the checkbox by this exact text and compare it with the saved
     * JSON. It must equal the label the ethnicity screen renders.
     */
    private val answer = "Don't know or prefer not to answer"  // the only option while remote config names none for the UK

    /** Opens the profile with the ethnicity row, taps it, and ticks [answer] on the ethnicity screen it starts. */
    private fun tickEthnicity(email: String): EthnicityChoice
    {
        // The extended-profiling flag is set before the screen is built, which puts the Ethnicity
        // row into the form.
        val (activity, form) = openProfile(email, "extended-profiling=true")
        (form.holder("Ethnicity") as TableRowTextViewHolder).view.performClick()
        // The shadow records the started intent instead of launching anything, so the ethnicity
        // screen is built by hand from that intent. The same record later routes its result back.
        val started = shadowOf(activity).nextStartedActivityForResult
        val choice = Robolectric.buildActivity(EthnicityActivity::class.java, started.intent).setup().get()
        val options = choice.findViewById<RecyclerView>(R.id.ethnicity_recycler_view)
        (0 until options.childCount).map { options.getChildAt(it) }.mapNotNull { it.findViewById<CheckBox>(R.id.profiling_check_box) }
            .single { it.text.toString() == answer }.performClick()
        // The caller gets the pending result record and the ethnicity screen, so it can leave that
        // screen its own way (button or back arrow) before handing the result back.
        return EthnicityChoice(activity, form, started, choice)
    }

    /**
     * Destructured positionally by the ethnicity tests, so the component order must stay activity,
     * form, started, choice.
     */
    private data class EthnicityChoice(val activity: SettingsEditProfileActivity, val form: TableForm, val started: ShadowActivity.IntentForResult, val choice: EthnicityActivity)

    /**
     * Panels are loaded and the user signed in before the activity is built, so the screen's first
     * profile request already carries that user and any flags. flags is skipped when null.
     */
    private fun openProfile(email: String, flags: String? = null): Pair<SettingsEditProfileActivity, TableForm>
    {
        loadPanels()
        TestSession.signIn(email)
        flags?.let { TestSession.flags(it) }
        val activity = Robolectric.buildActivity(SettingsEditProfileActivity::class.java).setup().get()
        val form = TableForm(activity)
        /**
         * shown returns an empty string while the row is unbound or the profile has not arrived,
         * so a non-empty first name marks the load as done.
         */
        idleUntil("the profile") { shown(activity, "First name").isNotEmpty() }
        return activity to form
    }

    @Test
    fun editedProfileIsWhatTheServerHolds()
    {
        val email = "edit-profile@mail.example"
        val (activity, form) = openProfile(email)
        // The backend's seeded user starts as Sam Tester in Leeds. The later assertions show these
        // values being replaced.
        assertEquals("Sam Tester Leeds", listOf("First name", "Last name", "City").joinToString(" ") { shown(activity, it) })

        // The city row opens the location search for the user's country; the device geocoder finds York.
        (tableRow(activity, "City") as TableRowSearchViewHolder).editText.touch()
        val search = shadowOf(activity).nextStartedActivityForResult
        assertEquals("United Kingdom", search.intent.getStringExtra(LocationActivity.EXTRA_COUNTRY_HINT))
        val location = Robolectric.buildActivity(LocationActivity::class.java, search.intent).setup().get()
        // The geocoder is a private field, read by reflection so its shadow can be given a canned
        // address list. The string must match the field name in LocationActivity.
        val geocoder = LocationActivity::class.java.getDeclaredField("geocoder").apply { isAccessible = true }.get(location) as Geocoder
        shadowOf(geocoder).setFromLocation(listOf(Address(Locale.UK).apply {
            locality = "York"; adminArea = "England"; countryName = "United Kingdom"; setAddressLine(0, "York, England") }))
        // Submitting the query runs the search, whose only result is the York address set on the
        // shadow geocoder above.
        location.onQueryTextSubmit("York")
        val places = location.findViewById<RecyclerView>(R.id.locations_recycler_view)
        idleUntil("the places found") { places.childCount > 0 }
        places.getChildAt(0).performClick()
        // Handing the location screen's result code and intent back to the profile activity is
        // what changes the city row. Without it the saved city stays Leeds.
        shadowOf(activity).receiveResult(search.intent, shadowOf(location).resultCode, shadowOf(location).resultIntent)

        form.type("First name", "Samira")
        form.type("Last name", "Okafor")
        // The month argument is zero-based: 6 is saved as July, which gives 1985-07-20 below.
        form.pickDate(activity.getString(R.string.date_of_birth), 1985, 6, 20)
        form.pick("Gender", "Male")
        form.pick("Relationship status", "Married")
        form.pick("Occupation", "Student")
        form.pick("Residential status", "Renting")
        form.pick("Number of children", "2")
        form.press("Save")

        // The view model comes from the activity's own store, so it is the instance the screen
        // uses. Its mUser turning to Samira marks the save round trip as finished.
        val screen = ViewModelProvider(activity)[EditProfileViewModel::class.java]
        idleUntil("the saved profile") { screen.mUser?.firstName == "Samira" }
        val saved = profile(email)
        // All eleven fields are joined into one string, so a single failure shows every mismatch.
        // The picked Male is stored as lower-case male, and the children count comes back as the
        // string 2.
        assertEquals("Samira Okafor 1985-07-20 male Married Student Renting 2 York England United Kingdom",
            listOf("first_name", "last_name", "birthday_date_formatted", "sex", "relationship_status", "occupation",
                "residential_status", "no_of_children", "hometown_location_city", "hometown_location_state",
                "hometown_location_country").joinToString(" ") { saved[it].asString })
        // The app keeps what the server answered as the session user.
        assertEquals("Samira Okafor York", SessionController.sharedController().user!!.run { "$firstName $lastName $city" })
    }

    // ------------------------------------------------------------------ rules

    /** Names under two letters block the save; leaving with valid changes asks, and "Yes" saves them. */
    @Test
    fun checksBlockTheSaveAndLeavingWithChangesOffersToSave()
    {
        val email = "edit-profile-checks@mail.example"
        val (activity, form) = openProfile(email)
        // A one-letter name and an empty name both fail the check, and each adds its own line to
        // the alert.
        form.type("First name", "S")
        form.type("Last name", "")
        form.press("Save")
        // Every message ends in a newline, the last one included.
        assertEquals("Please enter your first name.\nPlease enter your last name.\n", alertText())
        ShadowDialog.getLatestDialog().dismiss()
        // The server still holds the seeded names, which shows the save was blocked and not merely
        // warned about.
        assertEquals("Sam Tester", profile(email).run { "${this["first_name"].asString} ${this["last_name"].asString}" })

        form.type("First name", "Samuel")
        form.type("Last name", "Tester")
        // The toolbar's home item is the leave action. With valid unsaved edits it shows a
        // question instead of finishing.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("You appear to have unsaved changes, would you like to update your profile now?", alertText())
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The server is polled because the positive button starts the save asynchronously.
        idleUntil("the saved name") { profile(email)["first_name"].asString == "Samuel" }
    }

    /**
     * The ethnicity row's choice (EthnicityActivity) is sent with updateMe; on the next visit user/me's groups
     * are kept in Realm (EthnicGroupDatabase), so the stored profile the screen shows first carries them.
     * The row shows with LaunchDarkly's extended-profiling flag on.
     */
    @Test
    fun chosenEthnicityIsSavedAndKeptWithTheStoredProfile()
    {
        val email = "edit-profile-ethnicity@mail.example"
        val (activity, form, started, choice) = tickEthnicity(email)
        val options = choice.findViewById<RecyclerView>(R.id.ethnicity_recycler_view)
        (0 until options.childCount).map { options.getChildAt(it) }.firstNotNullOf { it.findViewById<Button>(R.id.profiling_primary_cta) }
            .performClick()
        val screen = ViewModelProvider(activity)[EditProfileViewModel::class.java]
        // The state before the result is kept so the wait below can tell a new ReceivedUserProfile
        // from the one the initial load produced.
        val loaded = screen.mState.value
        shadowOf(activity).receiveResult(started.intent, shadowOf(choice).resultCode, shadowOf(choice).resultIntent)
        idleUntil("the saved profile") { screen.mState.value.let { it is EditProfileActivityState.ReceivedUserProfile && it != loaded } }
        // The server keeps ethnicity as a JSON array of option strings.
        assertEquals("[\"$answer\"]", profile(email)["ethnicity"].toString())
        // The row now shows the chosen option as its text.
        assertEquals(answer, (form.holder("Ethnicity") as TableRowTextViewHolder).textField.text.toString())

        // A second screen instance loads from scratch, and its selected groups must come back as
        // the saved choice.
        val again = Robolectric.buildActivity(SettingsEditProfileActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(again)[EditProfileViewModel::class.java]
        idleUntil("the profile again") { viewModel.getSelectedEthnicGroups() == listOf(answer) }
        // Takes the first emission of the repository's profile flow, blocking the test thread
        // until it arrives.
        val stored = runBlocking { TestSession.userRepository().requestProfile(email).first() }
        assertEquals(listOf(answer), (stored as BaseResult.Success).data.ethnicGroup!!.map { it.ethnicity })
    }

    /** Leaving the ethnicity screen by the toolbar's back arrow also hands the choice back, and it is saved. */
    @Test
    fun ethnicityLeftByTheBackArrowIsSaved()
    {
        val email = "edit-profile-ethnicity-back@mail.example"
        val (activity, _, started, choice) = tickEthnicity(email)
        // The back arrow on the ethnicity screen. Its result is handed to the profile screen just
        // as after the button.
        shadowOf(choice).clickMenuItem(android.R.id.home)
        shadowOf(activity).receiveResult(started.intent, shadowOf(choice).resultCode, shadowOf(choice).resultIntent)
        // The safe call covers the polls made before the server profile has any ethnicity key.
        idleUntil("the saved ethnicity") { profile(email)["ethnicity"]?.toString() == "[\"$answer\"]" }
    }

    /** '&' and '+' in the names reach the server as typed. */
    @Test
    fun namesWithAmpersandAndPlusAreSavedAsTyped()
    {
        val email = "edit-profile-symbols@mail.example"
        val (_, form) = openProfile(email)
        form.type("First name", "Anne & Jo")
        form.type("Last name", "Smith+Jones")
        form.press("Save")
        // Waits until the first name differs from the seeded one, since the save finishes
        // asynchronously.
        idleUntil("the saved profile") { profile(email)["first_name"].asString != "Sam" }
        assertEquals("Anne & Jo Smith+Jones", profile(email).run { "${this["first_name"].asString} ${this["last_name"].asString}" })
    }

    /**
     * Reads the in-process backend state. first throws if no user has the email.
     */
    private fun profile(email: String): JsonObject = TestBackend.server.state().getAsJsonArray("users")
        .map { it.asJsonObject }.first { it["email"].asString == email }.getAsJsonObject("profile")
}

/** The bound row of [activity]'s table titled [title] among field and search rows, or null. */
private fun tableRow(activity: Activity, title: String): RecyclerView.ViewHolder?
{
    // Idling the main looper first lets pending binds finish, so the view holders exist.
    shadowOf(Looper.getMainLooper()).idle()
    val list = activity.findViewById<RecyclerView>(R.id.table_recycler_view)
    // findViewHolderForAdapterPosition returns null for unbound positions and those are skipped,
    // so a title is found only on a laid-out row.
    return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) }.firstOrNull {
        (it as? TableRowFieldViewHolder)?.textView?.text?.toString() == title ||
            (it as? TableRowSearchViewHolder)?.textView?.text?.toString() == title
    }
}

/** The text in the field or search row titled [title] ("" while there is none). */
private fun shown(activity: Activity, title: String): String = when (val row = tableRow(activity, title))
{
    is TableRowFieldViewHolder -> row.editText.text.toString()
    is TableRowSearchViewHolder -> row.editText.text.toString()
    else -> ""
}

/** A tap as the rows' touch listeners receive it. */
private fun android.view.View.touch()
{
    val now = SystemClock.uptimeMillis()
    // Only ACTION_UP is sent, at (0,0), with down time equal to event time. It reaches listeners
    // that act on the release of a tap.
    dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
}

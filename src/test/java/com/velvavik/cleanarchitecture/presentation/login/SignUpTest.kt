/*
 * Drives email sign-up end to end in Robolectric: from a signed-out login screen through the
 * profile form and the terms screen to the home screen. profileForm opens the form the same way
 * the register button does. fill completes every row of the form through TableForm, which the
 * callers then press. The tests read the replacement backend's state to check the stored user and
 * the verification mail. They also check that form errors keep the user on the form.
 */
package com.velvavik.cleanarchitecture.presentation.login

import android.app.Application
import android.content.Intent
import android.preference.PreferenceManager
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.velvavik.R
import com.velvavik.AppTest
import com.velvavik.TestBackend
import com.velvavik.cleanarchitecture.presentation.login.create.CreateProfileActivity
import com.velvavik.cleanarchitecture.presentation.login.terms.TermsActivity
import com.velvavik.idleUntil
import com.velvavik.main.MainActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.session.SessionController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 7: sign-up with email from the login screen, through the profile form and the terms, to the home screen. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest : AppTest()
{

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The profile form as the login screen's register button opens it (after the panels arrived). */
    private fun profileForm(): CreateProfileActivity
    {
        // commit() writes synchronously, so the onboarding flag is stored and any session is ended
        // before the login activity is built; each test starts from the same signed-out state.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("has_seen_on_boarding", true).commit()
        SessionController.sharedController().logout()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val login = Robolectric.buildActivity(LoginActivity::class.java, launcher).setup().get()
        // The register button is pressed only once panels are in the local database.
        idleUntil("the panels") { DatabaseController.sharedController().getPanels().isNotEmpty() }
        login.findViewById<Button>(R.id.login_register).performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so later checks on this
        // activity do not see it again.
        val next = shadowOf(login).nextStartedActivity
        assertEquals(CreateProfileActivity::class.java.name, next.component!!.className)
        val form = Robolectric.buildActivity(CreateProfileActivity::class.java, next).setup().get()
        // The form offers Google's account hint picker on opening; the user dismisses it.
        shadowOf(form).clearNextStartedActivities()
        return form
    }

    /**
     * Names are typed in lower case; the backend stores them capitalised, as the first test's
     * expected profile shows.
     */
    private fun fill(activity: CreateProfileActivity, email: String, password: String, birthYear: Int): TableForm
    {
        val form = TableForm(activity)
        form.type(activity.getString(R.string.first_name), "robin")
        form.type(activity.getString(R.string.last_name), "signer")
        form.type(activity.getString(R.string.email_address), email)
        form.type(activity.getString(R.string.password), password)
        // Date picker months count from 0, so month 3 with day 12 is stored as 04-12; for example,
        // 1990 gives 1990-04-12.
        form.pickDate(activity.getString(R.string.date_of_birth), birthYear, 3, 12)
        form.pick(activity.getString(R.string.gender), "Female")
        form.pick(activity.getString(R.string.country), "United Kingdom")
        return form
    }

    @Test
    fun filledFormAndAcceptedTermsCreateTheUserAndOpenMain()
    {
        val email = "new.signer@mail.example"
        val activity = profileForm()
        fill(activity, email, "long-enough", 1990).press("Continue")

        val terms = shadowOf(activity).nextStartedActivity
        assertEquals(TermsActivity::class.java.name, terms.component!!.className)
        val termsActivity = Robolectric.buildActivity(TermsActivity::class.java, terms).setup().get()
        termsActivity.findViewById<Button>(R.id.terms_agree_button).performClick()
        var next: Intent? = null
        // The peek leaves the intent queued while polling, and also() keeps the last value seen,
        // so next holds the started intent once the loop ends.
        idleUntil("the home screen") { shadowOf(termsActivity).peekNextStartedActivity().also { next = it } != null }

        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        val state = TestBackend.server.state()
        // single() fails when no user or more than one user has this email, so the test checks
        // that exactly one account was created.
        val user = state.getAsJsonArray("users").map { it.asJsonObject }.single { it["email"].asString == email }
        val profile = user.getAsJsonObject("profile")
        assertEquals("Robin Signer female 1990-04-12 United Kingdom", listOf("first_name", "last_name", "sex",
            "birthday_date_formatted", "hometown_location_country").joinToString(" ") { profile[it].asString })
        assertEquals(email, SessionController.sharedController().user!!.email)
        // The mail is sent apart from the sign-up response, so the test polls for it instead of
        // reading it once.
        idleUntil("the verification mail") {
            TestBackend.server.state().getAsJsonArray("mails").any { it.asJsonObject["to"].asString == email }
        }
    }

    @Test
    fun formChecksShowTheirMessagesAndKeepTheUserOnTheForm()
    {
        val activity = profileForm()
        val form = TableForm(activity)
        form.press("Continue")
        // With an empty form every check fails, and the alert lists all seven messages joined by
        // newlines, in this order.
        assertEquals(listOf(R.string.valid_first_name_error, R.string.valid_last_name_error, R.string.valid_email_address_error,
            R.string.valid_password_error, R.string.select_gender_error, R.string.select_date_of_birth_error,
            R.string.select_country_error).joinToString("\n") { activity.getString(it) }, form.alert())

        // A password of four characters fails the password check, and a birth year ten years back
        // fails the age check of 16. Only those two messages remain, in that order.
        fill(activity, "young@mail.example", "pass", java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 10)
            .press("Continue")
        assertEquals(activity.getString(R.string.valid_password_error) + "\nYou need to be 16 or older to use this app.", form.alert())
        // Null means the failed Continue press started no screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}

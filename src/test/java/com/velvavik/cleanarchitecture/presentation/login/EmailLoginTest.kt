/*
 * Drives the email login form of the launcher under Robolectric against the test backend. Each
 * test registers its account through TestSession first, then loginForm clears the device session
 * so the form shows while the account stays on the server; that order matters, because signIn
 * after loginForm would leave a session behind. logIn types both fields and clicks, and outcomes
 * are read from the next started activity, the session's user or the latest alert text. Server
 * replies arrive asynchronously, so the tests wait with idleUntil before asserting.
 */
package com.velvavik.cleanarchitecture.presentation.login

import android.app.Application
import android.content.Intent
import android.preference.PreferenceManager
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.velvavik.R
import com.velvavik.AppTest
import com.velvavik.TestSession
import com.velvavik.idleUntil
import com.velvavik.main.MainActivity
import com.velvavik.model.session.SessionController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 4: the email login form on the launcher, and the checks and server errors on its way. */
@RunWith(RobolectricTestRunner::class)
class EmailLoginTest : AppTest()
{

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The launcher with no stored session, once its login form is shown. */
    private fun loginForm(): LoginActivity
    {
        // commit() writes synchronously, so the flag is in place before the activity below is
        // created and reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("has_seen_on_boarding", true).commit()
        SessionController.sharedController().logout()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // The form may appear after setup returns, so the test waits until the email field exists.
        idleUntil("the login form") { activity.findViewById<EditText>(R.id.login_email_edit_text) != null }
        return activity
    }

    /**
     * Only fills and clicks; any checking or server call is left to the activity.
     */
    private fun LoginActivity.logIn(email: String, password: String)
    {
        findViewById<EditText>(R.id.login_email_edit_text).setText(email)
        findViewById<EditText>(R.id.login_password_edit_text).setText(password)
        findViewById<Button>(R.id.login_button).performClick()
    }

    @Test
    fun typedCredentialsTheServerAcceptsOpenMain()
    {
        val email = "typed.login@mail.example"
        TestSession.signIn(email)
        val activity = loginForm()

        activity.logIn(email, TestSession.PASSWORD)
        var next: Intent? = null
        // peekNextStartedActivity leaves the intent in the queue; also keeps it so it can be
        // inspected after the wait.
        idleUntil("the next activity") { shadowOf(activity).peekNextStartedActivity().also { next = it } != null }

        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // The session holding the typed address shows the login stored the server's user, not just
        // that navigation happened.
        assertEquals(email, SessionController.sharedController().user!!.email)
    }

    @Test
    fun formChecksAndAWrongPasswordShowTheirMessages()
    {
        TestSession.signIn("wrong.password@mail.example")
        // Leaves the account on the server but no session on the device, so the wrong password
        // must be judged by the server.
        SessionController.sharedController().logout()
        val activity = loginForm()

        activity.logIn("", "")
        // Each failed check adds its own line ending in a newline, so empty inputs report both in
        // one alert.
        assertEquals("Please enter your email address\nPlease enter your password\n", alertText())
        ShadowDialog.getLatestDialog().dismiss()

        // A malformed address gets the same message as an empty one, and the one-character
        // password passes its check, so only one line shows.
        activity.logIn("not-an-address", "x")
        assertEquals("Please enter your email address\n", alertText())
        ShadowDialog.getLatestDialog().dismiss()

        activity.logIn("wrong.password@mail.example", "not-the-password")
        // This check is done by the server, so the alert comes later than the local ones above.
        idleUntil("the server's error") { alertText() != null }
        assertEquals("There is no account with that email address and password combination", alertText())
        assertNull(shadowOf(activity).peekNextStartedActivity())
        // A refused login starts nothing and stores no user.
        assertNull(SessionController.sharedController().user)
    }
}

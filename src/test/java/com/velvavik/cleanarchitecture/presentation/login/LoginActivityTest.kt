/*
 * Starts LoginActivity with the package's launch intent under Robolectric and checks where it goes
 * depending on the stored session, the server's verdict on its tokens, connectivity and the stored
 * panels. launch returns the activity with a lambda that peeks the next started intent without
 * consuming it, so it can be called repeatedly; startsMainActivity waits until one exists. Each
 * test arranges sessions, tokens, network state or panels before launching, since the activity
 * reads them while being set up.
 */
package com.velvavik.cleanarchitecture.presentation.login

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.velvavik.R
import com.velvavik.AppTest
import com.velvavik.TestBackend
import com.velvavik.TestSession
import com.velvavik.cleanarchitecture.data.storage.AuthTokenDatabase
import com.velvavik.idleUntil
import com.velvavik.main.MainActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.session.SessionController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 1 and 3: the launcher checks a stored session against the server, or shows the login form with the panels. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : AppTest()
{

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The launcher activity, started as the host starts it; returns what it started next. */
    private fun launch(): Pair<LoginActivity, () -> Intent?>
    {
        // The !! fails the test at once if no launcher activity is declared for the package.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        return activity to { shadowOf(activity).peekNextStartedActivity() }
    }

    private fun startsMainActivity(): Intent
    {
        val (_, next) = launch()
        idleUntil("the next activity") { next() != null }
        // Safe to call again because peeking does not remove the intent.
        return next()!!
    }

    @Test
    fun storedSessionWhoseTokenTheServerVerifiesGoesToMain()
    {
        TestSession.signIn("verified@mail.example")
        // Captured so the test can show that a verified token is kept rather than replaced.
        val before = AuthTokenDatabase().getAccessToken()

        assertEquals(MainActivity::class.java.name, startsMainActivity().component!!.className)
        assertEquals(before, AuthTokenDatabase().getAccessToken())
    }

    @Test
    fun rejectedTokenIsRefreshedAndTheUserGoesOn()
    {
        val userId = TestSession.signIn("expired@mail.example")
        val before = AuthTokenDatabase().getAccessToken()
        // The server now rejects the stored access token, so reaching main with a different token
        // proves a refresh ran.
        TestBackend.server.expireAccessTokens(userId)

        assertEquals(MainActivity::class.java.name, startsMainActivity().component!!.className)
        assertNotEquals(before, AuthTokenDatabase().getAccessToken())
    }

    /** With no network the stored session is not checked: the user goes on to the main screen. */
    @Test
    fun storedSessionWhileOfflineGoesToMain()
    {
        TestSession.signIn("offline@mail.example")
        // A null active network makes the device look offline to code that asks
        // ConnectivityManager.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        assertEquals(MainActivity::class.java.name, startsMainActivity().component!!.className)
    }

    @Test
    fun failedRefreshShowsTheLoginForm()
    {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("has_seen_on_boarding", true).commit()
        TestSession.signIn("revoked@mail.example")
        // Replaces the signed-in tokens with values the backend never issued, so the refresh
        // cannot succeed.
        AuthTokenDatabase().insertAuthToken("revoked-access", "revoked-refresh")

        val (activity, next) = launch()
        // The loading layout going away marks the end of the session check.
        idleUntil("the login form") { activity.findViewById<View>(R.id.loading_layout).visibility == View.GONE }

        assertNotNull(activity.supportFragmentManager.findFragmentByTag("EMAIL_LOGIN_FRAGMENT"))
        assertNull(SessionController.sharedController().user)
        // The session is cleared and nothing is started, so the user stays on the form.
        assertNull(next())
    }

    @Test
    fun loginScreenStoresThePanelsFromTheServerForSignUp()
    {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("has_seen_on_boarding", true).commit()
        SessionController.sharedController().logout()
        // The panels are fetched only while none are stored.
        DatabaseController.sharedController().getPanels().forEach { DatabaseController.sharedController().deletePanel(it) }

        val (activity, _) = launch()
        // Four panels come from the test backend; waiting on the count avoids asserting while the
        // request is still running.
        idleUntil("the panels") { DatabaseController.sharedController().getPanels().size == 4 }

        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_layout).visibility)
        // Compared as title:locale pairs in the order getPanels returns them, which here is by
        // country name.
        assertEquals(listOf("Australia:en_AU", "New Zealand:en_NZ", "United Kingdom:en_GB", "United States:en_US"),
            DatabaseController.sharedController().getPanels().map { "${it.title}:${it.locale}" })
    }
}

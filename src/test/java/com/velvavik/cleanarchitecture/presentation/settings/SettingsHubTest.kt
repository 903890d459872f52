package com.velvavik.cleanarchitecture.presentation.settings

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvavik.AppTest
import com.velvavik.R
import com.velvavik.cleanarchitecture.data.storage.AuthTokenDatabase
import com.velvavik.TestSession
import com.velvavik.cleanarchitecture.presentation.invite.InviteFriendsActivity
import com.velvavik.cleanarchitecture.presentation.login.LoginActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.SettingsFragment
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.SettingsChangePasswordActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications.NotificationsActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.profile.SettingsEditProfileActivity
import com.velvavik.idleUntil
import com.velvavik.main.MainActivity
import com.velvavik.model.session.SessionController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 23: the settings tab lists its sections and opens the profile, invite and password screens; log out ends
 * the session and returns to the login screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class SettingsHubTest : AppTest()
{

    @Test
    fun settingsListsItsSectionsAndLogOutReturnsToLogin()
    {
        TestSession.signIn("settings@mail.example")
        TestSession.flags("show-notification-centre=true")
        TestSession.setUpPicasso()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = SettingsTab.open(main)

        // An email user has a password, so "Change password" is offered; the notification centre flag adds the inbox.
        assertEquals(listOf("Profile", "Invite friends", "Notifications", "Change password", "Join a group", "Help & support",
            "Notification settings", "Camera settings", "Terms & conditions", "About the app", "Log Out"), SettingsTab.titles(list))

        shadowOf(main).clearNextStartedActivities()
        for ((title, screen) in listOf("Profile" to SettingsEditProfileActivity::class.java,
            "Invite friends" to InviteFriendsActivity::class.java, "Notifications" to NotificationsActivity::class.java,
            "Change password" to SettingsChangePasswordActivity::class.java))
        {
            SettingsTab.row(list, title).performClick()
            assertEquals(title, screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }

        SettingsTab.row(list, "Log Out").performClick()
        val login = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, login.flags)
        assertTrue(main.isFinishing)
        assertNull(SessionController.sharedController().user)
        assertEquals("", AuthTokenDatabase().getAccessToken())
        val app = ApplicationProvider.getApplicationContext<Context>()
        assertTrue(app.getSharedPreferences("com.velvavik.session", Context.MODE_PRIVATE).all.isEmpty())

        // The login screen, with no session to resume, stays on its form (onboarding was seen before signing in).
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("has_seen_on_boarding", true).commit()
        val screen = Robolectric.buildActivity(LoginActivity::class.java, login).setup().get()
        idleUntil("the login form") { screen.findViewById<View>(R.id.login_register)?.isShown == true }
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}

/** The settings tab of the home screen, driven through its list rows. */
internal object SettingsTab
{
    /** The tab's list, opened through the bottom navigation of [main]. */
    fun open(main: MainActivity): RecyclerView
    {
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_settings
        var list: RecyclerView? = null
        idleUntil("the settings tab") {
            val tab = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
            list = (tab as? SettingsFragment)?.takeIf { it.isResumed }?.requireView()?.findViewById(R.id.settings_recycler_view)
            list != null && list!!.childCount > 0
        }
        return list!!
    }

    /** The titles the list shows, top to bottom (the section header at the top has none). */
    fun titles(list: RecyclerView): List<String> = (0 until list.childCount)
        .mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.settings_section_text)?.text?.toString() }
        .filter { it.isNotEmpty() }

    fun row(list: RecyclerView, title: String): View = (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.settings_section_text)?.text?.toString() == title }
}

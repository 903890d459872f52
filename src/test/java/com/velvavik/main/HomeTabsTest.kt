/*
 * A Robolectric test that seeds one question, signs in, builds MainActivity and then selects each
 * of its five bottom-navigation items in turn. For each item it waits until the nav host's current
 * fragment is of the expected class and resumed. It then checks that one key view of that screen
 * is on screen. On the dashboard it also waits for the seeded question's row.
 */
package com.velvavik.main

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvavik.R
import com.velvavik.AppTest
import com.velvavik.TestBackend
import com.velvavik.TestSession
import com.velvavik.cleanarchitecture.presentation.account.AccountFragmentPayPal
import com.velvavik.cleanarchitecture.presentation.dashboard.questions.QuestionsFragment
import com.velvavik.cleanarchitecture.presentation.invite.InviteFragment
import com.velvavik.cleanarchitecture.presentation.responses.responses.ResponsesFragment
import com.velvavik.cleanarchitecture.presentation.settings.view.SettingsFragment
import com.velvavik.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 9: the home shell, signed in, shows each of its five bottom-navigation tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp") // tall enough for the profile tile and the question row below it
class HomeTabsTest : AppTest()
{

    /**
     * The current destination of the nav host, or null while the host or its child manager is not
     * ready.
     */
    private fun MainActivity.shownTab(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    @Test
    fun eachTabShowsItsScreen()
    {
        // The question is added before the sign-in and before the home is built, so the
        // dashboard's first load already includes it.
        TestBackend.server.addQuestion("""{"question":"What did you cook last night?","amount_per_response":"2.50"}""")
        TestSession.signIn("tabs@mail.example")
        TestSession.setUpPicasso()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navView = activity.findViewById<BottomNavigationView>(R.id.nav_view)

        // Each Triple holds the menu item, the fragment class it must show and a view id that only
        // that screen has.
        val tabs = listOf(
            Triple(R.id.navigation_dashboard, QuestionsFragment::class.java, R.id.questions_swipe_refresh_layout),
            Triple(R.id.navigation_profile, ResponsesFragment::class.java, R.id.responses_swipe_refresh_layout),
            Triple(R.id.navigation_wallet, AccountFragmentPayPal::class.java, R.id.account_cashout_button),
            Triple(R.id.navigation_invite, InviteFragment::class.java, R.id.invite_friends_button),
            Triple(R.id.navigation_settings, SettingsFragment::class.java, R.id.settings_recycler_view))
        for ((item, screen, keyView) in tabs)
        {
            // Setting selectedItemId selects the item the way a tap would, and that drives the
            // navigation.
            navView.selectedItemId = item
            // Both the fragment's class and its resumed state must hold. A fragment of the right
            // class that is not yet resumed does not end the wait.
            idleUntil(screen.simpleName) { screen.isInstance(activity.shownTab()) && activity.shownTab()!!.isResumed }
            assertEquals(item, navView.selectedItemId)
            // isShown is false if any ancestor is hidden. The tall screen qualifier keeps the key
            // views on screen.
            assertTrue(screen.simpleName, activity.shownTab()!!.requireView().findViewById<View>(keyView).isShown)

            if (item == R.id.navigation_dashboard)
            {
                // The dashboard lists the question the server offers.
                val list = activity.shownTab()!!.requireView().findViewById<RecyclerView>(R.id.questions_recycler_view)
                idleUntil("the question row") { list.shows("What did you cook last night?") }
            }
        }
        // After all five switches the home itself must still be resumed.
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
    }

    /**
     * A recursive text search: a TextView matches when it is shown with exactly this text, and a
     * ViewGroup matches when any descendant does.
     */
    private fun View.shows(text: String): Boolean = when (this)
    {
        is TextView -> isShown && this.text.toString() == text
        is android.view.ViewGroup -> (0 until childCount).any { getChildAt(it).shows(text) }
        else -> false
    }
}

/*
 * Robolectric tests that sign a user in against the test backend, launch MainActivity with
 * different intents and check which tab is selected, which activity the home starts next, and what
 * the backend recorded. Each test signs in through TestSession and sets up Picasso before it
 * builds any activity. The inBrain tests share one path. inBrainTile waits for the dashboard
 * fragment, scrolls its list to the InBrain task's adapter position and returns the row once it
 * shows the remote-config title. openFeatureGuide taps that row and builds FeatureGuideActivity
 * from the intent the home started for a result. The guide's result is then handed back to the
 * home through receiveResult. Effects on the backend are polled with idleUntil instead of being
 * asserted at once.
 */
package com.velvavik.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.velvavik.AppTest
import com.velvavik.R
import com.velvavik.TestBackend
import com.velvavik.TestSession
import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.domain.entities.TaskType
import com.velvavik.cleanarchitecture.presentation.dashboard.questions.QuestionsFragment
import com.velvavik.cleanarchitecture.presentation.dashboard.screener.ScreenerActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel.DashboardViewModel
import com.velvavik.cleanarchitecture.presentation.invite.loadPanels
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.profile.SettingsEditProfileActivity
import com.velvavik.core.notification.NotificationFragment
import com.velvavik.core.notification.VPMNotification
import com.velvavik.idleUntil
import com.velvavik.startedFrom
import com.velvavik.model.database.RealtimeNotification
import com.velvavik.model.firebase.FBRemoteConfig
import com.velvavik.model.inbrain.InBrainConfig
import com.velvavik.model.launchDarkly.LaunchDarklyConfig
import com.velvavik.model.session.SessionController
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs 9 (home shell: actions, deep links, push token, profile refresh), 32 (update prompt and
 * realtime notification link), 33 (feature guide) and 34 (inBrain), signed in against the
 * replacement backend. HomeTabsTest covers the five tabs, WalletTest the PayPal and e-mail links.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class HomeShellTest : AppTest()
{
    /**
     * A getter, so each use reads the application context of the test that is running at that
     * moment.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Test
    fun actionsAndLinksOpenTheirScreensAndTheHomeRegistersTheDevice()
    {
        // signInUser returns the user whose identifier the push-registration wait matches below.
        val user = TestSession.signInUser("shell@mail.example")
        TestSession.setUpPicasso()
        // The token is planted before any MainActivity is built, so a registration made by the
        // home finds it in the store and does not need a network fetch.
        val pushToken = deviceHasPushToken()
        // The name was changed on another device since the sign-in.
        TestSession.callAsUser("PUT", "/api/1.1/user/updateMe", "email=shell%40mail.example&profile%5Bfirst_name%5D=Robin")

        // Each pair holds an intent and the bottom-navigation item it must select. setClass makes
        // the intent explicit for MainActivity and keeps its action and data. The built activities
        // are kept so that the last one, from the profile link, can be checked for the screen it
        // opens next.
        val opened = listOf(
            Intent("com.velvavik.main.action.view.responses") to R.id.navigation_profile,
            Intent("com.velvavik.main.action.view.account") to R.id.navigation_wallet,
            Intent(Intent.ACTION_VIEW, Uri.parse("com.velvavik://invite")) to R.id.navigation_invite,
            Intent(Intent.ACTION_VIEW, Uri.parse("com.velvavik://profile")) to R.id.navigation_settings
        ).map { (intent, tab) ->
            val home = Robolectric.buildActivity(MainActivity::class.java, intent.setClass(context, MainActivity::class.java)).setup().get()
            // The intent's toString is the failure message, so a failing assertion names the case
            // that broke.
            assertEquals(intent.toString(), tab, home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
            home
        }
        // The profile link also opens the profile editor.
        startedFrom(opened.last(), SettingsEditProfileActivity::class.java)
        // The survey action opens the surveys once the dashboard shows (no profiling questions loaded yet).
        val surveys = Robolectric.buildActivity(MainActivity::class.java, Intent("com.velvavik.main.action.show.survey")
            .setClass(context, MainActivity::class.java)).setup().get()
        startedFrom(surveys, ScreenerActivity::class.java)

        // The wait matches both the user id and this token, so a registration for another user or
        // another token cannot end it.
        idleUntil("the push registration") { TestBackend.server.state().getAsJsonArray("push_registrations")
            .any { it.asJsonObject.get("user_id").asLong == user.identifier && it.asJsonObject.get("registration_id").asString == pushToken } }
        // The PUT above changed first_name only on the server after the sign-in, so the local user
        // reads "Robin" only once the home has fetched the profile again.
        idleUntil("the refreshed profile") { SessionController.sharedController().user?.firstName == "Robin" }
    }

    @Test
    fun theUpdatePromptOpensTheStoreAndANotificationLinkOpensInTheApp()
    {
        TestSession.signIn("notified@mail.example")
        TestSession.setUpPicasso()
        // Built with no intent, so the home opens on its default tab.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // The app-update prompt over the home screen.
        NotificationFragment.newInstance(VPMNotification.Builder().showUpgradeNotification(true).build())
            .show(home.supportFragmentManager, "NOTIFICATION_FRAGMENT")
        // The wait ends only when the fragment's view is on screen, because show() commits the
        // transaction later and not at once.
        idleUntil("the update prompt") { home.supportFragmentManager.findFragmentByTag("NOTIFICATION_FRAGMENT")?.view?.isShown == true }
        val prompt = home.supportFragmentManager.findFragmentByTag("NOTIFICATION_FRAGMENT") as NotificationFragment
        assertEquals(home.getString(R.string.notification_upgrade_title),
            prompt.requireView().findViewById<TextView>(com.velvavik.core.R.id.notificationTitleTextView).text.toString())
        // The affirm button of the upgrade prompt starts the store intent and closes the prompt.
        prompt.requireView().findViewById<View>(com.velvavik.core.R.id.notificationAffirmButton).performClick()
        assertEquals(Uri.parse("market://details?id=${home.packageName}"), startedFrom(home).data)
        idleUntil("the prompt to close") { home.supportFragmentManager.findFragmentByTag("NOTIFICATION_FRAGMENT") == null }
        // After the prompt, the default preferences hold APP_STORE_VERSION_CODE under the
        // last-checked key. The 0 is only the default read when the key is missing.
        assertEquals(MainActivity.APP_STORE_VERSION_CODE, PreferenceManager.getDefaultSharedPreferences(context)
            .getInt("com.velvavik.notification.last.checked.version.number", 0))

        // A realtime notification tile on the dashboard links to a page shown in the app.
        val link = TestBackend.server.baseUrl() + "/videosurvey.example/survey-thanks"
        // ViewModelProvider(home) returns the instance scoped to the home activity, so a fragment
        // that asks with the activity as owner sees the same notifications.
        val dashboard = ViewModelProvider(home)[DashboardViewModel::class.java]
        // The notification is pushed straight into the view model, so no backend round trip is
        // needed.
        dashboard.realtimeNotifications(listOf(RealtimeNotification(true, "New rewards", "See what is new", link = link, versionName = null)))
        val list = (home.shownTab() as QuestionsFragment).requireView().findViewById<RecyclerView>(R.id.questions_recycler_view)
        var tile: View? = null
        // rowShowing only looks at rows that are laid out, so the wait repeats until the adapter
        // has bound the new tile.
        idleUntil("the notification tile") { tile = list.rowShowing("New rewards"); tile != null }
        tile!!.performClick()
        // The home hands the link to LinkActivity in its "url" extra. The page is then built from
        // that same intent to check what its WebView loads.
        val linkIntent = startedFrom(home, LinkActivity::class.java)
        assertEquals(link, linkIntent.getStringExtra("url"))
        val page = Robolectric.buildActivity(LinkActivity::class.java, linkIntent).setup().get()
        // lastLoadedUrl comes from Robolectric's WebView shadow, so it records the load without
        // any network fetch.
        assertEquals(link, shadowOf(page.findViewById<WebView>(R.id.link_web_view)).lastLoadedUrl)
    }

    @Test
    fun continuingTheFeatureGuideFromTheDashboardIsRememberedAndTracked()
    {
        loadPanels()
        val user = TestSession.signInUser("guided@mail.example")
        TestSession.setUpPicasso()
        // The flags must be set up before the home is built, because the guide and the tile read
        // them.
        val home = homeWithFlags()

        val guide = openFeatureGuide(home)
        // The guide's title comes from remote config, so the test compares it with the getter and
        // not with a literal.
        assertEquals(FBRemoteConfig.getInBrainInformationTitle(), guide.findViewById<TextView>(R.id.in_brain_info_title_text_view).text.toString())
        guide.findViewById<View>(R.id.in_brain_info_confirm_button).performClick()
        // The confirm button finishes the guide, which leaves the result for the home.
        assertTrue(guide.isFinishing)
        // The test gives the home the guide's result by hand, because activities built separately
        // here do not pass results to each other.
        shadowOf(home).receiveResult(guide.intent, shadowOf(guide).resultCode, shadowOf(guide).resultIntent)

        assertEquals(Activity.RESULT_OK, shadowOf(guide).resultCode)
        // Continuing is remembered on the device; declining, in the next test, is not.
        assertTrue(InBrainConfig.hasSeenFeatureGuide(context))
        // Events are read per user, so events from other users on the same backend cannot satisfy
        // the wait.
        idleUntil("the guide event on the server") { events(user.identifier).contains("inbrain_guide_continue") }
    }

    @Test
    fun theInBrainTileOpensItsGuideAndTheWallAndBothAreTracked()
    {
        loadPanels()
        // This sign-in passes a locale as well. The tile texts asserted below are expected for
        // that locale.
        val user = TestSession.signInUser("inbrain@mail.example", "en_AU")
        TestSession.setUpPicasso()
        val home = homeWithFlags()
        val tile = inBrainTile(home)
        // The title, label and body views of the tile are joined with " | " and compared as one
        // string, so a mismatch shows all three texts together.
        assertEquals("More surveys | BETA | Take partner surveys and earn extra rewards.", listOf(R.id.in_brain_info_title_text_view,
            R.id.in_brain_label_text_view, R.id.in_brain_info_body_text_view).joinToString(" | ") { tile.findViewById<TextView>(it).text })

        // Leaving the guide is tracked and not remembered.
        val declined = openFeatureGuide(home)
        // The decline button sends the guide's result back without setting the seen flag.
        declined.findViewById<View>(R.id.in_brain_info_decline_button).performClick()
        shadowOf(home).receiveResult(declined.intent, shadowOf(declined).resultCode, shadowOf(declined).resultIntent)
        idleUntil("the exit event on the server") { events(user.identifier).contains("inbrain_guide_cancel") }
        // After declining, hasSeenFeatureGuide stays false, so the next tap opens the guide again.
        assertFalse(InBrainConfig.hasSeenFeatureGuide(context))

        // Continue opens the survey wall (its clock starts), which the user leaves at once.
        val guide = openFeatureGuide(home)
        // The guide is opened a second time from the same home, and this time it is continued.
        guide.findViewById<View>(R.id.in_brain_info_confirm_button).performClick()
        shadowOf(home).receiveResult(guide.intent, shadowOf(guide).resultCode, shadowOf(guide).resultIntent)
        // Continuing records both the guide event and the tile event before the wall opens.
        idleUntil("the guide and wall events on the server") {
            events(user.identifier).containsAll(listOf("inbrain_guide_continue", "inbrain_tile_tapped")) }
        // The close reached InBrainConfig's callback, which reported the time and stopped and reset the clock.
        assertEquals(0, home.inBrainConfig.seconds)
    }

    // ------------------------------------------------------------------ helpers

    /** The home after the sign-in's flag set-up (BaseActivity.loginSetup), which the guide and the tile read. */
    private fun homeWithFlags(): MainActivity
    {
        // The !! needs a signed-in user in SessionController, so every caller must sign in first.
        LaunchDarklyConfig.shared().setup(VpmApplication.app, SessionController.sharedController().user!!)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** A tap on the dashboard's inBrain tile: the feature guide, started for its result by the home. */
    private fun openFeatureGuide(home: MainActivity): FeatureGuideActivity
    {
        // Tapping the tile makes the home start the guide for a result.
        // nextStartedActivityForResult then returns that request, which the test consumes.
        inBrainTile(home).performClick()
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(FeatureGuideActivity::class.java.name, request.intent.component!!.className)
        // The request code must be InBrainConfig.IN_BRAIN_RESULT, because the home matches the
        // returned result on it.
        assertEquals(InBrainConfig.IN_BRAIN_RESULT, request.requestCode)
        // The guide is built from the exact intent the home sent, so it gets the same extras.
        return Robolectric.buildActivity(FeatureGuideActivity::class.java, request.intent).setup().get()
    }

    /** The dashboard's inBrain tile (last, below the questions), scrolled into view and showing its title. */
    private fun inBrainTile(home: MainActivity): View
    {
        // as? lets the wait go on while another tab is shown or the dashboard is not yet resumed,
        // instead of throwing.
        idleUntil("the dashboard") { (home.shownTab() as? QuestionsFragment)?.isResumed == true }
        val list = (home.shownTab() as QuestionsFragment).requireView().findViewById<RecyclerView>(R.id.questions_recycler_view)
        val dashboard = ViewModelProvider(home)[DashboardViewModel::class.java]
        var tile: View? = null
        idleUntil("the inBrain tile") {
            // indexOfFirst gives -1 until an InBrain task is listed. The scroll is then skipped
            // and findViewHolderForAdapterPosition(-1) gives null, so the wait continues.
            val position = dashboard.getTasks().indexOfFirst { it.type == TaskType.InBrain }
            if (position >= 0) list.scrollToPosition(position)
            // A holder can be bound before its title is visible, so the row only counts once it
            // shows the remote-config tile title.
            tile = list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.shows(FBRemoteConfig.getInBrainTileTitle()) }
            tile != null
        }
        return tile!!
    }

    /**
     * Event names are returned in the backend's stored order for this user only; callers test
     * membership, so the order does not matter.
     */
    private fun events(userId: Long): List<String> = TestBackend.server.state().getAsJsonArray("tracking_events")
        .map { it.asJsonObject }.filter { it.get("user_id").asLong == userId }.map { it.get("event").asString }

    /**
     * The nav host's child fragment manager holds the current destination as its primary
     * navigation fragment. The result is null before the host is attached.
     */
    private fun MainActivity.shownTab() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    /**
     * Only the children that are laid out are searched, so a row scrolled off screen returns null.
     */
    private fun RecyclerView.rowShowing(text: String): View? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { it.shows(text) }

    /**
     * The search is recursive. isShown needs the view and all its ancestors to be visible, so
     * hidden text does not match.
     */
    private fun View.shows(text: String): Boolean = when (this)
    {
        is TextView -> isShown && this.text.toString() == text
        is android.view.ViewGroup -> (0 until childCount).any { getChildAt(it).shows(text) }
        else -> false
    }

    /**
     * The device got its FCM token earlier: it is in the store firebase-messaging reads before asking
     * Google's servers (out of reach here), as that library saves it. Returns the token.
     */
    private fun deviceHasPushToken(): String
    {
        // A random suffix keeps the token unique for each run, so the registration wait can only
        // match this one.
        val token = "fcm-" + UUID.randomUUID()
        // getStore is a private static method of FirebaseMessaging. It is made accessible and
        // called with a null receiver, and it returns the token store for this context.
        val store = FirebaseMessaging::class.java.getDeclaredMethod("getStore", Context::class.java)
            .apply { isAccessible = true }.invoke(null, context)
        // The app's version code, as a string, is saved along with the token.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        // saveToken is private on the store's class and takes four strings. The sender id is the
        // app's gcm_defaultSenderId resource.
        store.javaClass.getDeclaredMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }
            .invoke(store, "", context.getString(R.string.gcm_defaultSenderId), token, version)
        // The token is returned so the test can look it up among the backend's push registrations.
        return token
    }
}

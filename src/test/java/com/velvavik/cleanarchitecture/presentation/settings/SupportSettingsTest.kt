/*
 * Robolectric tests for the join-group, support, terms, about and camera settings screens. Each
 * test signs in through TestSession, builds one screen with setup() and drives it either through
 * TableForm or by tapping list rows with click. The results are read where they land: the alert
 * text, the backend's state JSON for group PINs, log lines for help-desk requests, and shared
 * preferences for the camera choice. click waits until a row showing the title is bound, then taps
 * that whole row. View.shows finds the title by searching the row's visible text views
 * recursively.
 */
package com.velvavik.cleanarchitecture.presentation.settings

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.velvavik.AppTest
import com.velvavik.R
import com.velvavik.TestBackend
import com.velvavik.TestSession
import com.velvavik.cleanarchitecture.data.common.module.NetworkModule
import com.velvavik.cleanarchitecture.data.common.utils.interceptors.UserAgentInterceptor
import com.velvavik.cleanarchitecture.data.modules.PanelsModule
import com.velvavik.cleanarchitecture.data.repositories.PanelsRepositoryImpl
import com.velvavik.cleanarchitecture.presentation.login.TableForm
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.InformationActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.SettingsCamera
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.SettingsHelpResponseActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.SettingsIssuesActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.SettingsJoinGroupActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.SettingsSupportActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.SettingsTermsActivity
import com.velvavik.core.table.rows.TableRowFieldViewHolder
import com.velvavik.idleUntil
import com.velvavik.model.database.User
import com.velvavik.model.firebase.FBRemoteConfig
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * Jobs 26, 28 and 29: joining a group by PIN, the support screens (help desk requests, terms, about) and the
 * camera compatibility setting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class SupportSettingsTest : AppTest()
{

    // ------------------------------------------------------------------ jobs

    @Test
    fun joinGroupWithItsPin()
    {
        val email = "group@mail.example"
        TestSession.signIn(email)
        // The backend now knows a group under this six-digit PIN.
        TestBackend.server.addGroup("482913", "Coffee drinkers")

        val form = joinGroup("482913")
        // The join goes to the server asynchronously, so the alert is read only once it exists.
        idleUntil("the result") { form.alert() != null }
        assertEquals("You were added to this exclusive group. Questions from this group will now appear in your stream.",
            form.alert())
        // The server's record lists exactly this one PIN for the user.
        assertEquals(listOf("482913"), groupPins(email))
    }

    @Test
    fun supportRequestsReachTheHelpDesk()
    {
        // The panel list is fetched before signing in; the returned user's identifier appears in
        // every request's tags.
        val user = signInWithPanel("support@mail.example")
        val support = Robolectric.buildActivity(SettingsSupportActivity::class.java).setup().get()
        // Clearing the log before each tap makes helpDesk return only the line that tap produced,
        // so exactly one entry is expected each time.
        ShadowLog.clear()

        click(support.findViewById(R.id.support_recycler_view), "View my support requests")
        assertEquals(listOf("request list (not opened: no support desk in this build): configurations=[subject=\"Influence - " +
            "Support Request\" tags=[android, v.9.6.57, en_GB, 0, ${user.identifier}]]"), helpDesk())
        ShadowLog.clear()
        click(support.findViewById(R.id.support_recycler_view), "FAQs")
        assertEquals(listOf("help centre (not opened: no support desk in this build): categories=[201560929, 202822989] " +
            "conversationsMenuButton=false contactUsButton=false categoriesCollapsed=false configurations=[]"), helpDesk())

        click(support.findViewById(R.id.support_recycler_view), "Contact support")
        // "Contact support" starts the issues screen, which is built here from that started
        // intent.
        val issues = Robolectric.buildActivity(SettingsIssuesActivity::class.java, shadowOf(support).nextStartedActivity)
            .setup().get()
        ShadowLog.clear()
        // Picking this issue opens a new request with the account-deletion subject and the same
        // tags as the request list.
        click(issues.findViewById(R.id.settings_issues_recycler_view), "I would like to delete my account")
        assertEquals(listOf("new request (not opened: no support desk in this build): subject=\"Influence App - Account " +
            "Deletion\" tags=[android, v.9.6.57, en_GB, 0, ${user.identifier}] configurations=[]"), helpDesk())
    }

    @Test
    fun termsHelpAndAboutShowTheirPages()
    {
        TestSession.signIn("about@mail.example")

        val terms = Robolectric.buildActivity(SettingsTermsActivity::class.java).setup().get()
        assertEquals("Terms & Conditions", terms.supportActionBar!!.title)
        // The terms page URL carries the locale as its loc parameter.
        assertEquals("https://www.survey-app.example/terms?loc=en_GB",
            shadowOf(terms.findViewById<WebView>(R.id.settings_terms_web_view)).lastLoadedUrl)

        val help = Robolectric.buildActivity(SettingsHelpResponseActivity::class.java).setup().get()
        assertEquals("Support", help.toolbar!!.title)

        val about = Robolectric.buildActivity(InformationActivity::class.java).setup().get()
        val info = about.packageManager.getPackageInfo(about.packageName, 0)
        // The expected version text is built from the package manager's own versionName and
        // longVersionCode, so it follows the build instead of fixed numbers.
        assertEquals("Influence ${info.versionName} (${info.longVersionCode})",
            about.findViewById<TextView>(R.id.versionTextView).text.toString())
        // An ordinary account sees an empty user id.
        assertEquals("", about.findViewById<TextView>(R.id.userIdTextView).text.toString())
    }

    @Test
    fun cameraCompatibilityChoiceIsStoredWhereRecordingReadsIt()
    {
        TestSession.signIn("camera@mail.example")
        // The file and key that TaskActivity and ResponseActivity read before they open the camera (job 14).
        val stored = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("com.velvavik.camera.preferences", Context.MODE_PRIVATE)

        // A fresh screen with nothing stored shows the switch off; one click stores true under the
        // key recording reads.
        val first = cameraSwitch()
        assertFalse(first.isChecked)
        first.performClick()
        // The default passed to getBoolean is the opposite of the expected value, so a missing key
        // fails the assertion too.
        assertTrue(stored.getBoolean("com.velvavik.camera.compatibility.mode", false))

        // A newly built screen reads the stored choice back, so the switch starts on; clicking
        // again stores false.
        val again = cameraSwitch()
        assertTrue(again.isChecked)
        again.performClick()
        assertFalse(stored.getBoolean("com.velvavik.camera.compatibility.mode", true))
    }

    // ------------------------------------------------------------------ rules

    /** Only a six-digit PIN is sent; a PIN the server does not know joins nothing and empties the form. */
    @Test
    fun joinGroupChecksThePinLengthAndShowsTheServersRefusal()
    {
        val email = "group-wrong@mail.example"
        TestSession.signIn(email)

        val short = joinGroup("12345")
        // Five digits are refused on the form with no request, so the alert is read at once
        // without waiting.
        assertEquals("Please enter valid group PIN", short.alert())

        // Six digits pass the form, so the server is asked and refuses a PIN it does not know.
        val unknown = joinGroup("999999")
        idleUntil("the error") { unknown.alert()?.startsWith("We were unable") == true }
        assertEquals("We were unable to add you to this exclusive group. Please check your network connection and try again.",
            unknown.alert())
        // After the refusal the PIN field is emptied.
        assertEquals("", (unknown.holder("Group pin") as TableRowFieldViewHolder).editText.text.toString())
        assertEquals(emptyList<String>(), groupPins(email))
    }

    /** Staff accounts also see their user id on the about screen. */
    @Test
    fun aboutShowsTheUserIdToStaffOnly()
    {
        val id = TestSession.signIn("tester@staff.example")
        val about = Robolectric.buildActivity(InformationActivity::class.java).setup().get()
        // The id returned by signIn appears as its plain string.
        assertEquals(id.toString(), about.findViewById<TextView>(R.id.userIdTextView).text.toString())
    }

    // ------------------------------------------------------------------ helpers

    private fun joinGroup(pin: String): TableForm
    {
        val form = TableForm(Robolectric.buildActivity(SettingsJoinGroupActivity::class.java).setup().get())
        form.type("Group pin", pin)
        // The button is found by the label the remote config supplies, so the press matches
        // whatever label the screen shows.
        form.press(FBRemoteConfig.joinGroupPrimaryCta)
        return form
    }

    /**
     * Reads the user's group_pins from the backend state; first throws if no user has this email.
     */
    private fun groupPins(email: String): List<String> = TestBackend.server.state().getAsJsonArray("users")
        .map { it.asJsonObject }.first { it["email"].asString == email }
        .getAsJsonArray("group_pins").map { it.asString }

    /** The user's panel comes from the panel list the app fetched, as on the sign-up screen. */
    private fun signInWithPanel(email: String): User
    {
        val context = ApplicationProvider.getApplicationContext<Context>()
        runBlocking {
            // toList collects the whole panel flow, so the fetch has finished before signInUser
            // runs.
            PanelsRepositoryImpl(PanelsModule().providePanelsApi(UserAgentInterceptor(context),
                NetworkModule.providesHttpLoggingInterceptor(), NetworkModule.providesRetrofitCurlPrinterInterceptor()))
                .requestPanels().toList()
        }
        return TestSession.signInUser(email)
    }

    /**
     * Each call builds a new screen, so the switch state comes from storage and not from an
     * earlier click.
     */
    private fun cameraSwitch(): Switch = Robolectric.buildActivity(SettingsCamera::class.java).setup().get()
        .findViewById(R.id.settings_camera_mode_switch)

    /** What the app handed to the help desk (the Zendesk stand-in logs each screen it is asked to show). */
    private fun helpDesk(): List<String> = ShadowLog.getLogsForTag("Zendesk").map { it.msg }

    /** Taps the row of [list] that shows [title]. */
    private fun click(list: RecyclerView, title: String)
    {
        // Rows bind asynchronously, so this waits for one to show the title. It then clicks the
        // top-level row view, not the text inside it.
        idleUntil("the row $title") { (0 until list.childCount).any { list.getChildAt(it).shows(title) } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.shows(title) }.performClick()
    }

    /**
     * A text view matches only when it is shown and its text is equal; a view group matches if any
     * descendant does, searched depth-first.
     */
    private fun View.shows(text: String): Boolean = when (this)
    {
        is TextView -> isShown && this.text.toString() == text
        is ViewGroup -> (0 until childCount).any { getChildAt(it).shows(text) }
        else -> false
    }
}

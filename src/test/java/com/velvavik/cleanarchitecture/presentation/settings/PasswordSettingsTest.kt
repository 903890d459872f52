/*
 * Robolectric tests for the password screens in settings. They check the change-password form's
 * own checks, the server's verdict on the change, and the create-password mail that a
 * password-less user can ask for. Each test signs in through TestSession, drives a form through
 * TableForm, waits with idleUntil for the alert and compares its text with string resources.
 * Server-side truth is checked apart from the app: acceptsPassword posts straight to the backend's
 * authorise endpoint, and the backend's state JSON lists the mails it sent. signInWithGoogle makes
 * a user with no password by walking the app's own auth and user repositories.
 */
package com.velvavik.cleanarchitecture.presentation.settings

import android.content.Context
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.velvavik.AppTest
import com.velvavik.R
import com.velvavik.TestBackend
import com.velvavik.TestSession
import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.presentation.login.TableForm
import com.velvavik.cleanarchitecture.presentation.login.alertText
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.SettingsChangePasswordActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.SettingsCreatePasswordActivity
import com.velvavik.idleUntil
import com.velvavik.main.MainActivity
import com.velvavik.model.profile.AuthType
import com.velvavik.model.session.SessionController
import com.velvavik.model.social.LoginHelper
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.flow.first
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
import org.robolectric.shadows.ShadowDialog

/** Job 25: changing the password (checked on the form, then by the server) and asking for a create-password mail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class PasswordSettingsTest : AppTest()
{

    /**
     * Builds the screen through setup() so its form rows exist before typing, fills the three
     * fields by their row titles and presses the button. It returns without waiting, so callers
     * whose check reaches the server must wait with idleUntil before reading the alert.
     */
    private fun changePassword(current: String, new: String, confirm: String): SettingsChangePasswordActivity
    {
        val activity = Robolectric.buildActivity(SettingsChangePasswordActivity::class.java).setup().get()
        val form = TableForm(activity)
        form.type("Current password", current)
        form.type("New password", new)
        form.type("Confirm new password", confirm)
        form.press("Change password")
        return activity
    }

    @Test
    fun changedPasswordIsTheOneTheServerAccepts()
    {
        val email = "change-password@mail.example"
        // The session starts with TestSession.PASSWORD as the current password, which is what the
        // form is given as the current one.
        TestSession.signIn(email)
        val activity = changePassword(TestSession.PASSWORD, "brand-new-pass", "brand-new-pass")

        // The change goes to the server asynchronously, so the alert only appears later.
        idleUntil("the result") { alertText() != null }
        assertEquals(activity.getString(R.string.change_password_success_message), alertText())
        // Both directions are checked against the server itself: the new password is now taken and
        // the old one is refused.
        assertTrue(acceptsPassword(email, "brand-new-pass"))
        assertFalse(acceptsPassword(email, TestSession.PASSWORD))
        // The device keeps that a password is set, not the password itself.
        assertTrue(SessionController.sharedController().user!!.password.isNotEmpty())
        // Scans every stored preference value, so a plain-text copy of the new password under any
        // key fails the test.
        assertFalse(VpmApplication.sharedPreferences.all.containsValue("brand-new-pass"))
    }

    /** A user who signed up with Google has no password: settings offers to create one, which mails a link. */
    @Test
    fun userWithoutPasswordIsOfferedCreatePasswordWhichMailsALink()
    {
        val email = "create-password@mail.example"
        signInWithGoogle(email, "google-create-password")
        TestSession.setUpPicasso()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = SettingsTab.open(main)
        // Keeping only titles ending in "password" isolates the password row; the single entry
        // shows that "Change password" is not offered alongside.
        assertEquals(listOf("Create password"), SettingsTab.titles(list).filter { it.endsWith("password") })

        // Cleared so that the next started activity read below is the one launched by this click,
        // not one from MainActivity's setup.
        shadowOf(main).clearNextStartedActivities()
        SettingsTab.row(list, "Create password").performClick()
        // The screen is built from the intent the row click started, so whatever that intent
        // carries reaches the activity.
        val activity = Robolectric.buildActivity(SettingsCreatePasswordActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        TableForm(activity).press("Send email")

        idleUntil("the result") { alertText() != null }
        assertEquals(activity.getString(R.string.reset_password_success_message), alertText())
        // Passes when any mail in the server's log went to this address with kind
        // password_recovery.
        assertTrue(TestBackend.server.state().getAsJsonArray("mails").map { it.asJsonObject }
            .any { it["to"].asString == email && it["kind"].asString == "password_recovery" })
    }

    // ------------------------------------------------------------------ rules

    /** A user with a password, restored from the database as the app's start does, is still offered "Change password". */
    @Test
    fun restoredUserWithPasswordIsOfferedChangePassword()
    {
        TestSession.signIn("restored-password@mail.example")
        // SessionController's start reads the stored user back from the database.
        val restored = SessionController::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance().user!!
        SessionController.sharedController().setUser(restored)
        TestSession.setUpPicasso()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf("Change password"), SettingsTab.titles(SettingsTab.open(main)).filter { it.endsWith("password") })
    }

    /** The form lists every missing or invalid field at once; a wrong current password is refused by the server. */
    @Test
    fun formChecksAndAWrongCurrentPasswordLeaveThePasswordUnchanged()
    {
        val email = "password-checks@mail.example"
        TestSession.signIn(email)
        // Joins the resource strings with newlines in the given order, the form the alert uses
        // when it lists several errors.
        fun message(vararg ids: Int) = ids.joinToString("\n") { text(it) }

        changePassword("", "", "")
        // With every field empty, all three missing-field errors are reported together, in field
        // order.
        assertEquals(message(R.string.error_missing_current_password, R.string.error_missing_new_password,
            R.string.error_missing_confirm_password), alertText())
        ShadowDialog.getLatestDialog().dismiss()

        // Under five characters only the length is reported, not the mismatch.
        changePassword(TestSession.PASSWORD, "abcd", "abce")
        assertEquals(message(R.string.error_new_password_length), alertText())
        ShadowDialog.getLatestDialog().dismiss()

        // Five characters pass the length rule, so "abcde" against "abcdf" now reports the
        // mismatch; with "abcd" above only the length was reported.
        changePassword(TestSession.PASSWORD, "abcde", "abcdf")
        assertEquals(message(R.string.error_new_passwords_mismatch), alertText())
        ShadowDialog.getLatestDialog().dismiss()

        // These fields pass every form check, so the request reaches the server, which refuses the
        // wrong current password.
        changePassword("not-my-password", "abcde", "abcde")
        idleUntil("the server's answer") { alertText() != null }
        assertEquals(text(R.string.change_password_failure_message_generic), alertText())
        // The server still takes the old password and refuses the attempted new one, so nothing
        // changed.
        assertTrue(acceptsPassword(email, TestSession.PASSWORD))
        assertFalse(acceptsPassword(email, "abcde"))
    }

    /**
     * Signs in a user the server knows by a Google account only (no password), through the app's own
     * repositories as the Google login does: authorise with the ID token, tokens, then user/me.
     */
    private fun signInWithGoogle(email: String, sub: String)
    {
        // The server user has a google_sub but no password field.
        TestBackend.server.createUser("""{"email":"$email","locale":"en_GB","google_sub":"$sub","profile":{"first_name":"Kim",
            "last_name":"Google","sex":"female","birthday_date_formatted":"1991-01-02"}}""")
        // Encodes one token segment as URL-safe Base64 with no padding or line breaks.
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        // The ID token is header.payload.sig. The payload's sub matches the user's google_sub and
        // exp is the current epoch second plus 3600, one hour ahead. The signature segment is
        // fixed text.
        val idToken = part("""{"alg":"RS256"}""") + "." + part("""{"sub":"$sub","exp":${System.currentTimeMillis() / 1000 + 3600}}""") + ".sig"

        runBlocking {
            val auth = TestSession.authRepository()
            // The cast to Success throws if authorisation failed, and grantToken!! throws if no
            // grant token came back; either ends the test here.
            val grant = auth.authorizeWithGoogle(LoginHelper(AuthType.Google, "Kim", "Google", email, sub, idToken)).first()
            val tokens = auth.requestUserTokens((grant as BaseResult.Success).data.grantToken!!).first()
            assertTrue("tokens: $tokens", tokens is BaseResult.Success)
            // Fetching the user completes the sign-in, as the Google login's last step does.
            assertTrue(TestSession.userRepository().requestUser().first() is BaseResult.Success)
        }
    }

    private fun text(id: Int): String = ApplicationProvider.getApplicationContext<Context>().getString(id)

    /** Whether the server's authorise takes [password] for [email], as the login screen sends it. */
    private fun acceptsPassword(email: String, password: String): Boolean
    {
        val connection = URL(TestBackend.server.baseUrl() + "/api/1.1/oauth/authorise").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        // Values are URL-encoded as UTF-8 and keys are sent as they are; the client_id,
        // redirect_uri and response_type match what the login screen sends.
        val form = mapOf("client_id" to "app", "redirect_uri" to "app://callback", "response_type" to "code",
            "email" to email, "password" to password).entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        connection.outputStream.use { it.write(form.toByteArray()) }
        // Only status 200 counts as accepted. Any other status, such as a refusal, gives false
        // without throwing, since the status is read before any body.
        return connection.responseCode == 200
    }
}

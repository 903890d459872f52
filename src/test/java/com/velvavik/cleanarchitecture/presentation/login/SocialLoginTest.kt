package com.velvavik.cleanarchitecture.presentation.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.preference.PreferenceManager
import android.util.Base64
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.Status
import com.velvavik.R
import com.velvavik.AppTest
import com.velvavik.TestBackend
import com.velvavik.cleanarchitecture.presentation.login.create.CreateProfileActivity
import com.velvavik.idleUntil
import com.velvavik.main.MainActivity
import com.velvavik.model.session.SessionController
import com.velvavik.model.social.LoginHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 6: Google sign-in from the login screen; its result goes to the server's authorise. */
@RunWith(RobolectricTestRunner::class)
class SocialLoginTest : AppTest()
{

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Presses the Google button on the login screen and answers the sign-in activity with [result]. */
    private fun signInWithGoogle(result: Intent): LoginActivity
    {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("has_seen_on_boarding", true).commit()
        SessionController.sharedController().logout()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(LoginActivity::class.java, launcher).setup().get()
        idleUntil("the login form") { activity.findViewById<Button>(R.id.google_login_button) != null }
        activity.findViewById<Button>(R.id.google_login_button).performClick()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).clearNextStartedActivities()
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, result)
        return activity
    }

    /** The account Google's sign-in activity hands back, with an ID token (a JWT) for [sub]. */
    private fun account(sub: String, email: String, expiresIn: Long = 3600): Intent
    {
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val idToken = part("""{"alg":"RS256"}""") + "." + part("""{"sub":"$sub","email":"$email","exp":${System.currentTimeMillis() / 1000 + expiresIn}}""") + ".sig"
        val account = GoogleSignInAccount.zaa(sub, idToken, email, "Kim Google", "Kim", "Google", null,
            System.currentTimeMillis() / 1000 + 3600, sub, HashSet())
        return Intent().putExtra("googleSignInAccount", account)
    }

    private fun LoginActivity.next(what: String): Intent
    {
        var next: Intent? = null
        idleUntil(what) { shadowOf(this).peekNextStartedActivity().also { next = it } != null }
        return next!!
    }

    @Test
    fun knownGoogleAccountOpensMain()
    {
        TestBackend.server.createUser("""{"email":"kim.google@mail.example","password":"unused-pass","locale":"en_GB",
            "google_sub":"google-known","profile":{"first_name":"Kim","last_name":"Google","sex":"female",
            "birthday_date_formatted":"1991-01-02"}}""")

        val activity = signInWithGoogle(account("google-known", "kim.google@mail.example"))

        assertEquals(MainActivity::class.java.name, activity.next("the home screen").component!!.className)
        assertEquals("kim.google@mail.example", SessionController.sharedController().user!!.email)
    }

    @Test
    fun unknownGoogleAccountOpensTheProfileFormWithItsDetails()
    {
        val activity = signInWithGoogle(account("google-new", "new.google@mail.example"))

        val next = activity.next("the profile form")
        assertEquals(CreateProfileActivity::class.java.name, next.component!!.className)
        val helper = next.getParcelableExtra<LoginHelper>(CreateProfileActivity.CREATE_PROFILE_SOCIAL)!!
        assertEquals("Kim Google new.google@mail.example google-new",
            "${helper.firstName} ${helper.lastName} ${helper.email} ${helper.username}")
    }

    @Test
    fun cancelledSignInAndARejectedTokenShowWhy()
    {
        signInWithGoogle(Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)))
        assertEquals(" Sign in with Google failed:\n\nOperation Cancelled", alertText())

        val activity = signInWithGoogle(account("google-expired", "expired.google@mail.example", expiresIn = -60))
        idleUntil("the server's error") { alertText() == "Invalid Google token" }
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }
}

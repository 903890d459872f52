/*
 * Walks the first run from launch. The app starts with no session and LoginActivity, opened from
 * the launcher intent, starts the onboarding video and finishes. The join button records
 * has_seen_on_boarding and starts LoginActivity again, and that second launch settles on the email
 * login form.
 */
package com.velvavik.login

import android.app.Application
import android.preference.PreferenceManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.velvavik.R
import com.velvavik.AppTest
import com.velvavik.cleanarchitecture.presentation.login.LoginActivity
import com.velvavik.idleUntil
import com.velvavik.model.session.SessionController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 2: the first run shows the onboarding video; joining marks it seen and returns to the login screen. */
@RunWith(RobolectricTestRunner::class)
class OnBoardingVideoActivityTest : AppTest()
{

    /**
     * The application context supplies the package manager and the default preferences the
     * onboarding flag is written to.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun firstRunShowsOnboardingAndJoinReturnsToTheLoginForm()
    {
        // With no session, the login screen has nothing to resume and goes to onboarding instead.
        SessionController.sharedController().logout()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val login = Robolectric.buildActivity(LoginActivity::class.java, launcher).setup().get()
        // The onboarding start is asynchronous; peek waits without consuming the intent that
        // nextStartedActivity then takes.
        idleUntil("onboarding") { shadowOf(login).peekNextStartedActivity() != null }
        val onboardingIntent = shadowOf(login).nextStartedActivity
        assertEquals(OnBoardingVideoActivity::class.java.name, onboardingIntent.component!!.className)
        assertTrue(login.isFinishing)

        val onboarding = Robolectric.buildActivity(OnBoardingVideoActivity::class.java, onboardingIntent).setup().get()
        onboarding.findViewById<View>(R.id.join_now_button).performClick()

        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("has_seen_on_boarding", false))
        assertTrue(onboarding.isFinishing)
        val loginIntent = shadowOf(onboarding).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, loginIntent.component!!.className)

        val again = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()
        // The login form is ready once the loading layout is gone, and the email login fragment is
        // then attached under its tag.
        idleUntil("the login form") { again.findViewById<View>(R.id.loading_layout).visibility == View.GONE }
        assertNotNull(again.supportFragmentManager.findFragmentByTag("EMAIL_LOGIN_FRAGMENT"))
    }
}

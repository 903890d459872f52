/*
 * Tests Google and Facebook sign-in from the login screen against the replacement backend. Each
 * test checks where the result leads: known accounts open the home screen, unknown ones open the
 * profile form with the social details, and failures show an alert. For Google, the test builds a
 * sign-in account whose ID token is a base64url JWT and returns it to the login activity's pending
 * result. The Facebook SDK's Graph request cannot run under the JVM, so the test holds every task
 * on the SDK executor. It then calls the login view model with the Graph user itself, the way the
 * request callback would. The original executor is restored after every Facebook sign-in.
 */
package com.velvavik.cleanarchitecture.presentation.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.preference.PreferenceManager
import android.util.Base64
import android.os.Parcelable
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.Status
import com.velvavik.BaseConstants
import com.velvavik.R
import com.velvavik.AppTest
import com.velvavik.TestBackend
import com.velvavik.cleanarchitecture.presentation.login.create.CreateProfileActivity
import com.velvavik.cleanarchitecture.presentation.login.terms.TermsActivity
import com.velvavik.cleanarchitecture.presentation.login.viewmodel.LoginViewModel
import com.velvavik.idleUntil
import com.velvavik.startedFrom
import com.velvavik.main.MainActivity
import com.velvavik.model.session.SessionController
import com.velvavik.model.facebook.FacebookUser
import com.velvavik.model.social.LoginHelper
import java.util.Collections
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 5 and 6: Facebook and Google sign-in from the login screen; their result goes to the server's authorise. */
@RunWith(RobolectricTestRunner::class)
class SocialLoginTest : AppTest()
{

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The login screen, started as the launcher after onboarding with no session, once [button] is pressed. */
    private fun loginScreenAfterPressing(button: Int): LoginActivity
    {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("has_seen_on_boarding", true).commit()
        SessionController.sharedController().logout()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(LoginActivity::class.java, launcher).setup().get()
        // The button is looked up until it exists, because the login form may not be inflated when
        // setup() returns.
        idleUntil("the login form") { activity.findViewById<Button>(button) != null }
        activity.findViewById<Button>(button).performClick()
        return activity
    }

    /** Presses the Google button on the login screen and answers the sign-in activity with [result]. */
    private fun signInWithGoogle(result: Intent): LoginActivity
    {
        val activity = loginScreenAfterPressing(R.id.google_login_button)
        // The sign-in intent is kept so the result can be matched to it. The queue is then cleared
        // so that the next started activity is the one that follows the result.
        val signIn = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).clearNextStartedActivities()
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, result)
        return activity
    }

    /** The account Google's sign-in activity hands back, with an ID token (a JWT) for [sub]. */
    private fun account(sub: String, email: String, expiresIn: Long = 3600): Intent
    {
        // JWT segments are base64url without padding or line breaks, and these flags produce
        // exactly that.
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        // The signature segment is a plain placeholder. exp is the current epoch second plus
        // expiresIn; for example, expiresIn = -60 puts it one minute in the past, which the
        // cancelled test expects the server to reject.
        val idToken = part("""{"alg":"RS256"}""") + "." + part("""{"sub":"$sub","email":"$email","exp":${System.currentTimeMillis() / 1000 + expiresIn}}""") + ".sig"
        // The account's own expiry is fixed at one hour ahead whatever expiresIn is, so only the
        // token's exp changes between tests.
        val account = GoogleSignInAccount.zaa(sub, idToken, email, "Kim Google", "Kim", "Google", null,
            System.currentTimeMillis() / 1000 + 3600, sub, HashSet())
        // The cancelled test instead returns an intent that carries a googleSignInStatus extra.
        return Intent().putExtra("googleSignInAccount", account)
    }

    /**
     * Presses the Facebook button and answers the SDK's login activity with the token Facebook issued to
     * [facebookId]; the SDK hands the app's registered callback that LoginResult, and the app asks the Graph
     * API for the user. That request cannot run here: GraphRequest always sets chunked streaming mode, with
     * which the JVM's HttpURLConnection refuses a GET (Android's accepts it), and graph.<domain> is https
     * only. So it is held on the SDK's executor, and the test hands the app the Graph user as the request's
     * callback does (AuthRepositoryImpl.getFacebookGraphUser -> LoginViewModel.authoriseWithFacebook).
     */
    private fun signInWithFacebook(facebookId: String, graphUser: String): LoginActivity
    {
        // The current executor is saved so the finally block can put it back even when an
        // assertion fails. Otherwise later tests would keep an executor that never runs anything.
        val sdkExecutor = FacebookSdk.getExecutor()
        // The list is synchronised because the SDK may submit tasks from threads other than the
        // test thread.
        val held = Collections.synchronizedList(mutableListOf<Runnable>())
        // This executor records tasks without running them, so the Graph request is queued but
        // never sent.
        FacebookSdk.setExecutor { held.add(it) }
        try
        {
            val activity = loginScreenAfterPressing(R.id.facebook_login_button)
            val login = shadowOf(activity).nextStartedActivityForResult
            // The Facebook login activity must be the one waiting for a result, since its request
            // object is read from that intent.
            assertEquals(FacebookActivity::class.java.name, login.intent.component!!.className)
            shadowOf(activity).clearNextStartedActivities()

            // What FacebookActivity hands back: LoginClient.Result.createTokenResult (SDK-internal) for the SDK's own request.
            val request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<Parcelable>("request")!!
            // The token string is "fb-token-" followed by the id; for "fb-new" that gives
            // "fb-token-fb-new", which the unknown-account test reads back from the helper.
            val token = AccessToken("fb-token-$facebookId", FacebookSdk.getApplicationId(), facebookId, BaseConstants.facebookPermissions,
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
            // The factory is internal to the SDK, so it is reached by reflection and made
            // accessible before invoke.
            val result = Class.forName("com.facebook.login.LoginClient\$Result").getDeclaredMethod("createTokenResult",
                request.javaClass, AccessToken::class.java).apply { isAccessible = true }.invoke(null, request, token) as Parcelable
            // Tasks queued before the result are dropped. The wait below then ends only on a task
            // submitted after the result arrives, which is the Graph request.
            held.clear()
            shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", result))
            idleUntil("the Graph request") { held.isNotEmpty() }
            // This shows the SDK accepted the result and set the issued token as the current one.
            assertEquals(token, AccessToken.getCurrentAccessToken())

            // The user's token is read back from the SDK, so it is the token installed above.
            val user = FacebookUser().apply { parseUserData(JSONObject(graphUser)); this.token = FacebookUser.getFacebookToken() }
            // The view model obtained here is the same one the activity's observers use, so the
            // app reacts as it would to the real callback.
            ViewModelProvider(activity)[LoginViewModel::class.java].authoriseWithFacebook(LoginHelper.getFor(user))
            return activity
        }
        finally
        {
            FacebookSdk.setExecutor(sdkExecutor)
        }
    }

    @Test
    fun knownGoogleAccountOpensMain()
    {
        // The google_sub matches the account's sub, so the server recognises this sign-in as an
        // existing user.
        TestBackend.server.createUser("""{"email":"kim.google@mail.example","password":"unused-pass","locale":"en_GB",
            "google_sub":"google-known","profile":{"first_name":"Kim","last_name":"Google","sex":"female",
            "birthday_date_formatted":"1991-01-02"}}""")

        val activity = signInWithGoogle(account("google-known", "kim.google@mail.example"))

        assertEquals(MainActivity::class.java.name, startedFrom(activity).component!!.className)
        assertEquals("kim.google@mail.example", SessionController.sharedController().user!!.email)
    }

    @Test
    fun unknownGoogleAccountOpensTheProfileFormWithItsDetails()
    {
        // No server user has this sub, so authorising leads to the profile form.
        val activity = signInWithGoogle(account("google-new", "new.google@mail.example"))

        val next = startedFrom(activity)
        assertEquals(CreateProfileActivity::class.java.name, next.component!!.className)
        val helper = next.getParcelableExtra<LoginHelper>(CreateProfileActivity.CREATE_PROFILE_SOCIAL)!!
        // The helper's username is the Google sub.
        assertEquals("Kim Google new.google@mail.example google-new",
            "${helper.firstName} ${helper.lastName} ${helper.email} ${helper.username}")

        // The form's own date picker offers birth dates from 110 years back up to 16 years back.
        val formActivity = Robolectric.buildActivity(CreateProfileActivity::class.java, next).setup().get()
        val form = TableForm(formActivity)
        // The social variant of the form has its own date and gender rows. Month 3 again becomes
        // April, so the stored date checked below is 1990-04-12.
        form.pickDate(app.getString(R.string.date_of_birth_social), 1990, 3, 12)
        form.pick(app.getString(R.string.gender_social), "Female")
        form.pick(app.getString(R.string.country), "United Kingdom")
        form.press("Continue")
        // Continue on the completed form opens the terms screen, and agreeing leads to the home
        // screen.
        val terms = shadowOf(formActivity).nextStartedActivity
        val termsActivity = Robolectric.buildActivity(TermsActivity::class.java, terms).setup().get()
        termsActivity.findViewById<Button>(R.id.terms_agree_button).performClick()

        assertEquals(MainActivity::class.java.name, startedFrom(termsActivity).component!!.className)
        val user = TestBackend.server.state().getAsJsonArray("users").map { it.asJsonObject }
            .single { it["email"].asString == "new.google@mail.example" }
        assertEquals("1990-04-12", user.getAsJsonObject("profile")["birthday_date_formatted"].asString)
    }

    @Test
    fun knownFacebookAccountOpensMain()
    {
        // facebook_id matches the token's user id, so this account is already known to the server.
        TestBackend.server.createUser("""{"email":"kim.facebook@mail.example","password":"unused-pass","locale":"en_GB",
            "facebook_id":"fb-known","profile":{"first_name":"Kim","last_name":"Facebook","sex":"female",
            "birthday_date_formatted":"1991-01-02"}}""")

        val activity = signInWithFacebook("fb-known", """{"id":"fb-known","first_name":"Kim","last_name":"Facebook",
            "email":"kim.facebook@mail.example"}""")

        assertEquals(MainActivity::class.java.name, startedFrom(activity).component!!.className)
        assertEquals("kim.facebook@mail.example", SessionController.sharedController().user!!.email)
        // The SDK was started with the app's client token.
        assertEquals(activity.getString(R.string.facebook_client_token), FacebookSdk.getClientToken())
    }

    @Test
    fun unknownFacebookAccountOpensTheProfileFormWithItsDetails()
    {
        val next = startedFrom(signInWithFacebook("fb-new", """{"id":"fb-new","first_name":"Ola","last_name":"Facebook",
            "email":"ola.facebook@mail.example"}"""))

        assertEquals(CreateProfileActivity::class.java.name, next.component!!.className)
        val helper = next.getParcelableExtra<LoginHelper>(CreateProfileActivity.CREATE_PROFILE_SOCIAL)!!
        // For Facebook the username is the Facebook id, and the token is the one issued in
        // signInWithFacebook.
        assertEquals("Ola Facebook ola.facebook@mail.example fb-new fb-token-fb-new",
            "${helper.firstName} ${helper.lastName} ${helper.email} ${helper.username} ${helper.token}")
    }

    @Test
    fun cancelledSignInAndARejectedTokenShowWhy()
    {
        signInWithGoogle(Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)))
        // The expected text begins with a space and is compared exactly.
        assertEquals(" Sign in with Google failed:\n\nOperation Cancelled", alertText())

        // The token expired a minute ago, so the server answers the authorise call with an error.
        val activity = signInWithGoogle(account("google-expired", "expired.google@mail.example", expiresIn = -60))
        idleUntil("the server's error") { alertText() == "Invalid Google token" }
        // Peeking leaves the queue untouched and shows that no screen followed the rejected token.
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }
}

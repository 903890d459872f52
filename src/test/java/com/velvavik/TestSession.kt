package com.velvavik

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.squareup.picasso.Picasso
import com.velvavik.cleanarchitecture.data.common.module.NetworkModule
import com.velvavik.cleanarchitecture.data.common.utils.interceptors.DomainInterceptor
import com.velvavik.cleanarchitecture.data.common.utils.interceptors.RequestInterceptor
import com.velvavik.cleanarchitecture.data.common.utils.interceptors.UserAgentInterceptor
import com.velvavik.cleanarchitecture.data.modules.AuthModule
import com.velvavik.cleanarchitecture.data.modules.UserModule
import com.velvavik.cleanarchitecture.data.network.mapping.login.LoginRequest
import com.velvavik.cleanarchitecture.data.repositories.AuthRepositoryImpl
import com.velvavik.cleanarchitecture.data.repositories.UserRepositoryImpl
import com.velvavik.cleanarchitecture.data.storage.AuthTokenDatabase
import com.velvavik.cleanarchitecture.data.storage.EthnicGroupDatabase
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.model.database.User
import com.velvavik.model.launchDarkly.LaunchDarklyConfig
import com.velvavik.model.session.SessionController
import kotlinx.coroutines.flow.first
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in session against the replacement backend, made the way the app makes it after the email
 * login: LoginViewModel.login (AuthRepositoryImpl.requestUserLogin: authorise, tokens into
 * AuthTokenDatabase), then requestUserData (UserRepositoryImpl.requestUser: user/me into
 * DatabaseController and SessionController.setUser). Use it inside a Robolectric test, after
 * TestBackend.server was touched in a @BeforeClass.
 */
object TestSession
{
    const val PASSWORD = "secret-pass"

    /** Signs [email] in (creating the backend user on first use); returns the user's backend id. */
    fun signIn(email: String): Long = signInUser(email).identifier

    /** As [signIn]; returns the session user as the app stored it. A new user joins the panel of [locale]. */
    fun signInUser(email: String, locale: String = "en_GB"): User
    {
        try
        {
            // Signed-up users always have a profile (the sign-up form requires names, sex and birthday).
            TestBackend.server.createUser("""{"email":"$email","password":"$PASSWORD","locale":"$locale",
                "profile":{"first_name":"Sam","last_name":"Tester","sex":"female","birthday_date_formatted":"1990-04-12",
                "hometown_location_city":"Leeds","hometown_location_country":"United Kingdom"}}""")
        }
        catch (exists: IllegalArgumentException)
        {
            // 409: the user was created by an earlier test against the same server.
        }

        return runBlocking {
            val login = authRepository().requestUserLogin(LoginRequest(email, PASSWORD)).first()
            if (login !is BaseResult.Success) throw AssertionError("login of $email: $login")
            when (val me = userRepository().requestUser().first())
            {
                is BaseResult.Success -> me.data
                else -> throw AssertionError("user/me of $email: $me")
            }
        }
    }

    /**
     * Turns LaunchDarkly [flags] ("key=value,...") on for the signed-in user: the velvavik.flags setting, which
     * AppTest clears after the test, and the flag client started as the login screen does (BaseActivity.loginSetup).
     */
    fun flags(flags: String)
    {
        System.setProperty("velvavik.flags", flags)
        LaunchDarklyConfig.shared().setup(VpmApplication.app, SessionController.sharedController().user!!)
    }

    /** The app's AuthRepositoryImpl as AuthModule wires it (its own client: no token refresh). */
    fun authRepository(): AuthRepositoryImpl
    {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val authApi = AuthModule().provideAuthApi(UserAgentInterceptor(context), RequestInterceptor(),
            NetworkModule.providesHttpLoggingInterceptor(), NetworkModule.providesRetrofitCurlPrinterInterceptor())
        return AuthRepositoryImpl(authApi, AuthTokenDatabase())
    }

    /** The app's UserRepositoryImpl on the shared client (token refresh on 401), as UserModule wires it. */
    fun userRepository(): UserRepositoryImpl
    {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val client = NetworkModule.provideOkHttp(
            NetworkModule.provideAuthInterceptor(NetworkModule.provideTokenRefreshApi()),
            UserAgentInterceptor(context), RequestInterceptor(), DomainInterceptor(),
            NetworkModule.providesHttpLoggingInterceptor(), NetworkModule.providesRetrofitCurlPrinterInterceptor())
        return UserRepositoryImpl(UserModule().provideUserApi(NetworkModule.provideRetrofit(client)), EthnicGroupDatabase())
    }

    /**
     * A call to the backend as the signed-in user, with its stored access token, the way another of
     * the user's devices or a served page would make it; returns the response body.
     */
    fun callAsUser(method: String, path: String, body: String? = null, contentType: String = "application/x-www-form-urlencoded"): String
    {
        val connection = URL(TestBackend.server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "OAuth " + AuthTokenDatabase().getAccessToken())
        if (body != null)
        {
            connection.setRequestProperty("Content-Type", contentType)
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val code = connection.responseCode
        val text = (if (code < 400) connection.inputStream else connection.errorStream)?.bufferedReader()?.readText() ?: ""
        if (code >= 300) throw AssertionError("$method $path: $code $text")
        return text
    }

    /** Picasso.get() needs its content provider, which Robolectric does not run; one instance per sandbox. */
    fun setUpPicasso()
    {
        try
        {
            Picasso.setSingletonInstance(Picasso.Builder(ApplicationProvider.getApplicationContext()).build())
        }
        catch (alreadySet: IllegalStateException)
        {
        }
    }
}

/** Runs the main looper until [done] holds, for at most [seconds]; fails naming [what] otherwise. */
fun idleUntil(what: String, seconds: Int = 10, done: () -> Boolean)
{
    val end = System.currentTimeMillis() + seconds * 1000L
    while (true)
    {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(50)
    }
}

/** The next activity that [from] starts, of [screen] when given (others started before it are passed over). */
fun startedFrom(from: Activity, screen: Class<*>? = null, seconds: Int = 10): Intent
{
    var found: Intent? = null
    idleUntil("an activity started: ${screen?.simpleName ?: "any"}", seconds) {
        found = generateSequence { shadowOf(from).nextStartedActivity }
            .firstOrNull { screen == null || it.component?.className == screen.name }
        found != null
    }
    return found!!
}

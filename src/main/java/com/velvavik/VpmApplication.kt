/*
 * Sets up process-wide services when the app process starts and exposes the running instance
 * through companion accessors. attachBaseContext starts LogRocket before onCreate. onCreate stores
 * the instance first, then starts Koin, Firebase and remote config, LaunchDarkly (only for a
 * stored session user), the notification channel, the Facebook SDK, analytics and Zendesk support,
 * and finally registers a process lifecycle observer. Every companion getter reads the lateinit
 * instance, so calling one before onCreate assigns it throws UninitializedPropertyAccessException.
 */
package com.velvavik

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.ProcessLifecycleOwner
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.logrocket.core.SDK
import com.velvavik.model.analytics.AnalyticsController
import com.velvavik.model.di.repositoriesModule
import com.velvavik.model.di.useCasesModule
import com.velvavik.model.di.viewModelsModule
import com.velvavik.model.firebase.FBRemoteConfig
import com.velvavik.model.launchDarkly.LaunchDarklyConfig
import com.velvavik.model.lifecycle.ForegroundBackgroundListener
import com.velvavik.model.notification.LocalPushNotification
import com.velvavik.model.session.SessionController
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import org.koin.core.context.startKoin
import zendesk.core.Zendesk
import zendesk.support.Support

@HiltAndroidApp
class VpmApplication : Hilt_VpmApplication()
{
    /**
     * Kept in a field so the observer registered with the process lifecycle stays referenced for
     * the life of the app.
     */
    private lateinit var appObserver: ForegroundBackgroundListener

    private lateinit var analyticsController: AnalyticsController

    /**
     * Hilt fills this during super.onCreate(), so it can only be read after that call.
     */
    @Inject
    lateinit var localPushNotification: LocalPushNotification

    override fun onCreate()
    {
        super.onCreate()

        // Assigned before any other step because later steps, such as the app.getString call for
        // the Facebook token, go through companion getters that read this field.
        instance = this

        startKoin {
            modules(
                listOf(
                    repositoriesModule,
                    viewModelsModule,
                    useCasesModule
                )
            )
        }

        FirebaseApp.initializeApp(this)
        FBRemoteConfig()

        // With no stored user, LaunchDarkly is not configured here; BaseActivity.loginSetup
        // configures it after login.
        SessionController.sharedController().user?.let { user ->
            LaunchDarklyConfig.shared().setup(this, user)
        }

        LocalPushNotification.createNotificationChannel()

        FacebookSdk.setClientToken(app.getString(R.string.facebook_client_token))
        FacebookSdk.sdkInitialize(this)

        // Must be assigned before anything reads the companion analyticsController getter, such as
        // BaseActivity.onStop.
        analyticsController = AnalyticsController(this)
        Zendesk.INSTANCE.init(
            context,
            "https://support.example",
            BaseConstants.ZENDESK_APP_ID,
            BaseConstants.ZENDESK_CLIENT_SECRET
        )
        Zendesk.INSTANCE.init(
            context,
            "https://support.example",
            BaseConstants.ZENDESK_APP_ID,
            BaseConstants.ZENDESK_CLIENT_SECRET
        )
        // Support is built on the Zendesk instance, so it has to follow Zendesk.INSTANCE.init.
        Support.INSTANCE.init(Zendesk.INSTANCE)
        setupLifecycleListener()
    }

    override fun attachBaseContext(base: Context)
    {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so LogRocket is started before any other service
        // set up here.
        SDK.init(this, base) { options ->
            options.setAppID("YOUR_LOGROCKET_APP_ID")
        }
    }

    private fun setupLifecycleListener()
    {
        ProcessLifecycleOwner.get().lifecycle.also {
            // Uses the injected localPushNotification, so this method must run after
            // super.onCreate().
            appObserver = ForegroundBackgroundListener(localPushNotification)
            it.addObserver(appObserver)
        }
    }

    companion object
    {
        // Looked up by name on each access, in private mode, from the application context.
        val sharedPreferences: SharedPreferences
            get() = context.getSharedPreferences("com.velvavik.session.user", Context.MODE_PRIVATE)

        private lateinit var instance: VpmApplication

        val analyticsController: AnalyticsController
            get() = instance.analyticsController

        val versionName: String
            get() {
                var versionName = ""
                try {
                    val context: Context = context
                    val manager: PackageManager = context.packageManager
                    val info: PackageInfo = manager.getPackageInfo(context.packageName, 0)
                    // If the package lookup fails, the initial empty string is returned.
                    versionName = info.versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                return versionName
            }

        val versionCode: Int
            get() {
                var longCode = 0
                try {
                    val context: Context = context
                    val manager: PackageManager = context.packageManager
                    val info: PackageInfo = manager.getPackageInfo(context.packageName, 0)
                    // getLongVersionCode packs versionCodeMajor into the high 32 bits; toInt keeps
                    // only the low 32, e.g. major 1 and code 5 give 4294967301, which becomes 5.
                    // Returns 0 if the lookup fails.
                    longCode = PackageInfoCompat.getLongVersionCode(info).toInt()
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                return longCode
            }

        // The application context outlives any single activity, so it can be held past an
        // activity's lifetime.
        val context: Context
            get() = instance.applicationContext

        val app: Application
            get() = instance
    }
}

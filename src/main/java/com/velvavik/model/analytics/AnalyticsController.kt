/*
 * Sends app analytics events to several tracking services and stores install attribution values in
 * shared preferences. In production builds the constructor starts Firebase Analytics and
 * AppsFlyer. Mixpanel is created later, when handleUserProfile runs, and its key depends on the
 * user's panel locale. Each public handler builds a property map, usually from a question's
 * analyticsInfo, and passes it to the private trackEvent. trackEvent sends to Mixpanel when an
 * instance exists, and to the production services only in production builds; other builds log the
 * event instead. handleLogout flushes and resets Mixpanel and clears the reference, so the next
 * profile call builds a fresh instance.
 */
package com.velvavik.model.analytics

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.preference.PreferenceManager
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.logrocket.core.SDK
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.velvavik.BaseConstants
import com.velvavik.Constants
import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import com.velvavik.model.ScreenerEligibility
import com.velvavik.model.database.Question
import com.velvavik.model.database.User
import com.velvavik.model.profile.AuthType
import com.velvavik.model.session.SessionController
import org.json.JSONObject

class AnalyticsController(private val application: Application) {
    /**
     * Null until handleUserProfile creates it, and null again after handleLogout. Every Mixpanel
     * call checks it, so events sent before login reach only the other services.
     */
    private var mixpanel: MixpanelAPI? = null
    private var LOG_TAG = "LOG_TAG"
    /**
     * Assigned only in production builds. trackEvent reads it only under the same IS_PRODUCTION
     * check.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    init {
        if (Constants.IS_PRODUCTION) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(application)
            // Stores AppsFlyer attribution values in the default shared preferences
            val conversionListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
                // Each of the three recognised keys is written to its own preference entry as it
                // is met, and other keys are only logged. The cast requires the values of these
                // keys to be strings.
                override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
                    data?.forEach { entry ->
                        Log.i(LOG_TAG, "conversion_attribute:  " + entry.key + " = " + entry.value);

                        if (entry.key.equals("af_status")) {
                            PreferenceManager.getDefaultSharedPreferences(application)
                                    .edit()
                                    .putString("com.velvavik.conversion.attribute.af.status", entry.value as String)
                                    .apply()
                        }
                        if (entry.key.equals("media_source")) {
                            PreferenceManager.getDefaultSharedPreferences(application)
                                    .edit()
                                    .putString("com.velvavik.conversion.attribute.media.source", entry.value as String)
                                    .apply()
                        }
                        if (entry.key.equals("campaign")) {
                            PreferenceManager.getDefaultSharedPreferences(application)
                                    .edit()
                                    .putString("com.velvavik.conversion.attribute.campaign", entry.value as String)
                                    .apply()
                        }
                    }
                }

                // The failure text is stored under the same af.status key, so that preference
                // holds either the attribution status or the last error.
                override fun onConversionDataFail(error: String?) {
                    Log.e(LOG_TAG, "error onAttributionFailure :  $error")
                    PreferenceManager.getDefaultSharedPreferences(application)
                            .edit()
                            .putString("com.velvavik.conversion.attribute.af.status", error)
                            .apply()
                }

                // App-open attribution data is only logged, not stored.
                override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
                    data?.forEach { entry -> Log.d(LOG_TAG, "onAppOpen_attribute: " + entry.key + " = " + entry.value) }
                }

                override fun onAttributionFailure(error: String?) {
                    Log.e(LOG_TAG, "error onAttributionFailure :  $error");
                }
            }
            // The listener defined above is registered with the key at init, and start is called
            // after it.
            AppsFlyerLib.getInstance().init(BaseConstants.APPSFLYER_KEY, conversionListener, application)
            AppsFlyerLib.getInstance().start(application)
            AppsFlyerLib.getInstance().setCurrencyCode("GBP");
            AppsFlyerLib.getInstance().setDebugLog(false);
        }
    }

    /**
     * Tags crash reports with the session user's identifier and panel locale. User 42 on locale
     * en_GB gives "42 (en_GB)". With no user it falls back to 0 and an empty locale, giving "0
     * ()".
     */
    fun setupCrashlytics() {
        val userID = SessionController.sharedController().getUser()?.identifier ?: 0L
        val panelLocale = SessionController.sharedController().getUser()?.panel?.locale ?: ""

        FirebaseCrashlytics.getInstance().setUserId("${userID} (${panelLocale})")
    }

    /**
     * Identifies the user to LogRocket by their identifier as a string, with profile fields, OS,
     * app version and panel locale as properties.
     */
    fun setupLogRocket(user: User) {
        var properties = HashMap<String, Any>()
        properties["name"] = "${user.firstName} ${user.lastName}"
        properties["email"] = user.email
        properties["country"] = user.country
        properties["gender"] = user.gender
        properties["age"] = "${user.age}"
        properties["operatingSystem"] = "Android"

        // The installed package's version is read here, so versionName 3.2 with versionCode 120
        // becomes "3.2 (120)".
        val pInfo: PackageInfo = VpmApplication.context.packageManager.getPackageInfo(VpmApplication.context.packageName, 0)
        properties["AndroidVersion"] = "${pInfo.versionName} (${pInfo.versionCode})"

        val panelLocale = user.panel?.locale ?: ""

        properties["panel"] = panelLocale

        SDK.identify(user.identifier.toString(), properties)
    }

    /**
     * Every handler routes through here. Mixpanel receives the full property set converted to
     * JSON. Firebase and AppsFlyer receive the event name with no properties.
     */
    private fun trackEvent(event: String, properties: HashMap<String, Any> = HashMap()) {
        if (mixpanel != null) {
            val trackingProperties = JSONObject()
            for ((key, value) in properties)
                trackingProperties.put(key, value)

            mixpanel?.track(event, trackingProperties)
        }

        if (Constants.IS_PRODUCTION) {
            // Spaces become underscores for Firebase, so "Open Question" is logged as
            // "Open_Question".
            firebaseAnalytics.logEvent(event.replace(" ", "_", true), null)
            AppEventsLogger.newLogger(application).logEvent("Login")
            AppsFlyerLib.getInstance().logEvent(application, event, HashMap<String, Any>())
        }

        if (!Constants.IS_PRODUCTION) {
            Log.d("Analytics", "$event -> $properties")
        }
    }

    /**
     * Pushes queued Mixpanel events when an activity stops, and does nothing before login.
     */
    fun handleActivityStop(context: Context) {
        mixpanel?.flush()
    }

    /**
     * Mixpanel is created and identified only on the first call after start-up or logout. Later
     * calls skip this block, so a changed panel locale keeps the old key until logout.
     */
    fun handleUserProfile(user: User) {
        if (mixpanel == null) {

            val panelLocale = user.panel?.locale ?: ""
            // The API key is chosen from the panel locale, which is empty when the user has no
            // panel.
            mixpanel = MixpanelAPI.getInstance(VpmApplication.context, Constants.getMixpanelAPIKey(panelLocale))
            mixpanel?.let {
                it.identify(user.identifier.toString())
                it.people.identify(user.identifier.toString())
                // Copies each profile attribute to the Mixpanel people record, then flushes so the
                // profile is sent right away.
                for ((key, value) in user.analyticsInfo(application)) {
                    it.people.set(key, value)
                }
                it.flush()
            }
        }
        // Runs on every call, so the AppsFlyer and Facebook user ids are set even when Mixpanel
        // already exists.
        if (Constants.IS_PRODUCTION) {
            AppsFlyerLib.getInstance().setCustomerUserId(user.identifier.toString())
            AppEventsLogger.setUserID(user.identifier.toString())
        }
    }

    /**
     * Profile setup runs first, so the registration event goes to an identified Mixpanel user.
     */
    fun handleUserRegistration(user: User, authType: AuthType) {
        handleUserProfile(user)
        trackEvent("Register New User", hashMapOf("Auth Type" to authType))
    }

    fun handleUserLogin(user: User, darkModeStatus: String) {
        handleUserProfile(user)
        trackEvent("Login", hashMapOf("Dark Mode Enabled" to darkModeStatus))
    }

    fun handleOpenPushNotification(type: String) {
        trackEvent("Push Notification Opened", hashMapOf("Type" to type))
    }

    fun handleOpenQuestion(question: Question) {
        trackEvent("Open Question", question.analyticsInfo)
    }

    fun handleOpenScreener(question: QuestionDomain) {
        trackEvent("Open Screener", question.analyticsInfo)
    }

    fun handleScreenerEligibility(question: QuestionDomain, screenerEligibility: ScreenerEligibility) {
        val props = question.analyticsInfo
        props["Eligibility"] = screenerEligibility.name
        trackEvent("Screener Eligibility", props)
    }

    fun handleOpenSurvey(question: Question) {
        trackEvent("Open Survey", question.analyticsInfo)
    }

    fun handleOpenLink(question: Question, link: String) {
        val properties = question.analyticsInfo
        properties["Link"] = link
        trackEvent("Open Link", properties)
    }

    /**
     * Starts Mixpanel's timer for Capture Response. The error, finish and recorder-failure
     * handlers send that event, so its duration spans the capture.
     */
    fun handleCaptureStart(question: Question) {
        trackEvent("Capture Start", question.analyticsInfo)
        mixpanel?.timeEvent("Capture Response")
    }

    /**
     * Sends the error both as its own event and as the timed Capture Response, then flushes so
     * both are sent at once.
     */
    fun handleCaptureError(question: Question, error: String) {
        val properties = question.analyticsInfo
        properties["Error"] = error
        trackEvent("Capture Error", properties)
        if (mixpanel != null) {
            mixpanel?.let {
                it.trackMap("Capture Response", properties)
                it.flush()
            }
        }
    }

    /**
     * Closes the Capture Response timer without an Error property, which separates this path from
     * the error paths.
     */
    fun handleCaptureFinish(question: Question) {
        trackEvent("Capture Finish", question.analyticsInfo)
        if (mixpanel != null) {
            mixpanel?.let {
                it.trackMap("Capture Response", question.analyticsInfo)
                it.flush()
            }
        }
    }

    /**
     * The Error entry is written into analyticsInfo before both the event and the Capture Response
     * are sent.
     */
    fun handleMediaRecorderFailed(question: Question, error: String) {
        question.analyticsInfo["Error"] = error
        trackEvent("Media Recorder Failed", question.analyticsInfo)
        if (mixpanel != null) {
            mixpanel?.let {
                it.trackMap("Capture Response", question.analyticsInfo)
                it.flush()
            }
        }
    }

    fun locationDataRetrieverStart() {
        trackEvent("Location Data Retriever Start")
    }

    fun locationDataRetrieverError(error: String) {
        trackEvent("Location Data Retriever Error", hashMapOf("Error" to error))
    }
    /**
     * Every value arrives as text except the success flag, which defaults to true.
     */
    fun didCompressVideo(compressionLevel: String, originalVideoSize: String, compressionSize: String, time: String, successful: Boolean = true) {
        trackEvent("Did Compress Video", hashMapOf(
                "Compression Level" to compressionLevel,
                "Compression Time" to time,
                "Compression Original Video Size" to originalVideoSize,
                "Compression Video Size" to compressionSize,
                "Compression Successful" to successful))
    }

    fun locationDataRetrieverSuccess(city: String, state: String) {
        trackEvent("Location Data Retriever Successful", hashMapOf("City" to city, "State" to state))
    }

    /**
     * Converts the byte length to megabytes with one decimal, so 5,242,880 bytes gives "5.0 MB".
     * Also starts the Upload Response timer.
     */
    fun handleUploadStart(question: Question, length: Long) {
        val properties = question.analyticsInfo
        properties["File Length"] = String.format("%.1f MB", length / 1048576.0)
        trackEvent("Upload Start", properties)
        mixpanel?.timeEvent("Upload Response")
    }

    /**
     * Error holds the source string and Error Details holds the message. This also ends the Upload
     * Response timer.
     */
    fun handleUploadError(question: Question, error: String, source: String, length: Long) {
        val properties = question.analyticsInfo
        properties["Error"] = source
        properties["Error Details"] = error
        properties["File Length"] = String.format("%.1f MB", length / 1048576.0)
        trackEvent("Upload Error", properties)
        if (mixpanel != null) {
            mixpanel?.let {
                it.trackMap("Upload Response", properties)
                it.flush()
            }

        }
    }

    /**
     * Ends the Upload Response timer and records the response duration passed in by the caller.
     */
    fun handleUploadFinish(question: Question, length: Long, responseDuration: String) {
        val properties = question.analyticsInfo
        properties["File Length"] = String.format("%.1f MB", length / 1048576.0)
        properties["Response Duration"] = responseDuration
        trackEvent("Upload Finish", properties)
        if (mixpanel != null) {
            mixpanel?.let {
                it.trackMap("Upload Response", question.analyticsInfo)
                it.flush()
            }

        }
    }

    /**
     * The question is optional, and without one the event is sent with no properties.
     */
    fun handleProjectFullError(question: Question?) {
        if (question != null) {
            trackEvent("Project Full", question.analyticsInfo)
        } else {
            trackEvent("Project Full")
        }
    }

    fun handleProjectExpiredError(question: Question?) {
        if (question != null) {
            trackEvent("Project Expired", question.analyticsInfo)
        } else {
            trackEvent("Project Expired")
        }
    }

    fun handleShareQuestion(question: Question) {
        trackEvent("Share Question", question.analyticsInfo)
    }

    fun handleInviteFriends() {
        trackEvent("Invite Friends")
    }

    /**
     * Flushes right after tracking so the cashout event is sent at once.
     */
    fun handleCashout() {
        trackEvent("Cashout")
        mixpanel?.flush()
    }

    fun inBrainTileTapped() {
        trackEvent("InBrain Tile Tapped")
    }

    /**
     * The duration is recorded as text, so 90 becomes "90 seconds".
     */
    fun inBrainSurveysClosed(timeOpen: Int) {
        trackEvent("InBrain Surveys Closed", hashMapOf("Time using surveys" to "$timeOpen seconds"))
    }

    fun inBrainGuideContinuePressed() {
        trackEvent("InBrain Guide Continue")
    }

    fun inBrainGuideCancelPressed() {
        trackEvent("InBrain Guide Cancel")
    }

    /**
     * Only the success flag and the error text are tracked, with a null error sent as an empty
     * string.
     */
    fun handlePayPalRequestAuthToken(success: Boolean, error: String? = null, accessToken: String? = null) {
        trackEvent("PayPal Request Auth Token", hashMapOf("success" to success, "Pay Pal Access Token Error" to (error
                ?: "")))
    }

    fun handleUserCashOut(token: String, error: String? = "") {
        trackEvent("Request User Cash Out", hashMapOf("Cash Out Error" to (error ?: "")))
    }

    /**
     * Logout is tracked before the reset, so it is still attributed to the signed-in user. Reset
     * clears the Mixpanel identity, and nulling the field lets the next handleUserProfile identify
     * a new user.
     */
    fun handleLogout() {
        trackEvent("Logout")
        if (mixpanel != null) {
            mixpanel?.let {
                it.flush()
                it.reset()
            }
            mixpanel = null
        }
    }
}

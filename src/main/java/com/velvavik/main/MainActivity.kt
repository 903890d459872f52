/*
 * Hosts the signed-in home screen: a bottom navigation bar bound to a navigation graph, with the
 * tab chosen from the launching intent's action, its data URI or a question id extra. onCreate
 * builds navigation first, because each later routing step looks up nav_view and sets its selected
 * item. A PayPal URI starts a chain: the code in the URI is exchanged for a token, the token
 * requests a cash-out, and the answer opens a failure or verified screen. The activity also
 * listens for notification and questions fragments, forwards survey requests to inBrainConfig and
 * sends the push token to the backend.
 */
package com.velvavik.main

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.velvavik.BaseConstants
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.base.BaseActivity
import com.velvavik.cleanarchitecture.presentation.account.cashout.CashOutEmailVerifiedActivity
import com.velvavik.cleanarchitecture.presentation.account.cashout.CashOutFailedActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.questions.QuestionsFragment
import com.velvavik.cleanarchitecture.presentation.dashboard.questions.QuestionsFragmentListener
import com.velvavik.cleanarchitecture.presentation.invite.ShareResultContract
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.profile.SettingsEditProfileActivity
import com.velvavik.core.notification.NotificationFragment
import com.velvavik.core.notification.VPMNotificationListener
import com.velvavik.helper.URLParser
import com.velvavik.main.email.enums.ValidationSuccess
import com.velvavik.main.email.validation.SendEmailValidationActivity
import com.velvavik.model.database.RealtimeNotification
import com.velvavik.model.inbrain.InBrainConfig
import com.velvavik.model.network.NetworkController
import com.velvavik.model.network.NetworkError
import com.velvavik.model.network.datamapping.cashOut.CashOutResponseDTO
import com.velvavik.model.session.SessionController
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), VPMNotificationListener, QuestionsFragmentListener {

    /**
     * Set from the Next_Question_ID extra before the dashboard tab is selected; 0 means no
     * question was passed.
     */
    var autoViewQuestionId: Long = 0

    /**
     * Launches a share flow through ShareResultContract; whatever result comes back, only the
     * invite-friends analytics event is recorded. It is registered as a field initializer because
     * registerForActivityResult must be called before the activity is started.
     */
    private val getResultForInvite: ActivityResultLauncher<String> = registerForActivityResult(ShareResultContract()) { result ->
        VpmApplication.analyticsController.handleInviteFriends()
    }

    /**
     * Becomes true only when the launching intent carries the show-survey action.
     */
    var autoViewSurvey = false

    /**
     * Survey integration for this activity's lifetime: set up in setup, shown on request and
     * removed in onDestroy.
     */
    var inBrainConfig = InBrainConfig()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Prints the signed-in user's id and identifier to standard output; skipped when no user
        // is in session.
        SessionController.sharedController().user?.let {
            println("USER_TAG: ${it.id}")
            println("USER_TAG: ${it.identifier}")
        }

        // Navigation must exist before checkIntent, checkURIScheme and the question-id check,
        // since each of them selects a tab on nav_view.
        setupNavigation()
        // With no signed-in user, setup opens login and returns, but onCreate still goes on to the
        // permission, intent and token steps below.
        setup()

        requestPushNotificationPermissions()

        checkIntent(intent)
        checkURIScheme(intent)
        updatePushNotificationToken()

        // Example: an extra of 42 stores 42 and switches to the dashboard tab; a missing extra
        // gives the default 0 and leaves the tab chosen above.
        val questionId = intent.getLongExtra("Next_Question_ID", 0)
        if (questionId != 0L) {
            autoViewQuestionId = questionId
            findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId =
                R.id.navigation_dashboard
        }

    }

    /**
     * Asks for POST_NOTIFICATIONS only when it is not yet granted; if it is already granted,
     * nothing is requested.
     */
    fun requestPushNotificationPermissions() {
        val permissionCheck = checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.POST_NOTIFICATIONS
                ),
                BaseConstants.READ_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE
            )
        }
    }

    private fun setupNavigation() {

        val bottomNavFullResId = R.id.nav_view

        val navView: BottomNavigationView = findViewById(bottomNavFullResId)

        val navController = findNavController(R.id.nav_host_fragment)

        // Clearing before inflating keeps the menu from holding duplicate items if entries were
        // already present.
        navView.menu.clear()
        navView.inflateMenu(R.menu.bottom_nav_menu)

        // The graph is set before setupWithNavController so the bar can map its menu item ids to
        // destinations in this graph.
        navController.setGraph(R.navigation.mobile_navigation_paypal)

        navView.setupWithNavController(navController)

    }

    private fun setup() {

        val user = SessionController.sharedController().user

        if (user == null) {
            showLoginActivity()
            return
        }

        // Both callbacks ignore their arguments; this screen neither waits on nor reacts to either
        // answer.
        NetworkController.sharedController().getEmailVerificationStatus(user) { _, _ ->
        }

        NetworkController.sharedController().requestUserProfile(user) { _, _ ->
        }


        // Reached only for a signed-in user, after the early return above.
        inBrainConfig.setup(this, user)

    }

    private fun loadEmailVerificationActivity() {
        val intent = Intent(this, SendEmailValidationActivity::class.java)
        intent.putExtra("EMAIL_VALIDATION_INTENT", 1)
        // Request code 529 routes the result to the matching branch in onActivityResult.
        startActivityForResult(intent, 529)
    }

    override fun onDestroy() {
        // Releases the survey integration before the superclass tears the activity down.
        inBrainConfig.removeInBrain()
        super.onDestroy()
    }

    private fun checkIntent(intent: Intent) {
        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        // Each known action selects one tab or sets the survey flag; since an intent has one
        // action, at most one branch runs, and an unknown or null action changes nothing.
        if ("com.velvavik.main.action.view.questions" == intent.action) {
            navView.selectedItemId = R.id.navigation_dashboard
        }

        if ("com.velvavik.main.action.view.responses" == intent.action) {
            navView.selectedItemId = R.id.navigation_profile
        }

        if ("com.velvavik.main.action.view.account" == intent.action) {
            navView.selectedItemId = R.id.navigation_wallet
        }

        if ("com.velvavik.main.action.show.survey" == intent.action) {
            autoViewSurvey = true
        }
    }

    private fun checkURIScheme(intent: Intent?) {

        val uri = intent?.data

        val navView: BottomNavigationView = findViewById(R.id.nav_view)

        // With no data, uri.toString() gives "null", which matches no branch. The first two
        // schemes must match exactly, while the last two only need to be contained, so they still
        // match with a query string appended.
        if (uri.toString() == "com.velvavik://invite") {
            navView.selectedItemId = R.id.navigation_invite
        } else if (uri.toString() == "com.velvavik://profile") {
            // open profile
            navView.selectedItemId = R.id.navigation_settings
            // The profile editor opens on top, with the settings tab already selected beneath it.
            val intent = Intent(this, SettingsEditProfileActivity::class.java)
            startActivity(intent)
        } else if (uri.toString().contains("com.influence://emailvalidation")) {
            loadEmailVerificationActivity()
        } else if (uri.toString().contains("com.influence://paypal")) {
            // extract code from url
            // send to auth API

            val queryString = URLParser.getQueryString(uri.toString())

            if (queryString != null) {
                val code = queryString["code"]
                code?.let {
                    requestPayPalAuthToken(it)
                }
            }
        }

    }

    // send this code to the backend to validate it
    private fun requestPayPalAuthToken(authCode: String) {
        val user = SessionController.sharedController().user
        if (user == null) {
            showLoginActivity()
            return
        }

        val title = getString(R.string.cashout_operation_title)
        val message = getString(R.string.cashout_operation_message)
        // The dialog stays up across both requests; it is hidden here on error, otherwise in
        // requestCashOut's callback.
        showProgressDialog(title, message)

        NetworkController.sharedController().requestPayPalAuthToken(user, authCode) { error: NetworkError?, responseDTO: String? ->
            if (error != null) {
                showAlertDialog("Error", error.message)
                hideProgressDialog()
                return@requestPayPalAuthToken
            }
            responseDTO?.let {
                requestCashOut(it)
            }
        }

    }

    private fun requestCashOut(accessToken: String) {
        val user = SessionController.sharedController().user
        if (user == null) {
            showLoginActivity()
            return
        }

        // Outcomes: an error string opens the failure screen; a DTO whose
        // confirmedPrimaryEmailFound is false also opens it; otherwise the wallet tab is selected
        // and the verified screen opens.
        NetworkController.sharedController().requestNewUserCashOut(user, accessToken) { error: String?, cashOutDTO: CashOutResponseDTO? ->
            hideProgressDialog()
            error?.let {
                startActivity(Intent(baseContext, CashOutFailedActivity::class.java))
            }
            cashOutDTO?.let {
                // Compared with false, so a null flag falls through to the verified branch.
                if (it.confirmedPrimaryEmailFound == false) {
                    startActivity(Intent(baseContext, CashOutFailedActivity::class.java))
                } else {

                    val navView: BottomNavigationView = findViewById(R.id.nav_view)
                    navView.selectedItemId = R.id.navigation_wallet

                    startActivity(Intent(baseContext, CashOutEmailVerifiedActivity::class.java))
                }
            }
        }
    }

    override fun didPressUpdateNotificationView(notification: RealtimeNotification) {
        // Two link values act as commands rather than addresses; any other link is passed to
        // LinkActivity as its url extra.
        if ("inviteLink" == notification.link) {
            onInviteButtonClicked()
        } else if ("updateLink" == notification.link) {
            openPlayStore()
        } else {
            val linkIntent = Intent(this, LinkActivity::class.java)
            linkIntent.putExtra("url", notification.link)
            startActivity(linkIntent)
        }
    }

    override fun onPressAffirmAction(notificationFragment: NotificationFragment) {
        openPlayStore()
        notificationFragment.dismiss()
        // Affirm and cancel both record appStoreVersionNumber as the last checked version, so the
        // same value is saved whichever button is pressed.
        updateSharedPreferences(appStoreVersionNumber)
    }

    private fun openPlayStore() {
        val appPackageName =
            packageName // getPackageName() from Context or Activity object

        // The market scheme needs a store app to handle it; without one, ActivityNotFoundException
        // falls back to the web page for the same package.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    override fun onPressCancelAction(notificationFragment: NotificationFragment) {
        notificationFragment.dismiss()
        updateSharedPreferences(appStoreVersionNumber)
    }

    private fun updateSharedPreferences(appStoreVersionNumber: Int) {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val editor = sharedPref.edit()
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        editor.putInt("com.velvavik.notification.last.checked.version.number", appStoreVersionNumber).apply()
    }

    private fun onInviteButtonClicked() {
    }

    /**
     * Called by QuestionsFragment when surveys should be shown.
     */
    override fun shouldShowInBrainSurveys(questionsFragment: QuestionsFragment) {
        openInBrainSurveys()
    }

    private fun openInBrainSurveys() {
        inBrainConfig.showSurveys(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Log.d("EMAIL_VALIDATION", "requestCode: $requestCode")

        when (requestCode) {
            // OK confirms the feature guide and then opens surveys; cancel records an exit; other
            // result codes do nothing.
            1090 -> {
                if (resultCode == RESULT_OK) {
                    inBrainConfig.didConfirmFeatureGuide(this)
                    openInBrainSurveys()
                }
                if (resultCode == RESULT_CANCELED) {
                    inBrainConfig.didExitFeatureGuide()
                }
            }

            529 -> {
                if (resultCode == RESULT_OK) {
                    Log.d("EMAIL_VALIDATION", "RESULT_OK")
                    // Missing data gives Unknown, and a missing extra passes 0 to fromInt.
                    val validationSuccess = data?.let {
                        ValidationSuccess.fromInt(it.getIntExtra("EMAIL_VALIDATION_SUCCESS", 0))
                    } ?: ValidationSuccess.Unknown
                    when (validationSuccess) {
                        ValidationSuccess.Success -> {}
                        else -> {}
                    }
                }

                if (resultCode == RESULT_CANCELED) {
                    Log.d("EMAIL_VALIDATION", "RESULT_CANCELED")
                }
            }

            else -> {}
        }

    }

    private fun updatePushNotificationToken() {
        // The token is cached in shared preferences even with no signed-in user; only the backend
        // upload needs a user.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                // On failure nothing is cached or sent.
                Log.e("FIREBASE_TAG", "Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }

            println("FIREBASE_TAG: task: ${task.result}")

            val pushNotificationToken = task.result
            VpmApplication.sharedPreferences.edit().putString("firebase_token", pushNotificationToken).apply()
            val user = SessionController.sharedController().user ?: return@addOnCompleteListener
            NetworkController.sharedController().requestUserNotificationsToken(user, pushNotificationToken) { _ ->
            }
        }
    }

    companion object {

        private const val NOTIFICATION_FRAGMENT = "NOTIFICATION_FRAGMENT"

        /**
         * appStoreVersionNumber below is this same constant under another name; it is the value
         * the notification buttons store.
         */
        const val APP_STORE_VERSION_CODE = 818

        const val appStoreVersionNumber = APP_STORE_VERSION_CODE
    }
}

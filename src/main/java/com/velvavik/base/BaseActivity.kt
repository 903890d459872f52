/*
 * Shared base for the app's screens, giving them a network check, toolbar setup, managed dialogs,
 * Facebook question sharing, and login and main-screen navigation. At most one progress dialog and
 * one loading dialog are held in fields: each show call dismisses and replaces the previous one,
 * and each hide call dismisses it and clears the field. Show calls are skipped once the activity
 * is finishing, while hide calls still run until it is destroyed. Dialog failures are caught and
 * ignored so they cannot crash the screen. onStop reports to the analytics controller held by
 * VpmApplication, so that controller must already be set up.
 */
package com.velvavik.base

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import com.facebook.share.model.ShareOpenGraphAction
import com.facebook.share.model.ShareOpenGraphContent
import com.facebook.share.model.ShareOpenGraphObject
import com.facebook.share.widget.ShareDialog
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.presentation.common.LoadingDialog
import com.velvavik.cleanarchitecture.presentation.common.ProgressDialog
import com.velvavik.cleanarchitecture.presentation.login.LoginActivity
import com.velvavik.main.MainActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.launchDarkly.LaunchDarklyConfig
import com.velvavik.model.session.SessionController

abstract class BaseActivity : AppCompatActivity()
{
    var toolbar: Toolbar? = null
        private set
    private var progressDialog: ProgressDialog? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Decides from transport type alone: true if the active network is cellular, Wi-Fi or
     * Ethernet. A missing active network gives null capabilities and so false.
     */
    fun isOnline(context: Context): Boolean
    {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network: Network? = connectivityManager.activeNetwork
        val capabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(network)
        if (capabilities != null)
        {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                return true
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                return true
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                return true
        }
        return false
    }

    override fun onStop()
    {
        super.onStop()

        VpmApplication.analyticsController.handleActivityStop(this)
    }

    /**
     * Finishes directly instead of calling the superclass, so registered back callbacks and any
     * fragment back stack are not consulted.
     */
    override fun onBackPressed()
    {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        when (item.itemId) {
            // The toolbar's up arrow closes this screen rather than navigating to a declared
            // parent.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Looks up R.id.vpm_toolbar lazily and installs it as the support action bar. It must be
     * called after setContentView. If the layout has no such view it returns null, and a later
     * call tries the lookup again.
     */
    protected fun createToolbar(): Toolbar?
    {
        if (toolbar == null) {
            toolbar = findViewById(R.id.vpm_toolbar)
            if (toolbar != null) {
                setSupportActionBar(toolbar)
            }
        }
        return toolbar
    }

    /**
     * The up arrow is enabled only when a toolbar was found; otherwise the action bar is left
     * untouched.
     */
    protected fun createToolbarWithHomeEnabled(): Toolbar?
    {
        val toolbar = createToolbar()
        if (toolbar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(ResourcesCompat.getDrawable(resources, R.drawable.ic_back_arrow_white, null))
        }
        return toolbar
    }

    /**
     * Works on whatever action bar is already installed and does not call createToolbar, so the
     * caller must set one up first; with no action bar every line is a no-op.
     */
    protected fun setupInfluenceActionBarWithHome(title : String)
    {
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(ResourcesCompat.getDrawable(resources, R.drawable.ic_back_arrow_white, null))
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FF0053")))

    }

    /**
     * Same as createToolbarWithHomeEnabled but with the settings-style back arrow drawable.
     */
    protected fun createSettingsToolbarWithHomeEnabled(): Toolbar?
    {
        val toolbar = createToolbar()
        if (toolbar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(ResourcesCompat.getDrawable(resources, R.drawable.ic_settings_back_arrow, null))
        }
        return toolbar
    }

    fun showProgressDialog(title: String, message: String)
    {
        // Showing a window on a finishing activity can fail, so show and update calls return early
        // once finishing starts.
        if (isFinishing) {
            return
        }
        try {
            // Dismissing the old dialog before replacing the reference keeps it from being left on
            // screen with nothing able to close it.
            progressDialog?.dismiss()
            progressDialog = ProgressDialog(this)
            progressDialog!!.setDialogTitle(title)
            progressDialog!!.setDialogMessage(message)
            progressDialog?.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Changes only the message of a dialog already shown; with no dialog this does nothing.
     */
    fun updateProgressDialog(message: String)
    {
        if (isFinishing) {
            return
        }
        try {
            if (progressDialog != null) {
                progressDialog!!.setDialogMessage(message)
            }
        } catch (e: Exception) {
        }
    }

    fun hideProgressDialog()
    {
        // Checks isDestroyed rather than isFinishing, so a dialog can still be dismissed while the
        // activity is finishing.
        if (isDestroyed) {
            return
        }
        try {
            if (progressDialog != null) {
                progressDialog!!.dismiss()
            }
            // Cleared even when no dialog existed, so the next show always starts from a fresh
            // dialog.
            progressDialog = null
        } catch (e: Exception) {
            Log.d("", "")
        }
    }

    /**
     * Follows the same replace-then-show pattern as showProgressDialog, without a title or
     * message.
     */
    fun showLoadingDialog()
    {
        if (isFinishing) {
            return
        }
        try {
            loadingDialog?.dismiss()
            loadingDialog = LoadingDialog(this)
            loadingDialog!!.show()
        } catch (e: Exception) {
        }
    }

    fun hideLoadingDialog()
    {
        if (isDestroyed) {
            return
        }
        try {
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
            loadingDialog = null
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * With a null listener, the OK button just closes the dialog.
     */
    fun showAlertDialog(title: String, message: String, listener: DialogInterface.OnClickListener? = null)
    {
        if (isFinishing) {
            return
        }
        try {
            val builder = AlertDialog.Builder(this, R.style.AlertDialogVelvavik)
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setPositiveButton(getString(R.string.action_ok), listener)
            builder.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Kotlin resolves two-argument calls to this overload rather than to the one with a default
     * parameter, and it forwards a null listener.
     */
    fun showAlertDialog(title: String, message: String)
    {
        showAlertDialog(title, message, null)
    }

    fun dismissKeyboard()
    {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only when some view has focus; with no focused view the call is
        // skipped.
        val view = currentFocus
        if (view != null) {
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Reads the stored response for the current user. If one exists, the shared action is
     * "answered"; if not, it is "viewed". Both branches build the same question object. The user!!
     * throws if no session user exists.
     */
    fun shareQuestionOnFacebook(question: Question)
    {
        val user = SessionController.sharedController().user
        val controller = DatabaseController.sharedController()
        val response = controller.getResponseForUser(user!!, question.identifier)
        if (response != null) {
            val questionObject = ShareOpenGraphObject.Builder()
                .putString("og:type", "velvavik:question")
                .putString("og:title", question.questionTitle)
                .putString("og:description", "An app where it pays to have an opinion. Get paid for sending video responses to brands asking about their products and services. Influence for iPhone and Android.")
                .putString("og:url", "https://app.example?c=vpm&pid=sharing")
                .putString("og:image", question.imageLink)
                .build()
            val action = ShareOpenGraphAction.Builder()
                .setActionType("velvavik:answered")
                .putObject("velvavik:question", questionObject)
                .build()
            val content = ShareOpenGraphContent.Builder()
                .setPreviewPropertyName("velvavik:question")
                .setAction(action)
                .build()
            ShareDialog.show(this, content)
        } else {
            val questionObject = ShareOpenGraphObject.Builder()
                .putString("og:type", "velvavik:question")
                .putString("og:title", question.questionTitle)
                .putString("og:description", "An app where it pays to have an opinion. Get paid for sending video responses to brands asking about their products and services. Influence for iPhone and Android.")
                .putString("og:url", "https://app.example?c=vpm&pid=sharing")
                .putString("og:image", question.imageLink)
                .build()
            val action = ShareOpenGraphAction.Builder()
                .setActionType("velvavik:viewed")
                .putObject("velvavik:question", questionObject)
                .build()
            val content = ShareOpenGraphContent.Builder()
                .setPreviewPropertyName("velvavik:question")
                .setAction(action)
                .build()
            ShareDialog.show(this, content)
        }
    }

    fun showLoginActivity()
    {
        val intent = Intent(this, LoginActivity::class.java)
        // Clearing the task makes login the only activity left, so back cannot return to signed-in
        // screens.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Crashlytics is set up unconditionally; LogRocket, LaunchDarkly and the login and profile
     * analytics run only when a session user exists. LaunchDarkly receives the application, not
     * this activity.
     */
    protected fun loginSetup()
    {
        VpmApplication.analyticsController.setupCrashlytics()

        SessionController.sharedController().user?.let { user ->
            VpmApplication.analyticsController.setupLogRocket(user)
            LaunchDarklyConfig.shared().setup(VpmApplication.app, user)
            VpmApplication.analyticsController.handleUserLogin(user, checkForDarkMode())
            VpmApplication.analyticsController.handleUserProfile(user)
        }
    }

    protected fun openMainActivity()
    {
        hideProgressDialog()
        val intent = Intent(this, MainActivity::class.java)
        // FLAG_ACTIVITY_CLEAR_TASK removes this activity along with the rest of the task, so no
        // finish call follows.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun checkForDarkMode(): String
    {
        // Masks uiMode down to its night bits and maps each known value to a string passed to
        // handleUserLogin; any other value yields the empty string at the end.
        when (applicationContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                return "false"
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                return "true"
            }
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                return "undefined"
            }
        }

        return ""
    }
}

/*
 * Builds a login form out of table rows and responds to its two action rows. The login action
 * looks up the email and password by their row titles, checks them locally and passes them to the
 * session controller. The controller's callback is moved to the UI thread, where it either shows
 * the error or opens the main screen for the stored user. The forgot-password action sends
 * whatever email was typed to a password-reset screen started for a result.
 */
package com.velvavik.login

import android.content.Intent
import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.presentation.login.password.ForgotPasswordActivity
import com.velvavik.core.table.TableActivity
import com.velvavik.core.table.model.Row
import com.velvavik.core.table.model.RowAction
import com.velvavik.core.table.model.RowField
import com.velvavik.core.table.model.RowLabel
import com.velvavik.core.table.model.Table
import com.velvavik.main.MainActivity
import com.velvavik.model.session.SessionController
import com.velvavik.model.validator.Validator

class EmailLoginActivity : TableActivity() {

    companion object {
        /**
         * Request code sent with the forgot-password intent, so a result coming back can be
         * matched to that screen.
         */
        private const val FORGOT_PASSWORD_ACTIVITY_CODE = 901
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        color = resources.getColor(R.color.influence_accent)
        createToolbar(true)
        supportActionBar?.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_settings_back_arrow))

        // Rows appear in the order they are added. The field titles also serve as the keys that
        // stringValueForRow uses in onLoginAction, so changing one of those strings changes which
        // row is read.
        val items = arrayListOf<Row>()
        items.add(RowLabel(getString(R.string.welcome_to_velvavik_app)))
        items.add(RowField(getString(R.string.login_email), getString(R.string.login_email_placeholder), RowField.FieldType.EMAIL))
        items.add(RowField(getString(R.string.login_password), getString(R.string.login_password_placeholder), RowField.FieldType.PASSWORD))
        items.add(RowAction(getString(R.string.email_login_button_text), RowAction.ActionType.PRIMARY) { onLoginAction() })
        items.add(RowAction(getString(R.string.login_forgot_password), RowAction.ActionType.SECONDARY) { onForgotPasswordAction() })

        table = Table(this, items)
    }

    private fun onLoginAction() {
        val emailAddress = table.stringValueForRow(getString(R.string.login_email))
        val password = table.stringValueForRow(getString(R.string.login_password))

        val errors = arrayListOf<String>()
        if (!Validator.isValidEmail(emailAddress)) {
            errors.add("Please enter your email address")
        }
        // The password is only checked for being empty, so a value made of spaces passes.
        if (password.isEmpty()) {
            errors.add("Please enter your password")
        }

        // Every failed check is collected before one alert is shown. An invalid email together
        // with an empty password gives "Please enter your email address\nPlease enter your
        // password\n".
        if (errors.size > 0) {
            val messageBuilder = StringBuilder()
            for (error in errors) {
                messageBuilder.append(error)
                messageBuilder.append("\n")
            }

            showAlertDialog("Error", messageBuilder.toString())
            return
        }

        // The keyboard and progress dialog are handled only after validation passes. The dialog
        // stays up until the callback below hides it.
        hideKeyboard()
        showProgressDialog(getString(R.string.login_operation_title))

        // The callback is wrapped in runOnUiThread so the dialog and navigation code run on the
        // main thread, whichever thread the controller calls back on.
        SessionController.sharedController().authorizeWithEmail(emailAddress, password) { error ->
            runOnUiThread {
                hideProgressDialog()
                if (error != null) {
                    showAlertDialog("Error", error.message)
                } else {
                    showMainActivity()
                }
            }
        }
    }

    /**
     * The email is passed on without validation, even when empty, so the reset screen can prefill
     * its field. The extra key must match the one the reset screen reads.
     */
    fun onForgotPasswordAction() {
        val emailAddress = table.stringValueForRow(getString(R.string.login_email))
        val request = Intent(this, ForgotPasswordActivity::class.java)
        request.putExtra("com.velvavik.key.email_address", emailAddress)
        startActivityForResult(request, FORGOT_PASSWORD_ACTIVITY_CODE)
    }

    /**
     * Relies on the session controller holding a user after authorisation. The crash-report user
     * id is the identifier followed by the panel locale in parentheses. For example, identifier 42
     * with locale "en" gives "42 (en)".
     */
    protected fun showMainActivity() {

        SessionController.sharedController().user?.let {
            val userKey = it.identifier.toString() + " (${it.panel?.locale})"
            FirebaseCrashlytics.getInstance().setUserId(userKey)

            VpmApplication.analyticsController.handleUserLogin(it, "")

            val request = Intent(this, MainActivity::class.java)
            // NEW_TASK together with CLEAR_TASK removes the login screens from the back stack, so
            // Back does not return to login.
            request.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(request)
        } ?: run {
            SessionController.sharedController().logout()
            return
        }
    }
}

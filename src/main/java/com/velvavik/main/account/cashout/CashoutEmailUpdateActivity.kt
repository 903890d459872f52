/*
 * Lets a signed-in user correct the email used for cashout, then requests the cashout. The button
 * validates the trimmed address and asks for confirmation. On Yes the profile email is updated
 * first, and only when that succeeds is the cashout requested, ending on the verified screen or an
 * error alert. Network callbacks are switched to the UI thread before touching dialogs or starting
 * activities.
 */
package com.velvavik.main.account.cashout

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.base.BaseActivity
import com.velvavik.model.database.User
import com.velvavik.model.network.NetworkController
import com.velvavik.model.session.SessionController
import com.velvavik.model.validator.Validator

class CashoutEmailUpdateActivity : BaseActivity() {
    /**
     * Assigned in onCreate only after the session check, before the button that leads to the
     * network calls is wired up.
     */
    private lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val user: User? = SessionController.sharedController().user

        // Without a session user the login screen is shown and setup stops before any layout is
        // inflated.
        if (user == null) {
            showLoginActivity()
            return
        }

        this.user = user

        setContentView(R.layout.activity_cashout_email_update)

        createToolbarWithHomeEnabled()

        val emailAddress: EditText = findViewById(R.id.cashout_email_update_email_address)
        // Prefills the field with the current account email.
        emailAddress.setText(user.email)

        val button: Button = findViewById(R.id.cashout_email_update_button)
        button.setOnClickListener { onUpdateAction() }
    }

    private fun onUpdateAction() {
        dismissKeyboard()

        val emailAddressTxt: EditText = findViewById(R.id.cashout_email_update_email_address)
        // trim { it <= ' ' } drops leading and trailing spaces and control characters.
        val emailString = emailAddressTxt.text.toString().trim { it <= ' ' }

        if (!Validator.isValidEmail(emailString)) {
            showAlertDialog("Error", "Please enter a valid email address")
            return
        }

        val builder = AlertDialog.Builder(this, R.style.AlertDialogVelvavik)
        builder.setTitle("Email Update")
        builder.setMessage("Do you want to update your email and request cashout to $emailString")
        builder.setPositiveButton("Yes") { _, _ -> updateEmail() }
        builder.setNegativeButton("No", null)
        builder.show()
    }

    private fun updateEmail() {
        val emailAddressTxt: EditText = findViewById(R.id.cashout_email_update_email_address)
        // The address is read again from the field rather than passed in from the dialog.
        val emailString = emailAddressTxt.text.toString().trim { it <= ' ' }

        val keysAndValues = HashMap<String, String>()
        keysAndValues["email"] = emailString

        showProgressDialog("Updating Email", "Please wait")
        val networkController = NetworkController.sharedController()
        networkController.requestUserProfileUpdate(user, keysAndValues) { error ->
            runOnUiThread {
                if (error == null) {
                    // Success chains straight into the cashout request without hiding the progress
                    // dialog here; requestCashout hides it when its reply arrives.
                    requestCashout()
                } else {
                    hideProgressDialog()
                    showAlertDialog(
                        "Error",
                        "We were unable to update your profile on this occasion. Please check your network connection and try again."
                    )
                }
            }
        }
    }

    internal fun requestCashout() {
        showProgressDialog("Requesting Cashout", "Please wait")
        val networkController = NetworkController.sharedController()

        networkController.requestUserCashout(user) { error ->
            runOnUiThread {
                // Hidden on both outcomes before branching; success records the cashout with
                // analytics and opens the verified screen.
                hideProgressDialog()
                if (error == null) {
                    VpmApplication.analyticsController.handleCashout()
                    val intent = Intent(baseContext, CashoutEmailVerifiedActivity::class.java)
                    startActivity(intent)
                } else {
                    val title = getString(R.string.cashout_operation_failed_title)
                    val message = getString(R.string.cashout_operation_failed_message)
                    showAlertDialog(title, message)
                }
            }
        }
    }
}

/*
 * Lets a signed-in user confirm or change the email used for cash-out, then requests the cash-out.
 * onCreate fills the field from the session user, or sends the user to login when there is none.
 * The button validates the email and asks for confirmation, and "Yes" runs updateEmail. Only a
 * successful profile update goes on to requestCashout, which opens the verified screen on success.
 * Network callbacks return to the UI thread through runOnUiThread before they touch dialogs or
 * start activities.
 */
package com.velvavik.cleanarchitecture.presentation.account.cashout

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.base.BaseActivity
import com.velvavik.databinding.ActivityCashoutEmailUpdateBinding
import com.velvavik.model.database.User
import com.velvavik.model.network.NetworkController
import com.velvavik.model.session.SessionController
import com.velvavik.model.validator.Validator

class CashoutEmailUpdateActivity : BaseActivity() {
    private lateinit var binding: ActivityCashoutEmailUpdateBinding
    /**
     * Assigned only when a session user exists; the button listener that leads to its use is
     * attached after the assignment.
     */
    private lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCashoutEmailUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A local value lets the null check smart-cast before it is stored in the lateinit field.
        val user = SessionController.sharedController().user
        if (user == null) {
            showLoginActivity()
            // Returning here skips the toolbar and listener setup, so the user field is never read
            // uninitialised.
            return
        }
        this.user = user
        createToolbarWithHomeEnabled()

        binding.cashoutEmailUpdateEmailAddress.setText(this.user.email)
        binding.cashoutEmailUpdateButton.setOnClickListener { onUpdateAction() }
    }

    private fun onUpdateAction() {
        dismissKeyboard()
        val strEmail = binding.cashoutEmailUpdateEmailAddress.text.toString().trim { it <= ' ' }

        if (!Validator.isValidEmail(strEmail)) {
            showAlertDialog("Error", "Please enter a valid email address")
            return
        }

        val builder = AlertDialog.Builder(this, R.style.AlertDialogVelvavik)
        builder.setTitle("Email Update")
        builder.setMessage("Do you want to update your email and request cashout to $strEmail")
        builder.setPositiveButton("Yes") { _: DialogInterface?, _: Int ->
            updateEmail()
        }
        builder.setNegativeButton("No", null)
        builder.show()
    }

    private fun updateEmail() {
        // The field is read again at confirmation time, trimmed the same way as in onUpdateAction.
        val strEmail = binding.cashoutEmailUpdateEmailAddress.text.toString().trim { it <= ' ' }
        // The update payload holds a single "email" key.
        val map = HashMap<String, String>()
        map["email"] = strEmail

        // Left open on success; requestCashout shows its own progress dialog and hides it when the
        // reply arrives.
        showProgressDialog("Updating Email", "Please wait")
        val controller = NetworkController.sharedController()
        controller.requestUserProfileUpdate(user, map) { error ->
            runOnUiThread {
                // A null error means the profile update succeeded.
                if (error == null) {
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

    private fun requestCashout() {
        showProgressDialog("Requesting Cashout", "Please wait")
        val controller = NetworkController.sharedController()
        controller.requestUserCashout(user) { error ->
            runOnUiThread {
                hideProgressDialog()
                if (error == null) {
                    // Analytics is recorded only for a successful cash-out, before navigation.
                    VpmApplication.analyticsController.handleCashout()
                    // This activity is not finished, so Back returns to it.
                    startActivity(Intent(baseContext, CashOutEmailVerifiedActivity::class.java))
                } else {
                    showAlertDialog(
                        getString(R.string.cashout_operation_failed_title),
                        getString(
                            R.string.cashout_operation_failed_message
                        )
                    )
                }
            }
        }
    }
}

/*
 * Has a signed-in user confirm their email address before cashing out. Accepting sends the cashout
 * request and, on success, logs an analytics event and opens the verified screen; rejecting opens
 * the email update screen.
 */
package com.velvavik.main.account.cashout

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.base.BaseActivity
import com.velvavik.model.database.User
import com.velvavik.model.network.NetworkController
import com.velvavik.model.session.SessionController

class CashoutEmailVerificationActivity : BaseActivity() {

    private lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val user = SessionController.sharedController().user

        // Without a session user, onCreate returns before setContentView, so no buttons are wired
        // and the lateinit field is never read.
        if (user == null) {
            showLoginActivity()
            return
        } else {
            this.user = user
        }

        setContentView(R.layout.activity_cashout_email_verification)

        createToolbarWithHomeEnabled()

        val emailAddressEditText = findViewById<EditText>(R.id.cashout_verification_email_address)
        emailAddressEditText.setText(user.email)
        // Display only; a wrong address is changed through the reject button instead.
        emailAddressEditText.isEnabled = false

        val acceptButton = findViewById<Button>(R.id.cashout_verification_accept_button)
        acceptButton.setOnClickListener { onAcceptAction() }

        val rejectButton = findViewById<Button>(R.id.cashout_verification_reject_button)
        rejectButton.setOnClickListener { onRejectAction() }
    }

    private fun onAcceptAction() {
        showProgressDialog(getString(R.string.cashout_operation_title), getString(R.string.cashout_operation_message))

        // The progress dialog stays up until this callback fires; a null error means success, and
        // any other value shows a failure alert while this screen stays open.
        NetworkController.sharedController().requestUserCashout(user) { error ->
            runOnUiThread {
                // Wrapped in runOnUiThread, so the dialog is dismissed and activities are started
                // on the UI thread whatever thread the network callback arrives on.
                hideProgressDialog()

                if (error == null) {
                    VpmApplication.analyticsController.handleCashout()

                    val intent = Intent(baseContext, CashoutEmailVerifiedActivity::class.java)
                    startActivity(intent)
                } else {
                    showAlertDialog(getString(R.string.cashout_operation_failed_title), getString(R.string.cashout_operation_failed_message))
                }
            }
        }
    }

    private fun onRejectAction() {
        startActivity(Intent(baseContext, CashoutEmailUpdateActivity::class.java))
    }

}

/*
 * Shows the signed-in user's email read-only and lets them either confirm it and request a cashout
 * or go and change it. Accept shows a progress dialog and sends the request through the shared
 * network controller. On success it records analytics and opens the verified screen; on failure it
 * shows an alert. Reject opens the email update screen.
 */
package com.velvavik.cleanarchitecture.presentation.account.cashout

import android.content.Intent
import android.os.Bundle
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.base.BaseActivity
import com.velvavik.databinding.ActivityCashoutEmailVerificationBinding
import com.velvavik.model.database.User
import com.velvavik.model.network.NetworkController
import com.velvavik.model.network.NetworkError
import com.velvavik.model.session.SessionController

class CashoutEmailVerificationActivity : BaseActivity() {

    private lateinit var binding: ActivityCashoutEmailVerificationBinding
    private lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCashoutEmailVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The local shadows the field. With no session user the activity redirects to login and
        // skips setup, so the lateinit field is never read and no button gets a listener.
        val user = SessionController.sharedController().user
        if (user == null) {
            showLoginActivity()
        } else {
            // Must run before the helpers below, since displayEmailField and the click handlers
            // all read the lateinit field.
            this.user = user
            createToolbarWithHomeEnabled()
            displayEmailField()
            setupButtons()
        }
    }

    private fun displayEmailField() {
        binding.cashoutVerificationEmailAddress.setText(user.email)
        // Disabled so the address can be checked but not edited here; changing it goes through the
        // reject path.
        binding.cashoutVerificationEmailAddress.isEnabled = false
    }

    private fun setupButtons() {
        binding.cashoutVerificationAcceptButton.setOnClickListener {
            onAcceptAction()
        }

        binding.cashoutVerificationRejectButton.setOnClickListener {
            onRejectAction()
        }
    }

    private fun onAcceptAction() {
        val title = getString(R.string.cashout_operation_title)
        val message = getString(R.string.cashout_operation_message)
        // The dialog stays up until the callback hides it, on success and on failure alike.
        showProgressDialog(title, message)

        NetworkController.sharedController()
            .requestUserCashout(user) { e: NetworkError? ->
                runOnUiThread {
                    hideProgressDialog()
                    // A null error means the cashout request succeeded.
                    if (e == null) {
                        VpmApplication.analyticsController.handleCashout()
                        val intent =
                            Intent(baseContext, CashOutEmailVerifiedActivity::class.java)
                        // This activity is not finished, so Back from the verified screen returns
                        // here.
                        startActivity(intent)
                    } else {
                        val failTitle =
                            getString(R.string.cashout_operation_failed_title)
                        val failMessage =
                            getString(R.string.cashout_operation_failed_message)
                        showAlertDialog(failTitle, failMessage)
                    }
                }
            }
    }

    private fun onRejectAction() {
        val intent = Intent(baseContext, CashoutEmailUpdateActivity::class.java)
        startActivity(intent)
    }
}

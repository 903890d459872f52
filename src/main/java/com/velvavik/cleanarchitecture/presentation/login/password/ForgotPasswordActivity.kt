/*
 * Builds a password-reset form and sends the reset request. onCreate lays out a header label, an
 * email field prefilled from the launching intent, and a primary reset action. Tapping the action
 * reads the email back out of the table by its label, rejects an empty value, then shows a
 * progress dialog while NetworkController requests the reset. The callback returns to the UI
 * thread to dismiss the dialog and show a success or failure alert.
 */
package com.velvavik.cleanarchitecture.presentation.login.password

import android.os.Bundle

import com.velvavik.R
import com.velvavik.core.table.TableActivity
import com.velvavik.core.table.model.Row
import com.velvavik.core.table.model.RowAction
import com.velvavik.core.table.model.RowField
import com.velvavik.core.table.model.RowLabel
import com.velvavik.core.table.model.Table
import com.velvavik.model.network.NetworkController

class ForgotPasswordActivity : TableActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        color = resources.getColor(R.color.influence_accent)
        createToolbar(true)
        supportActionBar?.title = "Forgotten password"
        supportActionBar?.setHomeAsUpIndicator(resources
            .getDrawable(R.drawable.ic_settings_back_arrow))

        // A missing extra falls back to an empty string, so the field opens blank.
        val email = intent.getStringExtra("com.velvavik.key.email_address") ?: ""
        val rows = arrayListOf<Row>()
        rows.add(RowLabel(getString(R.string.forgotten_password_header)))
        rows.add(RowField(
            getString(R.string.login_email),
            getString(R.string.login_email_placeholder),
            RowField.FieldType.EMAIL,
            email))
        rows.add(RowAction(
            getString(R.string.reset_password),
            RowAction.ActionType.PRIMARY) {
            onResetPasswordAction()
        })
        // onResetPasswordAction reads this table, so it must be assigned before the action can
        // fire.
        table = Table(this, rows)
    }

    private fun onResetPasswordAction() {
        // The lookup key must equal the email RowField's title string, or the value will not be
        // found.
        val email = table.stringValueForRow(getString(R.string.login_email))
        // Only an empty value is rejected; any non-empty text is sent as is.
        if (email.isEmpty()) {
            val title = getString(R.string.invalid_email_address_title)
            val message = getString(R.string.invalid_email_address_message)
            showAlertDialog(title, message)
            return
        }
        hideKeyboard()
        showProgressDialog(getString(R.string.reset_password_progress_message))

        NetworkController.sharedController().requestPasswordReset(email) { error ->
            runOnUiThread {
                hideProgressDialog()
                // A null error means the reset succeeded.
                if (error == null) {
                    val title = getString(R.string.reset_password_success_title)
                    val message = getString(R.string.reset_password_success_message)
                    showAlertDialog(title, message)
                    // The form is cleared and redrawn only on success, so a failed attempt keeps
                    // the typed email.
                    table.clear()
                    updateView()
                    return@runOnUiThread
                }
                // Every non-null error gets the same generic message; its details are not shown.
                val title = getString(R.string.error_title)
                val message = getString(R.string.reset_password_failure_message_generic)
                showAlertDialog(title, message)
            }
        }
    }
}

/*
 * Shows one email field, prefilled from the extra the login screen sends, and a reset button. The
 * reset action only checks that the field is not empty, then asks the network controller for a
 * password reset. On the UI thread it reports either success or a generic failure, and on success
 * it empties the form.
 */
package com.velvavik.login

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

        setColor(resources.getColor(R.color.influence_accent))

        // A missing extra becomes an empty string, so the field starts blank instead of receiving
        // null.
        val emailAddress = intent.getStringExtra("com.velvavik.key.email_address") ?: ""

        createToolbar(true)
        supportActionBar?.title = "Forgotten password"
        supportActionBar?.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_settings_back_arrow))

        val items = arrayListOf<Row>()
        items.add(RowLabel(getString(R.string.forgotten_password_header)))
        items.add(RowField(getString(R.string.login_email), getString(R.string.login_email_placeholder), RowField.FieldType.EMAIL, emailAddress))
        items.add(RowAction(getString(R.string.reset_password), RowAction.ActionType.PRIMARY) { onResetPasswordAction() })

        table = Table(this, items)
    }

    fun onResetPasswordAction() {
        val emailAddress = table.stringValueForRow(getString(R.string.login_email))

        // Only emptiness is checked here, with no format check, so an address such as "abc" is
        // still sent.
        if (emailAddress.isEmpty()) {
            showAlertDialog(
                getString(R.string.invalid_email_address_title),
                getString(R.string.invalid_email_address_message))
            return
        }

        hideKeyboard()
        showProgressDialog(getString(R.string.reset_password_progress_message))

        // The callback is moved onto the main thread before it touches the dialogs or the table.
        NetworkController.sharedController().requestPasswordReset(emailAddress) { error ->
            runOnUiThread {
                hideProgressDialog()
                // The error's content is ignored, and every failure shows the same generic
                // message.
                if (error != null) {
                    showAlertDialog(
                        getString(R.string.error_title),
                        getString(R.string.reset_password_failure_message_generic))
                } else {
                    showAlertDialog(
                        getString(R.string.reset_password_success_title),
                        getString(R.string.reset_password_success_message))
                    // Clearing the table removes the submitted address once the request has
                    // succeeded. updateView follows so the screen shows the cleared state.
                    table.clear()
                    updateView()
                }
            }
        }
    }
}

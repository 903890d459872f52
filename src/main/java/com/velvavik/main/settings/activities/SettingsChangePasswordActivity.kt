/*
 * Builds a form from table rows for the signed-in user to change their password: one label, three
 * password fields and a primary action button. Pressing the button reads the fields by their row
 * titles, checks them locally and lists every problem in one dialog. If all checks pass, it sends
 * the change request, then clears the form and shows a success or failure dialog on the UI thread.
 */
package com.velvavik.main.settings.activities

import android.os.Bundle

import com.velvavik.R
import com.velvavik.core.table.TableActivity
import com.velvavik.core.table.model.Row
import com.velvavik.core.table.model.RowAction
import com.velvavik.core.table.model.RowField
import com.velvavik.core.table.model.RowLabel
import com.velvavik.core.table.model.Table
import com.velvavik.model.database.User
import com.velvavik.model.network.NetworkController
import com.velvavik.model.session.SessionController

class SettingsChangePasswordActivity : TableActivity() {

    /**
     * Assigned only after a session user exists, because onCreate returns early otherwise.
     */
    protected lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // finish() does not end onCreate, so the return is what keeps the table from being built
        // without a user.
        val user = SessionController.sharedController().user
                ?: run {
                    finish()
                    return
                }

        this.user = user

        setColor(resources.getColor(R.color.influence_accent))
        createToolbar(true)

        val actionBar = supportActionBar
        actionBar?.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_settings_back_arrow))

        val rows = ArrayList<Row>()

        // The label shows the account email so the user can see which account is being changed.
        val labelRow = RowLabel("Set a new password for your Influence account ${user.email}")
        rows.add(labelRow)

        // The first argument of each field is also the key that onChangePasswordAction passes to
        // stringValueForRow, so a title change here must be matched there.
        val currentPasswordRow = RowField("Current password", "Enter current password", RowField.FieldType.PASSWORD)
        rows.add(currentPasswordRow)

        val newPasswordRow = RowField("New password", "Enter new password", RowField.FieldType.PASSWORD)
        rows.add(newPasswordRow)

        val confirmNewPasswordRow = RowField("Confirm new password", "Confirm new password", RowField.FieldType.PASSWORD)
        rows.add(confirmNewPasswordRow)

        // The button calls onChangePasswordAction through a function reference.
        val changePasswordActionRow = RowAction("CHANGE PASSWORD", RowAction.ActionType.PRIMARY, ::onChangePasswordAction)
        rows.add(changePasswordActionRow)

        // Assigning the table property is what the base activity relies on to display the rows.
        val table = Table(this, rows)
        this.table = table
    }

    fun onChangePasswordAction() {
        hideKeyboard()

        // Every failing check adds one message, so the user sees all problems at once rather than
        // one at a time.
        val errors = mutableListOf<String>()

        val currentPassword = table.stringValueForRow("Current password")
        val newPassword = table.stringValueForRow("New password")
        val confirmNewPassword = table.stringValueForRow("Confirm new password")

        if (currentPassword.isEmpty()) {
            errors.add(getString(R.string.error_missing_current_password))
        }

        // New passwords shorter than 5 characters are rejected; a length of exactly 5 passes.
        if (newPassword.isEmpty()) {
            errors.add(getString(R.string.error_missing_new_password))
        } else if (newPassword.length < 5) {
            errors.add(getString(R.string.error_new_password_length))
        }

        // A mismatch is only reported when the new password is long enough; for example, new "abc"
        // with confirmation "abd" yields only the length error.
        if (confirmNewPassword.isEmpty()) {
            errors.add(getString(R.string.error_missing_confirm_password))
        } else if (newPassword.length >= 5 && newPassword != confirmNewPassword) {
            errors.add(getString(R.string.error_new_passwords_mismatch))
        }

        // The messages are joined with the platform line separator, and trim removes the trailing
        // separator before the dialog is shown.
        if (errors.size > 0) {
            var errorMessage = ""
            for (error in errors) {
                errorMessage += error + System.getProperty("line.separator")!!
            }
            showAlertDialog(getString(R.string.missing_data_title), errorMessage.trim { it <= ' ' })
            return
        }

        val message = getString(R.string.changing_password_message)
        this.showProgressDialog(message)

        val controller = NetworkController.sharedController()

        // The callback is moved onto the UI thread because the dialogs and the table view must be
        // touched there.
        controller.requestUserPasswordChange(user, currentPassword, newPassword) { error ->

            this.runOnUiThread {

                hideProgressDialog()

                // The fields are cleared and the view refreshed whether the request succeeded or
                // failed.
                table.clear()
                updateView()

                if (error == null) {
                    val successTitle = getString(R.string.change_password_success_title)
                    val successMessage = getString(R.string.change_password_success_message)
                    showAlertDialog(successTitle, successMessage)
                } else {
                    val errorTitle = getString(R.string.change_password_failure_title)
                    // Every non-null error shows the same generic message; the error's contents
                    // are not read.
                    val errorMessage = getString(R.string.change_password_failure_message_generic)
                    showAlertDialog(errorTitle, errorMessage)
                }
            }
        }
    }

}

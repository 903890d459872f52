/*
 * Builds a table form for changing the signed-in user's password: a label, three password rows and
 * a primary button. The button validates the three row values, which are read back by the same
 * strings used as the row titles. If validation passes, the button shows a progress dialog and
 * asks NetworkController for the change. The callback then hides the dialog, clears and redraws
 * the table, and reports success or a generic failure on the UI thread.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities

import android.os.Bundle

import com.velvavik.R
import com.velvavik.core.table.TableActivity
import com.velvavik.core.table.model.Row
import com.velvavik.core.table.model.RowAction
import com.velvavik.core.table.model.RowLabel
import com.velvavik.core.table.model.RowPassword
import com.velvavik.core.table.model.Table
import com.velvavik.model.database.User
import com.velvavik.model.firebase.FBRemoteConfig
import com.velvavik.model.network.NetworkController
import com.velvavik.model.session.SessionController

class SettingsChangePasswordActivity : TableActivity(){
    /**
     * Set in onCreate after the session check. onChangePasswordAction passes it to the network
     * request.
     */
    protected lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val user = SessionController.sharedController().user
        if (user == null) {
            // Without a user the screen closes before any table is built, so the action button can
            // never run with user unset.
            finish()
            return
        }
        this.user = user

        this.color = resources.getColor(R.color.influence_accent)
        this.createToolbar(true)
        this.supportActionBar?.title = FBRemoteConfig.getChangePasswordNavTitle()

        this.supportActionBar?.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_settings_back_arrow))

        val rows = ArrayList<Row>()
        rows.add(RowLabel(FBRemoteConfig.getChangePasswordTitle(user.email)))
        rows.add(RowPassword("Current password", "Enter current password"))
        rows.add(RowPassword("New password", "Enter new password"))
        rows.add(RowPassword("Confirm new password", "Confirm new password"))
        rows.add(RowAction(FBRemoteConfig.getChangePasswordPrimaryCta(), RowAction.ActionType.PRIMARY, {
            onChangePasswordAction()
        }))

        this.table = Table(this, rows)
    }

    fun onChangePasswordAction() {
        this.hideKeyboard()

        val errors = ArrayList<String>()

        // Rows are looked up by their title text, so these strings must stay identical to the
        // titles given to the RowPassword rows in onCreate.
        val currentPassword = this.table.stringValueForRow( "Current password")
        val newPassword = this.table.stringValueForRow("New password")
        val confirmPassword = this.table.stringValueForRow("Confirm new password")

        if (currentPassword.isEmpty()) { errors.add(getString(R.string.error_missing_current_password)) }

        if (newPassword.isEmpty()) {
            errors.add(getString(R.string.error_missing_new_password))
        } else if (newPassword.length < 5) {
            errors.add(getString(R.string.error_new_password_length))
        }

        if (confirmPassword.isEmpty()) {
            errors.add(getString(R.string.error_missing_confirm_password))
        } else if (newPassword.length >= 5 && newPassword != confirmPassword) {
            errors.add(getString(R.string.error_new_passwords_mismatch))
        }

        // All failed checks are gathered so that one dialog lists every problem at once.
        if (errors.size > 0) {
            var message = ""
            for (error in errors) {
                message += error + System.getProperty("line.separator")
            }

            // Each error ends with a line separator. The trim drops the trailing one, along with
            // any other leading or trailing characters at or below a space.
            showAlertDialog(getString(R.string.missing_data_title), message.trim { it <= ' ' })
            return
        }

        this.showProgressDialog(getString(R.string.changing_password_message))

        // A null error means the change succeeded. All UI work in the callback is posted to the
        // main thread.
        NetworkController.sharedController().requestUserPasswordChange(user, currentPassword, newPassword, { error ->
            runOnUiThread {
                // Inside this lambda, this refers to the enclosing activity.
                val activity = this

                activity.hideProgressDialog()
                // The table is cleared on both outcomes, so the entered passwords are wiped
                // whether the change worked or not.
                activity.table.clear()
                activity.updateView()

                if (error == null) {
                    val title = activity.getString(R.string.change_password_success_title)
                    val message = activity.getString(R.string.change_password_success_message)
                    activity.showAlertDialog(title, message)
                } else {
                    val title = activity.getString(R.string.change_password_failure_title)
                    // The same generic message is shown whatever the error holds.
                    val message = activity.getString(R.string.change_password_failure_message_generic)
                    activity.showAlertDialog(title, message)
                }
            }
        })

    }
}

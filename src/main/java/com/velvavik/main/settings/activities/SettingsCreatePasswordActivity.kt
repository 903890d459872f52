/*
 * Offers a signed-in user who has no password a button that asks the server to email a link for
 * creating one. The screen is a table with one explanatory label and one primary action. The
 * request goes through the shared network controller, with a progress dialog open while it runs.
 * When it finishes, a success or generic error dialog is shown on the UI thread.
 */
package com.velvavik.main.settings.activities

import android.os.Bundle

import com.velvavik.R
import com.velvavik.core.table.TableActivity
import com.velvavik.core.table.model.Row
import com.velvavik.core.table.model.RowAction
import com.velvavik.core.table.model.RowLabel
import com.velvavik.core.table.model.Table
import com.velvavik.model.database.User
import com.velvavik.model.network.NetworkController
import com.velvavik.model.session.SessionController

class SettingsCreatePasswordActivity : TableActivity() {

    /**
     * Only set once a session user is found; otherwise the activity finishes before any row
     * exists.
     */
    protected lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The return is required because finish() alone lets onCreate continue.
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

        val labelRow = RowLabel("You don't have a password yet. Tap below and we'll email you a link to create your password.")
        rows.add(labelRow)

        // The button calls onCreatePasswordAction through a function reference.
        val changePasswordActionRow = RowAction("Create Password", RowAction.ActionType.PRIMARY, ::onCreatePasswordAction)
        rows.add(changePasswordActionRow)

        val table = Table(this, rows)
        this.table = table
    }

    /**
     * No row takes input, so nothing is validated before the request is sent.
     */
    fun onCreatePasswordAction() {
        val message = getString(R.string.reset_password_progress_message)
        this.showProgressDialog(message)

        val controller = NetworkController.sharedController()

        // The reset request is addressed by the session user's email; its callback gets null on
        // success and an error otherwise.
        controller.requestPasswordReset(user.email) { error ->

            this.runOnUiThread {

                // The progress dialog is hidden first on both outcomes, so it never stays open
                // behind the result dialog.
                hideProgressDialog()

                if (error == null) {
                    val successTitle = getString(R.string.reset_password_success_title)
                    val successMessage = getString(R.string.reset_password_success_message)
                    showAlertDialog(successTitle, successMessage)
                } else {
                    val errorTitle = getString(R.string.error_title)
                    val errorMessage = getString(R.string.reset_password_failure_message_generic)
                    showAlertDialog(errorTitle, errorMessage)
                }
            }
        }
    }

}

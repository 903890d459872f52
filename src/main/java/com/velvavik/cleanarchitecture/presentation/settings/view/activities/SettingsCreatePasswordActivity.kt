/*
 * Offers a signed-in user a password by asking the server to send a reset to their email; the
 * screen takes no typed input. onCreate requires a session user and closes otherwise. It then sets
 * up the accent-coloured toolbar and a table with a label and one primary button. The button shows
 * a progress dialog and calls NetworkController.requestPasswordReset. The callback, on the UI
 * thread, hides the dialog and shows a success or generic error alert.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities

import android.os.Bundle

import com.velvavik.R
import com.velvavik.core.table.TableActivity
import com.velvavik.core.table.model.Row
import com.velvavik.core.table.model.RowAction
import com.velvavik.core.table.model.RowLabel
import com.velvavik.core.table.model.Table
import com.velvavik.model.database.User
import com.velvavik.model.firebase.FBRemoteConfig
import com.velvavik.model.network.NetworkController
import com.velvavik.model.session.SessionController

class SettingsCreatePasswordActivity : TableActivity() {
    /**
     * Set in onCreate after the session check. onCreatePasswordAction reads its email.
     */
    protected lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val user = SessionController.sharedController().user
        if (user == null) {
            // Closing before the table is built means the button never exists without a user.
            finish()
            return
        }
        this.user = user

        this.color = resources.getColor(R.color.influence_accent)
        this.createToolbar(true)
        this.supportActionBar?.title = FBRemoteConfig.getCreatePasswordNavTitle()

        this.supportActionBar?.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_settings_back_arrow))

        val rows = ArrayList<Row>()
        rows.add(RowLabel(FBRemoteConfig.getCreatePasswordTitle()))
        rows.add(RowAction(FBRemoteConfig.getCreatePasswordPrimaryCta(), RowAction.ActionType.PRIMARY, {
            onCreatePasswordAction()
        }))

        this.table = Table(this, rows)
    }

    fun onCreatePasswordAction() {
        this.showProgressDialog(getString(R.string.reset_password_progress_message))

        // A null error means the reset request succeeded. The result is shown on the main thread.
        NetworkController.sharedController().requestPasswordReset(user.email, { error ->
            runOnUiThread {
                val activity = this

                activity.hideProgressDialog()

                if (error == null) {
                    val title = activity.getString(R.string.reset_password_success_title)
                    val message = activity.getString(R.string.reset_password_success_message)

                    activity.showAlertDialog(title, message)
                } else {
                    // Failures show a generic message, whatever the error contains.
                    val title = activity.getString(R.string.error_title)
                    val message = activity.getString(R.string.reset_password_failure_message_generic)
                    activity.showAlertDialog(title, message)
                }
            }
        })
    }
}

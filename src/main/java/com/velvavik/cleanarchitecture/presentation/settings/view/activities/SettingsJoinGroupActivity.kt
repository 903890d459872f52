/*
 * A form screen where a signed-in user enters a six-digit group PIN to join a group. onCreate
 * builds the toolbar and three table rows, a label, a numeric field and a primary action, using
 * text from FBRemoteConfig. The action row calls onJoinAction, which validates the PIN and either
 * shows the errors or sends the join request through NetworkController. The network callback hides
 * the progress dialog, clears the table and reports the result.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities

import android.os.Bundle

import com.velvavik.R
import com.velvavik.core.table.TableActivity
import com.velvavik.core.table.model.Row
import com.velvavik.core.table.model.RowAction
import com.velvavik.core.table.model.RowField
import com.velvavik.core.table.model.RowLabel
import com.velvavik.core.table.model.Table
import com.velvavik.model.database.User
import com.velvavik.model.firebase.FBRemoteConfig
import com.velvavik.model.network.NetworkController
import com.velvavik.model.network.NetworkError
import com.velvavik.model.session.SessionController

class SettingsJoinGroupActivity : TableActivity() {

    protected lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no session user the activity finishes and returns before the toolbar or table
        // exists.
        user = SessionController.sharedController().user ?: run {
            finish()
            return
        }

        //------------------------------------
        // Create Toolbar
        //------------------------------------
        color = resources.getColor(R.color.influence_accent)
        createToolbar(true)

        supportActionBar?.title = FBRemoteConfig.joinGroupNavTitle
        supportActionBar?.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_settings_back_arrow))

        //--------------------------------------
        // Create Table Rows
        //--------------------------------------
        val rows = ArrayList<Row>()
        rows.add(RowLabel(FBRemoteConfig.joinGroupTitle))
        // "Group pin" is both the row label and the key onJoinAction passes to stringValueForRow,
        // so the two strings must match.
        rows.add(RowField("Group pin", "Enter group PIN", RowField.FieldType.NUMBER))
        rows.add(RowAction(FBRemoteConfig.joinGroupPrimaryCta, RowAction.ActionType.PRIMARY) { onJoinAction() })

        table = Table(this, rows)
    }

    fun onJoinAction() {
        hideKeyboard()

        val errors = ArrayList<String>()

        val code = table.stringValueForRow("Group pin")

        // Only the length is checked: "123456" passes and "12345" adds an error.
        if (code.length != 6) {
            errors.add("Please enter valid group PIN")
        }

        if (errors.size > 0) {
            var errorMessage = ""

            for (error in errors) {
                // Each error ends with the platform line separator; the trim below strips the
                // trailing one, so a single error shows as just its message.
                errorMessage += error + System.getProperty("line.separator")!!
            }

            showAlertDialog(this.getString(R.string.missing_data_title), errorMessage.trim { it <= ' ' })
            return
        }

        showProgressDialog("You are being added to an exclusive group")

        // The view updates are wrapped in runOnUiThread so they run on the main thread whichever
        // thread invokes the callback.
        NetworkController.sharedController().requestUserJoinGroup(user, code) { error: NetworkError? ->
            runOnUiThread {
                hideProgressDialog()
                // The table is cleared and redrawn on success and on failure alike, so the entered
                // PIN is discarded either way.
                table.clear()
                updateView()

                if (error == null) {
                    showAlertDialog("Success", "You were added to this exclusive group. Questions from this group will now appear in your stream.")
                } else {
                    showAlertDialog("Error", "We were unable to add you to this exclusive group. Please check your network connection and try again.")
                }
            }
        }
    }
}

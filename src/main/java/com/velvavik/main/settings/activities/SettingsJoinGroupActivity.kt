/*
 * Presents a form for joining a group by PIN and sends the join request. onCreate needs a session
 * user and closes the screen otherwise, then builds a label, a number field and a primary action
 * into the table. The action checks the PIN, shows a progress dialog and calls the network
 * controller. On the callback it clears the form and reports success or failure.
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

class SettingsJoinGroupActivity : TableActivity() {

    /**
     * Assigned in onCreate and passed to the join request.
     */
    protected lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a session user, the activity finishes before any table is set, so the join
        // action is never built.
        this.user = SessionController.sharedController().user ?: run {
            finish()
            return
        }

        setColor(getResources().getColor(R.color.influence_accent))

        createToolbar(true)
        supportActionBar?.title = "Join An Exclusive Group"

        supportActionBar?.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_settings_back_arrow));

        val rows: ArrayList<Row> = ArrayList()

        rows.add(RowLabel("From time to time brands may invite you to join their exclusive groups. Please enter the 6 digit group PIN you have been given below."))
        // The title "Group pin" is also the key onJoinAction uses to read this field's value.
        rows.add(RowField("Group pin", "Enter group PIN", RowField.FieldType.NUMBER))
        rows.add(RowAction("Join Exclusive Group", RowAction.ActionType.PRIMARY, { -> onJoinAction() }))

        setTable(Table(this, rows))
    }

    fun onJoinAction() {
        hideKeyboard()

        // Collects validation messages; only the PIN length check can add one.
        var fields = ArrayList<String>()

        val groupPin = table.stringValueForRow("Group pin")

        // Only the length is checked: "12345" has 5 characters and fails, while "123456" passes.
        if (groupPin.length != 6) { fields.add("Please enter valid group PIN") }

        if (fields.size > 0) {

            var message = ""

            // Each message is followed by a line separator, and trim then drops the trailing one,
            // so a single message ends up alone.
            for (field in fields) { message += field + System.getProperty("line.separator")!! }

            showAlertDialog(getString(R.string.missing_data_title), message.trim { it <= ' ' })

            return
        }

        showProgressDialog("You are being added to an exclusive group")

        val networkController = NetworkController.sharedController()

        networkController.requestUserJoinGroup(user, groupPin) { error ->
            runOnUiThread {

                    // Dialogs and table updates run through runOnUiThread, whatever thread the
                    // callback arrives on.
                    hideProgressDialog()

                    // The form is cleared whether the request succeeded or failed, so the PIN must
                    // be typed again to retry.
                    table.clear()
                    updateView()

                    if (error == null) { showAlertDialog("Success", "You were added to this exclusive group. Questions from this group will now appear in your stream.") }
                    else { showAlertDialog("Error", "We were unable to add you to this exclusive group. Please check your network connection and try again.") }
            }
        }
    }
}

/*
 * Lets a signed-in user toggle a camera compatibility flag stored as a boolean in a private
 * SharedPreferences file. onCreate first requires a session user, and sends anyone else to login
 * before any layout exists. It then loads the stored flag, which defaults to false when absent,
 * into the switch. Each click writes the switch's current state back to the same file and key with
 * commit.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities

import android.content.Context
import android.os.Bundle
import android.widget.Switch

import com.velvavik.R
import com.velvavik.base.BaseActivity
import com.velvavik.model.database.User
import com.velvavik.model.session.SessionController

class SettingsCamera : BaseActivity() {
    /**
     * Assigned from the session in onCreate before the layout is set, so it is initialised
     * whenever the switch exists.
     */
    private lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val user = SessionController.sharedController().user
        if (user == null) {
            showLoginActivity()
            // Returning here skips the layout, the toolbar and the listener, so nothing below runs
            // without a user.
            return
        }
        this.user = user

        setContentView(R.layout.activity_settings_camera)
        createSettingsToolbarWithHomeEnabled()
        supportActionBar?.setTitle("Camera Settings")

        val cameraModeSwitch = findViewById<Switch>(R.id.settings_camera_mode_switch)

        val prefs = getSharedPreferences("com.velvavik.camera.preferences", Context.MODE_PRIVATE)
        // The key and file name must match the ones written in the listener below, or the switch
        // would show a different flag than it saves.
        cameraModeSwitch.isChecked = prefs.getBoolean("com.velvavik.camera.compatibility.mode", false)

        // The switch has already toggled when a click is delivered, so isChecked is the new state
        // the user chose.
        cameraModeSwitch.setOnClickListener {
            if (cameraModeSwitch.isChecked) {
                val editor = getSharedPreferences("com.velvavik.camera.preferences", Context.MODE_PRIVATE).edit()
                editor.putBoolean("com.velvavik.camera.compatibility.mode", true)
                editor.commit()
            } else {
                val editor = getSharedPreferences("com.velvavik.camera.preferences", Context.MODE_PRIVATE).edit()
                editor.putBoolean("com.velvavik.camera.compatibility.mode", false)
                editor.commit()
            }
        }
    }
}

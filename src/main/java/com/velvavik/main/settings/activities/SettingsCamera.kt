/*
 * Shows a single switch that stores the camera compatibility-mode flag in private shared
 * preferences. The switch reads the stored flag when the screen opens and writes it back on each
 * click. With no signed-in user, the screen sends the user to login and skips building its layout.
 */
package com.velvavik.main.settings.activities

import android.content.Context
import android.os.Bundle
import android.widget.Switch

import com.velvavik.R
import com.velvavik.base.BaseActivity
import com.velvavik.model.database.User
import com.velvavik.model.session.SessionController

class SettingsCamera : BaseActivity() {

    /**
     * Set only after a session user is found, so reading it before that point would throw.
     */
    private lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The return stops onCreate before setContentView, so nothing below runs without a user.
        val user = SessionController.sharedController().user
                ?: run {
                    showLoginActivity()
                    return
                }

        this.user = user

        setContentView(R.layout.activity_settings_camera)

        createSettingsToolbarWithHomeEnabled()

        val actionBar = this.supportActionBar
        actionBar?.title = "Camera Settings"

        val modeSwitch = findViewById<Switch>(R.id.settings_camera_mode_switch)

        // Both the read here and the writes below use this file name and key, so they must stay
        // identical.
        val sharedPreferences = getSharedPreferences("com.velvavik.camera.preferences", Context.MODE_PRIVATE)

        // Reads false when the key has never been written.
        modeSwitch.isChecked = sharedPreferences.getBoolean("com.velvavik.camera.compatibility.mode", false)

        // By the time the click listener runs, isChecked already holds the new state, so each
        // branch stores exactly that state; commit writes synchronously on the UI thread.
        modeSwitch.setOnClickListener {
            if (modeSwitch.isChecked) {
                val editor = getSharedPreferences("com.velvavik.camera.preferences", Context.MODE_PRIVATE).edit()
                editor.putBoolean("com.velvavik.camera.compatibility.mode", true)
                editor.commit()
            }else{
                val editor = getSharedPreferences("com.velvavik.camera.preferences", Context.MODE_PRIVATE).edit()
                editor.putBoolean("com.velvavik.camera.compatibility.mode", false)
                editor.commit()
            }
        }


    }

}

/*
 * Shows a static support screen: its layout and a home-enabled toolbar are set once, and the
 * toolbar title is set to "Support" on each resume.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities

import android.os.Bundle

import com.velvavik.R
import com.velvavik.base.BaseActivity

class SettingsHelpDeclinedActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings_help_declined)
        createToolbarWithHomeEnabled()

    }

    override fun onResume() {
        super.onResume()

        // The safe call skips the title when no toolbar is present.
        toolbar?.title = "Support"
    }
}

/*
 * Shows a fixed support screen from its layout with a home-enabled toolbar, setting the toolbar
 * title to Support on every resume.
 */
package com.velvavik.main.settings.activities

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
        toolbar?.title = "Support"
    }
}

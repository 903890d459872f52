/*
 * Shows the support response screen from its layout with a home-enabled toolbar and an
 * accent-colored status bar, setting the toolbar title to Support on every resume.
 */
package com.velvavik.main.settings.activities

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.velvavik.R
import com.velvavik.base.BaseActivity

class SettingsHelpResponseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_help_response)
        createToolbarWithHomeEnabled()

        val window = window
        window.statusBarColor = ContextCompat.getColor(this, R.color.influence_accent)
    }

    override fun onResume() {
        super.onResume()
        toolbar?.title = "Support"
    }
}

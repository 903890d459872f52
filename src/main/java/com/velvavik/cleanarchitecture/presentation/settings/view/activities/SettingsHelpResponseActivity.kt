/*
 * Shows a static support response screen with a home-enabled toolbar and an accent-coloured status
 * bar, and sets the toolbar title to "Support" on each resume.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities

import android.os.Bundle

import androidx.core.content.ContextCompat

import com.velvavik.R
import com.velvavik.base.BaseActivity

class SettingsHelpResponseActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings_help_response)
        createToolbarWithHomeEnabled()
        // ContextCompat resolves the colour resource against this activity's theme-aware context.
        window.statusBarColor = ContextCompat.getColor(this, R.color.influence_accent)
    }

    override fun onResume() {
        super.onResume()

        toolbar?.title = "Support"
    }
}

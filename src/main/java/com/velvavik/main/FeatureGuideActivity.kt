/*
 * Shows an information screen whose title, body, label and button texts come from remote
 * configuration, then reports the user's choice to the caller through the activity result.
 * Continuing returns RESULT_OK, while the exit button returns RESULT_CANCELED; each of these
 * handlers, and the back press, finishes the activity.
 */
package com.velvavik.main

import android.os.Bundle
import android.view.View
import com.velvavik.base.BaseActivity
import com.velvavik.databinding.ActivityFeatureGuideBinding
import com.velvavik.model.firebase.FBRemoteConfig

class FeatureGuideActivity: BaseActivity() {

    private lateinit var binding: ActivityFeatureGuideBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFeatureGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Toolbar
        createSettingsToolbarWithHomeEnabled()
        // Blanks the toolbar title; the screen's heading comes from the remote-config title set
        // below.
        supportActionBar?.title = ""

        // Setup info text
        binding.inBrainInfoTitleTextView.text = FBRemoteConfig.getInBrainInformationTitle()
        binding.inBrainInfoBodyTextView.text = FBRemoteConfig.getInBrainInformationBody()
        binding.inBrainInfoBetaLabel.text = FBRemoteConfig.getInBrainInformationLabel()
        binding.inBrainInfoConfirmButton.text = FBRemoteConfig.getInBrainInformationPrimaryCta()
        binding.inBrainInfoDeclineButton.text = FBRemoteConfig.getInBrainInformationSecondaryCta()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        setResult(RESULT_CANCELED)
        finish()
    }

    @Suppress("UNUSED_PARAMETER")
    fun didPressContinueButton(v: View) {
        // The result is set before finish so that it is in place when the caller receives it.
        setResult(RESULT_OK)
        finish()
    }

    @Suppress("UNUSED_PARAMETER")
    fun didPressExitButton(v: View) {
        setResult(RESULT_CANCELED)
        finish()
    }
}

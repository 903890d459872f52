/*
 * Shows the app's "About App" screen. onCreate inflates the view binding and sets up the toolbar
 * once. onResume then refills the title and the version text on every return to the screen, and
 * for a session user whose email contains the staff marker it also shows their identifier.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities

import android.content.pm.PackageManager
import android.os.Bundle

import com.velvavik.VpmApplication
import com.velvavik.base.BaseActivity
import com.velvavik.databinding.ActivityInformationBinding
import com.velvavik.model.session.SessionController

class InformationActivity : BaseActivity() {
    private lateinit var binding: ActivityInformationBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        createSettingsToolbarWithHomeEnabled()
    }

    override fun onResume() {
        super.onResume()
        supportActionBar?.title = "About App"
        // The text is blanked before the lookup, so if the package lookup throws, the view stays
        // empty.
        binding.versionTextView.text = ""
        try {
            val pInfo = VpmApplication.context.packageManager.getPackageInfo(VpmApplication.context.packageName,0)
            // For example, versionName "2.1" and versionCode 40 give "Influence 2.1 (40)".
            val string = "Influence "+pInfo.versionName+" ("+pInfo.versionCode+")"
            binding.versionTextView.text = string
        } catch (ex: PackageManager.NameNotFoundException) {
            ex.printStackTrace()
        }
        // Staff accounts also see their user id
        val user = SessionController.sharedController().user
        // When there is no session user or the email lacks the marker, userIdTextView is left
        // untouched.
        if (user != null && user.email.contains("@staff.example")) {
            binding.userIdTextView.text = user.identifier.toString()
        }
    }
}

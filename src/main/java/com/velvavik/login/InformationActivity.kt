/*
 * Fills an about screen with a toolbar title and the app's version name and code, read from the
 * package manager. Accounts whose email contains a particular domain also see the signed-in user's
 * identifier. Values are set in onResume, so they are filled again each time the screen returns to
 * the foreground.
 */
package com.velvavik.login

import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.TextView
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.base.BaseActivity
import com.velvavik.model.session.SessionController

class InformationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_information)

        createSettingsToolbarWithHomeEnabled()
    }

    override fun onResume() {
        super.onResume()

        supportActionBar?.let {
            it.title = "About App"
        }

        val versionNameTextView = findViewById<TextView>(R.id.versionTextView)
        // The text is blanked first, so if the package lookup throws, the view is left empty.
        versionNameTextView.text = ""

        try {
            // Flags 0 are enough here, since only versionName and versionCode are read.
            val pInfo = VpmApplication.context.getPackageManager().getPackageInfo(VpmApplication.context.getPackageName(), 0)
            versionNameTextView.text = "Influence ${pInfo.versionName} (${pInfo.versionCode})"
        } catch (e: PackageManager.NameNotFoundException) {
            // The lookup failure is only printed, and the screen carries on without showing a
            // version.
            e.printStackTrace()
        }

        // Accounts on the company domain also see their user id
        SessionController.sharedController().user?.let { user ->
            if (user.email.contains("@company.example")) {
                // The id view is written only in this case. For other accounts it keeps whatever
                // text the layout gives it.
                val userIdView = findViewById<TextView>(R.id.userIdTextView)
                userIdView.text = "${user.identifier}"
            }
        }

    }
}

/*
 * Tells a signed-in user that their cashout email is verified and offers to share the news. The
 * share button opens a two-choice dialog: one branch builds a Facebook Open Graph cash-out action
 * around a balance object, and the other sends plain text with the user's referral link through
 * the system chooser. Both branches read the user stored by onCreate.
 */
package com.velvavik.main.account.cashout

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.facebook.share.model.ShareOpenGraphAction
import com.facebook.share.model.ShareOpenGraphContent
import com.facebook.share.model.ShareOpenGraphObject
import com.facebook.share.widget.ShareDialog
import com.velvavik.R
import com.velvavik.base.BaseActivity
import com.velvavik.model.database.User
import com.velvavik.model.session.SessionController

class CashoutEmailVerifiedActivity : BaseActivity() {

    private lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val user = SessionController.sharedController().user

        // Without a session user the screen returns before its layout is set, so the share button
        // is never wired and the user field is never used.
        if (user == null) {
            showLoginActivity()
            return
        } else {
            this.user = user
        }

        setContentView(R.layout.activity_cashout_email_verified)

        createToolbarWithHomeEnabled()

        val emailAddressView = findViewById<EditText>(R.id.cashout_email_verified_email_address)
        emailAddressView.setText(user.email)
        // Disabled so the email is shown but cannot be edited here.
        emailAddressView.isEnabled = false

        val shareButton = findViewById<Button>(R.id.cashout_email_verified_share_button)
        shareButton.setOnClickListener { onShareAction() }
    }

    fun onShareAction() {
        val alert = AlertDialog.Builder(this, R.style.AlertDialogVelvavik)
        alert.setTitle("Where do you want to share to?")
        // The positive button leads to the Facebook path and the negative one to the generic
        // chooser; the choice is not remembered between taps.
        alert.setPositiveButton("Facebook", { _, _ -> shareCashoutFacebook() })
        alert.setNegativeButton("Other Apps", { _, _ -> shareCashoutOtherApps() })
        alert.create().show()
    }

    fun shareCashoutOtherApps() {
        // Fixed text with the user's referral link appended, so each shared message carries that
        // user's own link.
        val textShared = "I'm getting paid for my opinions with Influence. Check it out now. ${user.referralLink}"

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, textShared)
        // createChooser makes the system show the app picker on every share instead of using a
        // remembered default.
        startActivity(Intent.createChooser(intent, "Share with"))
    }

    /**
     * The action key passed to putObject and the preview property name are both
     * "velvavik:balance". They must stay equal, or the share dialog finds no object to preview.
     */
    fun shareCashoutFacebook() {
        val builder = ShareOpenGraphObject.Builder()
        // The object's og:type reuses the same string as the action's object key and the preview
        // property name.
        val ogObject = builder.putString("og:type", "velvavik:balance")
                    .putString("og:title", "Record videos and get paid for your opinion with Influence")
                    .putString("og:description", "An app where it pays to have an opinion. Get paid for sending video responses to brands asking about their products and services. Influence for iPhone and Android.")
                    .putString("og:url", "https://app.sharing-host.example?c=vpm&pid=sharing")
                    .putString("og:image", "https://www.sharing-host.example/img/balanceIcon.png")
                    .build()


        // Create an action
        val action = ShareOpenGraphAction.Builder()
                .setActionType("velvavik:cash_out")
                .putObject("velvavik:balance", ogObject)
                .build()

        // Create the content
        val content = ShareOpenGraphContent.Builder()
                .setPreviewPropertyName("velvavik:balance")
                .setAction(action)
                .build()

        // Show share dialog
        ShareDialog.show(this, content)
    }

}

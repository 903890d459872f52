/*
 * Shows a cashout share screen to a signed-in user. Its single button opens a dialog that chooses
 * between a Facebook Open Graph share of a cash-out action and a plain-text share of the user's
 * referral link through the system chooser. No email address is shown on this screen.
 */
package com.velvavik.main.account.cashout

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.facebook.share.model.ShareOpenGraphAction
import com.facebook.share.model.ShareOpenGraphContent
import com.facebook.share.model.ShareOpenGraphObject
import com.facebook.share.widget.ShareDialog
import com.velvavik.R
import com.velvavik.base.BaseActivity
import com.velvavik.model.database.User
import com.velvavik.model.session.SessionController

class CashoutShareActivity : BaseActivity() {

    private lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val user = SessionController.sharedController().user

        // A missing session user ends onCreate before the layout exists. The lateinit user is then
        // left unset but also unreachable, since only the button handlers read it.
        if (user == null) {
            showLoginActivity()
            return
        } else {
            this.user = user
        }

        setContentView(R.layout.activity_cashout_share)

        createToolbarWithHomeEnabled()

        val shareButton = findViewById<Button>(R.id.cashout_share_button)
        shareButton.setOnClickListener { onShareAction() }
    }

    fun onShareAction() {
        val alert = AlertDialog.Builder(this, R.style.AlertDialogVelvavik)
        alert.setTitle("Where do you want to share to?")
        // Picking Facebook runs the Open Graph share; the other button falls back to any app that
        // accepts plain text.
        alert.setPositiveButton("Facebook", { _, _ -> shareCashoutFacebook() })
        alert.setNegativeButton("Other Apps", { _, _ -> shareCashoutOtherApps() })
        alert.create().show()
    }

    fun shareCashoutOtherApps() {
        // The message ends with the referral link of the user captured in onCreate.
        val textShared = "I'm getting paid for my opinions with Influence. Check it out now. ${user.referralLink}"

        // Setting ACTION_SEND with a text/plain type is what lets any app that accepts plain text
        // appear in the chooser.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, textShared)
        startActivity(Intent.createChooser(intent, "Share with"))
    }

    /**
     * setPreviewPropertyName must match the putObject key "velvavik:balance". That match is how
     * the dialog finds the object to render.
     */
    fun shareCashoutFacebook() {
        val builder = ShareOpenGraphObject.Builder()
        // These five og: properties describe the balance object that the cash-out action below
        // embeds under its key.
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

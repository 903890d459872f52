/*
 * Shows a screen that invites friends by sharing the signed-in user's referral link. onCreate and
 * onResume both read the user from the session controller and call logoutUser when there is none.
 * onCreate keeps that user in `user`, and the share action reads it later. onResume fills in the
 * reward text from the user's panel. The button launches a share chooser with request code 1000,
 * and when the chooser returns, an analytics call is made.
 */
package com.velvavik.main.invite

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.base.BaseFragment
import com.velvavik.model.database.User
import com.velvavik.model.session.SessionController

class InviteFragment: BaseFragment() {

    // MARK : Members

    companion object {
        /**
         * This request code links the chooser launch in onInviteButtonClicked to the check in
         * onActivityResult.
         */
        val INVITE_FRIENDS_RESULT_CODE = 1000
    }

    private lateinit var user: User

    /**
     * Holds the detail text as it was the first time onResume ran. Later resumes then substitute
     * into the original "£" placeholders rather than into text that has already been replaced.
     */
    private var detailTemplate: String? = null

    // MARK: Lifecycle Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val possibleUser = SessionController.sharedController().user

        if (possibleUser == null) {
            logoutUser()
            // Returning here leaves `user` unset, and onInviteButtonClicked reads `user`.
            return
        } else {
            user = possibleUser
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_invite, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val button = view.findViewById<Button>(R.id.invite_friends_button)
        button.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v:View) {
               onInviteButtonClicked()
            }
        })
    }

    override fun onResume() {
        super.onResume()

        val possibleUser = SessionController.sharedController().user

        if (possibleUser == null) {
            logoutUser()
            return
        }

        val compilingCurrency = possibleUser.panel.currency
        val compilingRewardAmount = possibleUser.panel.rewardAmount

        // The reward text is rebuilt from the text the view first showed. Every "£1" becomes the
        // panel currency and reward amount, and any other "£" becomes the currency, so "Earn £1" with "$" and "5"
        // becomes "Earn $5".
        if (detailTemplate == null) {
            detailTemplate = view!!.findViewById<TextView>(R.id.invite_friends_detail_text).text.toString()
        }
        var compilingText = detailTemplate!!

        val currencyTag = "\u00a3"
        // The "£1" replacement must run before the bare "£" one. If they were reversed, "£1" would
        // become "$1", and the reward amount would never be inserted.
        compilingText = compilingText.replace(currencyTag + "1", compilingCurrency + compilingRewardAmount)
        compilingText = compilingText.replace(currencyTag, compilingCurrency)

        view!!.findViewById<TextView>(R.id.invite_friends_detail_text).text = compilingText
    }

    // MARK: Actions

    fun onInviteButtonClicked() {

        val shareText = "I'm getting paid for my opinions with Influence. Check it out now. " + user.referralLink
        val actualIntent = Intent(android.content.Intent.ACTION_SEND)
        actualIntent.type = "text/plain"
        actualIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText)
        val chooserTitle = getString(R.string.invite_friends_title_text)
        val chooserIntent = Intent.createChooser(actualIntent, chooserTitle)

        startActivityForResult(chooserIntent, INVITE_FRIENDS_RESULT_CODE)
    }

    // MARK: Activity callback

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The analytics call runs whenever the chooser returns with this request code, because
        // resultCode is not checked. It is not a sign that anything was actually shared.
        if (requestCode == INVITE_FRIENDS_RESULT_CODE) {

            VpmApplication.analyticsController.handleInviteFriends()
        }
    }
}

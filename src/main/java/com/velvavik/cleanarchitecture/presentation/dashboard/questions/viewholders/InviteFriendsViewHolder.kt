/*
 * Shows an invite tile whose title and body text come from FBRemoteConfig. It reports two separate
 * gestures to the listener, a tap anywhere on the row and a tap on the close button, each with the
 * holder's current adapter position.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.questions.viewholders

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R
import com.velvavik.model.firebase.FBRemoteConfig

class InviteFriendsViewHolder(view: View, private var inviteFriendsViewHolderListener: InviteFriendsViewHolderListener) :
    RecyclerView.ViewHolder(view), View.OnClickListener {

    private var inviteFriendsImageView: ImageView = view.findViewById(R.id.invite_friends_tile_image_view)
    var inviteFriendsTitleTextView: TextView = view.findViewById(R.id.invite_friends_tile_title_text_view)
    var inviteFriendsBodyTextView: TextView = view.findViewById(R.id.invite_friends_tile_body_text_view)
    private var inviteFriendsCloseButton: ImageButton = view.findViewById(R.id.invite_friends_tile_close_button)

    interface InviteFriendsViewHolderListener {
        fun onInviteFriendsViewClick(position: Int)
        fun onInviteFriendsViewCloseViewClick(position: Int)
    }

    init {
        view.setOnClickListener(this)
        // The close button's own handler consumes its click, so a tap there triggers only the
        // close callback and not the row's onClick.
        inviteFriendsCloseButton.setOnClickListener {
            inviteFriendsViewHolderListener.onInviteFriendsViewCloseViewClick(adapterPosition)
        }
    }

    /**
     * Sets only the two texts, reading the survey tile title and body from remote config on each
     * call; the image view keeps whatever the layout gives it.
     */
    fun setImage() {
        inviteFriendsTitleTextView.text = FBRemoteConfig.getSurveyTileTitle()
        inviteFriendsBodyTextView.text = FBRemoteConfig.getSurveyTileBody()
    }

    override fun onClick(v: View) {
        inviteFriendsViewHolderListener.onInviteFriendsViewClick(adapterPosition)
    }

}

/*
 * Shows the invite screen and shares a referral link. Texts come from remote config and from the
 * session user's panel. A button tap asks the activity-scoped InviteViewModel for a link for the
 * current user. The fragment collects the view model's state flow only while STARTED. A
 * ReceivedLink state opens the share chooser through ShareResultContract, and an error state shows
 * a toast.
 */
package com.velvavik.cleanarchitecture.presentation.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.presentation.common.extensions.showToast
import com.velvavik.cleanarchitecture.presentation.invite.viewmodel.InviteActivityState
import com.velvavik.cleanarchitecture.presentation.invite.viewmodel.InviteViewModel
import com.velvavik.databinding.FragmentInviteBinding
import com.velvavik.model.firebase.FBRemoteConfig
import com.velvavik.model.session.SessionController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class InviteFragment : Hilt_InviteFragment() {

    private lateinit var binding: FragmentInviteBinding
    /**
     * Scoped to the host activity, so its state outlives this fragment's recreation within that
     * activity.
     */
    private val viewModel: InviteViewModel by activityViewModels()

    /**
     * Registered at field initialisation because result launchers must be registered before the
     * fragment starts; the callback ignores the result and records analytics whenever the chooser
     * returns.
     */
    private val getResultForInvite = registerForActivityResult(ShareResultContract()) {
        VpmApplication.analyticsController.handleInviteFriends()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate on the fragment's lifecycle, not the view's; collection restarts each
        // time STARTED is reached and stops below it.
        observe()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInviteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.inviteFriendsTitleTextView.text = FBRemoteConfig.getInviteFriendsTitle()
        binding.inviteFriendsButton.text = FBRemoteConfig.getInviteFriendsPrimaryCta()
        binding.inviteFriendsButton.setOnClickListener {
            onInviteButtonClicked()
        }

        // Without a user the body text keeps its layout default, while the title and button are
        // already set.
        val user = SessionController.sharedController().user ?: return

        // A missing panel still passes empty strings, so the template always gets two arguments.
        val currency: String = user.panel?.currency ?: ""
        val rewardAmount: String = user.panel?.rewardAmount ?: ""

        // Argument order is currency then reward amount, matching the positions the remote config
        // template receives.
        binding.inviteFriendsDetailText.text =
            FBRemoteConfig.getInviteFriendsBody(
                listOf(
                    currency,
                    rewardAmount
                ).toTypedArray()
            )
    }

    private fun observe() {
        viewModel.mState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                handleStateChange(state)
            }
            .launchIn(lifecycleScope)
    }

    private fun handleStateChange(state: InviteActivityState) {
        when (state) {
            is InviteActivityState.ReceivedLink -> {
                handleReceivedLink(state.referralLink)
            }
            is InviteActivityState.IsLoading -> {
                handleLoading(state.isLoading)
            }
            is InviteActivityState.ReceiveError -> {
                handleReceivedError(state.error)
            }
            is InviteActivityState.Init -> {
                // do nothing here
            }
        }
    }

    private fun handleReceivedLink(referralLink: String) {
        // The share text is the string resource, a newline, then the referral link.
        val shareText =
            getString(R.string.share_text) + "\n" + referralLink

        getResultForInvite.launch(shareText)
    }

    private fun handleLoading(isLoading: Boolean) {
    }

    private fun handleReceivedError(error: Exception) {
        context?.showToast(error.message.toString())
    }

    private fun onInviteButtonClicked() {
        val user = SessionController.sharedController().user
        if (user != null) {
            // With no session user the tap is ignored and no link is requested.
            viewModel.requestRequestReferralLinkUseCase(user.identifier)
        }
    }
}

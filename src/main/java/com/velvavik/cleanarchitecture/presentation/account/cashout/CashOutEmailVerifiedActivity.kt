/*
 * Shows the cash-out success screen and lets the user share it. A signed-in session user is
 * required. If there is none, control passes to showLoginActivity and nothing else is set up. The
 * share button opens a choice dialog. The Facebook option builds an Open Graph share locally. The
 * other option asks the view model for a referral link. The view model's state flow is collected
 * in observe, and handleStateChange routes each state to the share chooser, the loading dialog or
 * an error toast. A profile request is also fired once at creation.
 */
package com.velvavik.cleanarchitecture.presentation.account.cashout

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.facebook.share.model.ShareOpenGraphAction
import com.facebook.share.model.ShareOpenGraphContent
import com.facebook.share.model.ShareOpenGraphObject
import com.facebook.share.widget.ShareDialog
import com.velvavik.R
import com.velvavik.base.BaseActivity
import com.velvavik.cleanarchitecture.presentation.common.extensions.showToast
import com.velvavik.cleanarchitecture.presentation.common.extensions.withoutReplays
import com.velvavik.databinding.ActivityCashOutEmailVerifiedBinding
import com.velvavik.model.database.User
import com.velvavik.model.firebase.FBRemoteConfig
import com.velvavik.model.network.NetworkController
import com.velvavik.model.session.SessionController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class CashOutEmailVerifiedActivity : Hilt_CashOutEmailVerifiedActivity() {
    private lateinit var binding: ActivityCashOutEmailVerifiedBinding
    private var user: User? = null
    private val viewModel: CashOutViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCashOutEmailVerifiedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no session user the elvis branch returns early, so the toolbar, texts, share
        // listener, state observer and profile request are never set up. Because onCreate returns
        // Unit, showLoginActivity must return Unit for this return to compile.
        val user = SessionController.sharedController().user ?: return showLoginActivity()
        this.user = user
        createToolbarWithHomeEnabled()
        // Every text on this screen comes from FBRemoteConfig rather than string resources.
        title = FBRemoteConfig.cashOutSuccessNavTitle
        binding.cashOutSuccessTitle.text = FBRemoteConfig.cashOutSuccessTitle
        binding.cashOutSuccessBody.text = FBRemoteConfig.cashOutSuccessBody

        binding.cashoutEmailVerifiedShareButton.setOnClickListener {
            onShareAction()
        }

        observe()
        user.let {
            // The callback ignores both of its arguments, so nothing on this screen reacts to the
            // profile response.
            NetworkController.sharedController().requestUserProfile(it) {_, _ ->
            }
        }
    }

    private fun observe() {
        // flowWithLifecycle collects only while the activity is at least STARTED and restarts
        // collection when it returns to that state. The job launched in lifecycleScope ends when
        // the activity is destroyed.
        viewModel.mState
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .withoutReplays()
                .onEach {
                    handleStateChange(it)
                }
                .launchIn(lifecycleScope)
    }

    private fun handleStateChange(state: CashOutActivityState) {
        // The when is exhaustive over the sealed class, so adding a state forces a new branch
        // here. Init does nothing.
        when (state) {
            is CashOutActivityState.Init -> {
            }
            is CashOutActivityState.ReceivedLink -> handleReceivedLink(state.referralLink)
            is CashOutActivityState.IsLoading -> handleLoading(state.isLoading)
            is CashOutActivityState.ReceiveError -> handleReceivedError(state.error)
        }
    }

    private fun handleReceivedLink(referralLink : String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            // The text is the share_text resource, then a newline, then the link, so the link
            // appears on its own line under the message.
            putExtra(Intent.EXTRA_TEXT, "${getString(R.string.share_text)}\n$referralLink")
            type = "text/plain"
        }
        // The chooser lets the user pick any app that accepts plain-text ACTION_SEND for this one
        // share.
        val shareIntent = Intent.createChooser(sendIntent, "Share with")
        startActivity(shareIntent)
    }

    private fun handleLoading(loading : Boolean) {
        if (loading) {
            showLoadingDialog()
        } else  {
            hideProgressDialog()
        }
    }

    private fun handleReceivedError(error : Exception) {
        // message is nullable, and toString() on a null value yields the text "null", which the
        // toast would then show.
        showToast(error.message.toString())
    }

    private fun onShareAction() {
        // The positive button leads to the Facebook Open Graph share and the negative button to
        // the referral-link text share. Dismissing the dialog shares nothing.
        val builder = AlertDialog.Builder(this, R.style.AlertDialogVelvavik)
        builder.setTitle("Where do you want to share to?")
        builder.setPositiveButton("Facebook") { dialogInterface: DialogInterface?, i: Int ->
            shareCashOutFacebook()
        }
        builder.setNegativeButton("Other Apps") { dialogInterface: DialogInterface?, i: Int ->
            shareCashOutOtherApps()
        }
        val dialog = builder.create()
        dialog.show()
    }

    private fun shareCashOutOtherApps() {
        // Reads the user from the session again rather than the user field. If none is signed in,
        // no request is made. Any result can reach this screen only through the view model state
        // collected in observe.
        SessionController.sharedController().user
            ?.let {
                viewModel.requestRequestReferralLinkUseCase(it.identifier)
            }
    }

    private fun shareCashOutFacebook() {
        // Create the OG properties
        val properties = ShareOpenGraphObject.Builder()
            .putString("og:type", "velvavik:balance")
            .putString("og:title", "Record videos and get paid for your opinion with Influence")
            .putString("og:description", "An app where it pays to have an opinion. Get paid for sending video responses to brands asking about their products and services. Influence for iPhone and Android.")
            .putString("og:url", "https://app.cashout.example?c=vpm&pid=sharing")
            .putString("og:image", "https://www.cashout.example/img/balanceIcon.png")
            .build()

        // Create the OG action
        val action = ShareOpenGraphAction.Builder()
            .setActionType("velvavik:cash_out")
            .putObject("velvavik:balance", properties)
            .build()

        // Create the content by adding the action and its type
        val content = ShareOpenGraphContent.Builder()
            .setPreviewPropertyName("velvavik:balance")
            .setAction(action)
            .build()

        // ShareDialog.show opens Facebook's share UI, and nothing here listens for whether the
        // share completed or was cancelled.
        ShareDialog.show(this, content)
    }
}

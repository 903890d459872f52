/*
 * Lets the signed-in user share their cashout from a dialog that offers Facebook or other apps. It
 * also collects CashOutViewModel's mState flow while the activity is at least STARTED, after
 * passing it through withoutReplays. Each state is routed to a handler: loading toggles a dialog,
 * an error becomes a toast and Init changes nothing. onCreate needs a session user; without one it
 * opens login and neither wires the button nor starts observing.
 */
package com.velvavik.cleanarchitecture.presentation.account.cashout

import android.app.AlertDialog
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
import com.velvavik.cleanarchitecture.presentation.common.extensions.showToast
import com.velvavik.cleanarchitecture.presentation.common.extensions.withoutReplays
import com.velvavik.databinding.ActivityCashoutShareBinding
import com.velvavik.model.database.User
import com.velvavik.model.session.SessionController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class CashoutShareActivity : Hilt_CashoutShareActivity() {

    private lateinit var binding: ActivityCashoutShareBinding
    private lateinit var user: User

    /**
     * viewModels() creates the view model lazily on first access and scopes it to this activity,
     * so it outlives configuration changes.
     */
    val viewModel: CashOutViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCashoutShareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val user = SessionController.sharedController().user
        if (user == null) {
            showLoginActivity()
        } else {
            // Set before setupButtons and observe so that later handlers can read the lateinit
            // field.
            this.user = user
            createToolbarWithHomeEnabled()
            setupButtons()
            observe()
        }
    }

    private fun observe() {
        // flowWithLifecycle pauses collection below STARTED and resubscribes when the activity
        // starts again. launchIn ties the collection to lifecycleScope, so it is cancelled on
        // destroy.
        viewModel.mState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).withoutReplays().onEach {
            handleStateChange(it)
        }.launchIn(lifecycleScope)
    }

    private fun handleStateChange(state: CashOutActivityState) {
        // Init is the starting state and needs no UI change, so its branch is empty.
        when (state) {
            is CashOutActivityState.Init -> {
            }
            is CashOutActivityState.ReceivedLink -> {
                handleReceivedLink(state.referralLink)
            }
            is CashOutActivityState.IsLoading -> {
                handleLoading(state.isLoading)
            }
            is CashOutActivityState.ReceiveError -> {
                handleReceivedError(state.error)
            }
        }
    }

    private fun handleLoading(loading: Boolean) {
        when(loading){
            // True shows the loading dialog, and any other value dismisses it through the base
            // class's progress-dialog hide.
            true -> showLoadingDialog()
            else -> hideProgressDialog()
        }
    }

    private fun handleReceivedError(error: Exception) {
        showToast(error.message.toString())
    }

    private fun setupButtons() {
        binding.cashoutShareButton.setOnClickListener {
            onShareAction()
        }
    }

    private fun onShareAction() {
        // The positive button leads to the Facebook share and the negative one to the other-apps
        // path. Either choice dismisses the dialog before the share starts.
        val builder = AlertDialog.Builder(this, R.style.AlertDialogVelvavik).apply {
            setTitle("Where do you want to share to?")
            setPositiveButton("Facebook") { _, _ ->
                shareCashOutFacebook()
            }
            setNegativeButton("Other Apps") { _, _ ->
                shareCashOutOtherApps()
            }
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * The object is attached to the action under the key "velvavik:balance", and the preview
     * property names that same key. Renaming one means renaming all of them.
     */
    private fun shareCashOutFacebook() {
        // The object's og:type uses the same custom type string that the action later uses as the
        // object's key.
        val cashOutObject = ShareOpenGraphObject.Builder()
            .putString("og:type", "velvavik:balance")
            .putString("og:title", "Record videos and get paid for your opinion with Influence")
            .putString("og:description", "An app where it pays to have an opinion. Get paid for sending video responses to brands asking about their products and services. Influence for iPhone and Android.")
            .putString("og:url", "https://app.brand.example?c=vpm&pid=sharing")
            .putString("og:image", "https://www.brand.example/img/balanceIcon.png")
            .build()

        // The object must be built first, because the action embeds it under that key.
        val action = ShareOpenGraphAction.Builder()
            .setActionType("velvavik:cash_out")
            .putObject("velvavik:balance", cashOutObject)
            .build()

        // The preview property name points Facebook at the embedded object for the story preview.
        val content = ShareOpenGraphContent.Builder()
            .setPreviewPropertyName("velvavik:balance")
            .setAction(action)
            .build()
        // The share dialog is opened with no result callback, so whether the user posted or
        // cancelled is never observed.
        ShareDialog.show(this, content)
    }

    private fun handleReceivedLink(referralLink: String) {
    }

    private fun shareCashOutOtherApps() {
    }
}

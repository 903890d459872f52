/*
 * Shows the cash-out failure screen, whose title, body and button label all come from
 * FBRemoteConfig. Its button simply closes the screen. A session user is required; without one,
 * control passes to showLoginActivity and nothing else is set up.
 */
package com.velvavik.cleanarchitecture.presentation.account.cashout

import android.os.Bundle
import com.velvavik.base.BaseActivity
import com.velvavik.databinding.ActivityCashOutFailedBinding
import com.velvavik.model.database.User
import com.velvavik.model.firebase.FBRemoteConfig
import com.velvavik.model.session.SessionController

class CashOutFailedActivity : BaseActivity() {
    private lateinit var binding: ActivityCashOutFailedBinding
    private var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCashOutFailedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val user = SessionController.sharedController().user ?: return showLoginActivity()
        this.user = user
        createToolbarWithHomeEnabled()
        title = FBRemoteConfig.cashOutPayPalErrorNavTitle
        binding.cashOutFailedTitle.text = FBRemoteConfig.cashOutPayPalErrorTitle
        binding.cashOutFailedBody.text = FBRemoteConfig.cashOutPayPalErrorBody
        binding.cashOutFailedButton.text = FBRemoteConfig.cashOutPayPalErrorPrimaryCta
        binding.cashOutFailedButton.setOnClickListener {
            onCloseAction()
        }
    }

    /**
     * This is public, and it only finishes the activity, returning the user to whatever screen
     * lies beneath it in the back stack.
     */
    fun onCloseAction() {
        finish()
    }
}

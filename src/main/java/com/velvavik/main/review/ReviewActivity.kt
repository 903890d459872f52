/*
 * Shows a review prompt with three rating buttons to a signed-in user, and sends anyone without a
 * session user to login before any buttons are wired. The happy button opens this app's store
 * listing through a market URI.
 */
package com.velvavik.main.review

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.velvavik.base.BaseActivity
import com.velvavik.databinding.ActivityReviewBinding
import com.velvavik.model.database.User
import com.velvavik.model.session.SessionController

class ReviewActivity : BaseActivity() {
    private lateinit var binding: ActivityReviewBinding
    private var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The session user is read once here; if it is null, setup stops after the login screen is
        // shown, so the toolbar and button listeners are never set.
        val user: User? = SessionController.sharedController().user
        if (user == null) {
            showLoginActivity()
            return
        }
        this.user = user

        // Navigation Bar
        createToolbarWithHomeEnabled()


        binding.reviewButtonUnhappy.setOnClickListener { onBadAction() }
        binding.reviewButtonConfused.setOnClickListener { onAverageAction() }
        binding.reviewButtonHappy.setOnClickListener {
            onGoodAction()
        }
    }

    fun onGoodAction() {
        // packageName is this app's own id, so the URI points at this app's listing; if no
        // installed app handles it, the ActivityNotFoundException is caught and the tap does
        // nothing.
        val uri: Uri = Uri.parse("market://details?id=" + packageName)
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
        }
    }

    fun onAverageAction() {
    }

    fun onBadAction() {
    }
}

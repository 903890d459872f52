/*
 * Hosts the invite screen with a home-enabled settings toolbar whose title comes from remote
 * config.
 */
package com.velvavik.cleanarchitecture.presentation.invite

import android.os.Bundle
import com.velvavik.databinding.ActivityInviteFriendsBinding
import com.velvavik.model.firebase.FBRemoteConfig
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InviteFriendsActivity : Hilt_InviteFriendsActivity() {

    private lateinit var binding: ActivityInviteFriendsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInviteFriendsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Called before the title is set because supportActionBar is read next; if it is still
        // null, the title is skipped.
        createSettingsToolbarWithHomeEnabled()
        supportActionBar?.title = FBRemoteConfig.getInviteFriendsNavTitle()
    }
}

/*
 * Shows the community opt-in prompt in one of two modes, chosen by a boolean argument. Question
 * mode and area mode fill the same labels and buttons with different remotely configured texts
 * from FBRemoteConfig. Each button reports true or false to the host activity through
 * CommunityOptInFragmentListener. The host is captured in onAttach, which runs before the view is
 * built, so the listener is set before any click can arrive.
 */
package com.velvavik.main.community.optIn

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velvavik.base.BaseFragment
import com.velvavik.databinding.FragmentCommunityOptInBinding
import com.velvavik.model.firebase.FBRemoteConfig

import kotlin.jvm.JvmStatic

class CommunityOptInFragment : BaseFragment() {

    private lateinit var binding: FragmentCommunityOptInBinding
    private lateinit var communityOptInFragmentListener: CommunityOptInFragmentListener

    companion object {
        /**
         * Bundle key for the mode flag, set by newInstance and read in onViewCreated.
         */
        private const val isQuestionOptInString = "is_question_opt_in"

        @JvmStatic
        fun newInstance(isQuestionOptIn: Boolean) = CommunityOptInFragment().apply {
            arguments = Bundle().apply {
                putBoolean(isQuestionOptInString, isQuestionOptIn)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentCommunityOptInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments and a missing flag both fall back to area mode.
        val isQuestionOptIn = arguments?.getBoolean(isQuestionOptInString) ?: false
        if (isQuestionOptIn) {
            binding.communityNavigationBetaLabel.text = FBRemoteConfig.getCommunityOptInBetaLabelTitle()
            binding.communityNavigationTitleTextView.text = FBRemoteConfig.getCommunityOptInQuestionTitle()
            binding.communityNavigationDescTextView.text = FBRemoteConfig.getCommunityOptInQuestionDesc()
            binding.communityNavigationActionButton.text = FBRemoteConfig.getCommunityOptInQuestionPrimaryActionTitle()
            binding.communityNavigationCancelButton.text = FBRemoteConfig.getCommunityOptInQuestionCancelActionTitle()
            // The primary action means opt in and the cancel button means opt out; in this branch
            // both go to the question callback.
            binding.communityNavigationActionButton.setOnClickListener {
                communityOptInFragmentListener.communityQuestionOptInDidChoose(this, true)
            }
            binding.communityNavigationCancelButton.setOnClickListener {
                communityOptInFragmentListener.communityQuestionOptInDidChoose(this, false)
            }
        } else {
            binding.communityNavigationBetaLabel.text = FBRemoteConfig.getCommunityOptInBetaLabelTitle()
            binding.communityNavigationTitleTextView.text = FBRemoteConfig.getCommunityOptInAreaTitle()
            binding.communityNavigationDescTextView.text = FBRemoteConfig.getCommunityOptInAreaDesc()
            binding.communityNavigationActionButton.text = FBRemoteConfig.getCommunityOptInAreaPrimaryActionTitle()
            binding.communityNavigationCancelButton.text = FBRemoteConfig.getCommunityOptInAreaCancelActionTitle()

            // Same button roles, routed to the area callback instead.
            binding.communityNavigationActionButton.setOnClickListener {
                communityOptInFragmentListener.communityAreaOptInDidChoose(this, true)
            }
            binding.communityNavigationCancelButton.setOnClickListener {
                communityOptInFragmentListener.communityAreaOptInDidChoose(this, false)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails fast here with ClassCastException,
        // instead of failing later at the first click on the uninitialized lateinit field.
        if (context is CommunityOptInFragmentListener) {
            communityOptInFragmentListener = context
        } else {
            throw ClassCastException("$context must implement CommunityOptInFragmentListener.")
        }
    }
}

/*
 * Hosts the community opt-in screen and turns the user's choice into an activity result. onCreate
 * reads an optional question object or question id from the launching intent and shows the prompt
 * in question mode when either is present, otherwise in area mode. The fragment reports back
 * through the listener methods, which store the choice in shared preferences, set the result and
 * finish.
 */
package com.velvavik.main.community.optIn

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager

import androidx.appcompat.app.AppCompatActivity

import com.velvavik.R
import com.velvavik.databinding.ActivityCommunityOptInBinding
import com.velvavik.main.community.model.CommunityHelper
import com.velvavik.model.domain.entities.CommunityQuestionResponse

class CommunityOptInActivity : AppCompatActivity(), CommunityOptInFragmentListener {

    companion object {
        const val OPT_IN_RESULT = "OPT_IN_RESULT"
        const val QUESTION_ID = "QUESTION_ID"
        const val COMMUNITY_QUESTION = "COMMUNITY_QUESTION"
    }

    private lateinit var binding: ActivityCommunityOptInBinding
    var communityQuestionResponse: CommunityQuestionResponse? = null
    var questionId: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommunityOptInBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras = intent.extras
        communityQuestionResponse = extras?.getParcelable(COMMUNITY_QUESTION)
        questionId = extras?.getLong(QUESTION_ID) ?: 0
        // Example: extras holding only QUESTION_ID = 42 give a null question and questionId 42, so
        // question mode; no extras at all give questionId 0 and area mode.
        val isQuestionOptIn = (communityQuestionResponse != null || questionId != 0L)
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainerView, CommunityOptInFragment.newInstance(isQuestionOptIn), null).commit()
    }

    override fun communityAreaOptInDidChoose(communityOptInFragment: CommunityOptInFragment, optIn: Boolean) {
        if (optIn) {
            setResult(RESULT_OK)
        } else if (!optIn) {
            setResult(RESULT_CANCELED)
        }
        // Written as true on both branches, so it marks the area prompt as answered either way.
        CommunityHelper.updateCommunityAreaSharedPreferences(applicationContext, true)
        finish()
    }

    override fun communityQuestionOptInDidChoose(communityOptInFragment: CommunityOptInFragment, optIn: Boolean) {
        if (optIn) {
            updateCommunityQuestionSharedPreferences(true)
            val intent = Intent()
            // The parcelable question takes priority, and the Long id is returned only when no
            // question object was passed, so a caller reading OPT_IN_RESULT must handle either
            // type.
            communityQuestionResponse?.let {
                intent.putExtra(OPT_IN_RESULT, it)
            } ?: intent.putExtra(OPT_IN_RESULT, questionId)
            setResult(RESULT_OK, intent)
            finish()
        } else if (!optIn) {
            updateCommunityQuestionSharedPreferences(false)
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    private fun updateCommunityQuestionSharedPreferences(optedIn: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
            .putBoolean("community_question_opt_in", optedIn).apply()
    }
}

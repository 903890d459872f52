/*
 * Hosts the notifications screen and, as the fragment's listener, leaves it for MainActivity when
 * a question or the survey is chosen. Both navigation methods build an explicit intent, clear the
 * existing task, set an action string that MainActivity must recognise, and then finish this
 * activity.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications

import android.content.Intent
import android.os.Bundle
import com.velvavik.databinding.ActivityNotificationsBinding
import com.velvavik.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NotificationsActivity : Hilt_NotificationsActivity(), NotificationsFragmentListener {

    private lateinit var binding: ActivityNotificationsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNotificationsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        createSettingsToolbarWithHomeEnabled()

        supportActionBar?.title = "Notifications"
    }

    override fun openQuestion(questionId: Long) {

        val intent = Intent(this, MainActivity::class.java)

        // CLEAR_TASK only works together with NEW_TASK, and the pair makes MainActivity the root
        // of a fresh task so that Back does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

        intent.action = "com.velvavik.main.action.view.questions"

        intent.putExtra("Next_Question_ID", questionId)

        startActivity(intent)

        finish()
    }

    override fun openSurvey() {

        val intent = Intent(this, MainActivity::class.java)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

        intent.action = "com.velvavik.main.action.show.survey"

        startActivity(intent)

        finish()
    }
}

/*
 * Shows an onboarding screen for the session's signed-in user, or sends the user to login when
 * there is none. It asks NetworkController for the user's questions and, once that request calls
 * back, reads the onboarding question from DatabaseController. The start button opens
 * QuestionTaskActivity with that question's identifier, or closes the screen while no question has
 * been found.
 */
package com.velvavik.main

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.velvavik.R
import com.velvavik.base.BaseActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.question.QuestionTaskActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.database.User
import com.velvavik.model.network.NetworkController
import com.velvavik.model.session.SessionController

class WelcomeActivity : BaseActivity() {

    private lateinit var user: User

    /**
     * Null until the request in onCreate calls back with a question, so a tap before then finishes
     * the activity.
     */
    private var welcomeQuestion: Question? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val user = SessionController.sharedController().user

        if (user != null) {
            this.user = user!!
        } else {
            showLoginActivity()
            // Returning here skips the layout and the request, both of which would read the
            // lateinit user before it is set.
            return
        }

        setContentView(R.layout.activity_welcome)

        createToolbarWithHomeEnabled()

        findViewById<Button>(R.id.onboarding_answer_question_button).setOnClickListener { onStartButtonClicked() }

        NetworkController.sharedController().requestUserQuestions(this.user) {
            welcomeQuestion = DatabaseController.sharedController().getOnboardingQuestionForUser(this.user)
        }
    }

    override fun onResume() {
        super.onResume()

        toolbar?.title = ""
    }

    fun onStartButtonClicked() {
        val welcomeQuestion = welcomeQuestion

        if (welcomeQuestion != null) {
            val intent = Intent(this, QuestionTaskActivity::class.java)
            intent.putExtra(
                "com.velvavik.extra.question.identifier",
                welcomeQuestion.identifier
            )
            startActivity(intent)
        } else {
            finish()
        }
    }
}

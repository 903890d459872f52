/*
 * Drives a mixed list of tasks in a RecyclerView and picks a row type from each item's runtime
 * class: notifications, profiling, prompts, screener questions shown as surveys, and other
 * questions. The same type check chooses the layout and holder in onCreateViewHolder and the cast
 * in onBindViewHolder, so these three places must stay in step. The adapter is the listener for
 * every holder it creates. Holders report positions, and each position is looked up again in tasks
 * before the matching QuestionsAdapterListener callback fires.
 */
package com.velvavik.main.questions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R
import com.velvavik.main.question.prompt.StartEarningViewHolder
import com.velvavik.main.question.surveys.ProfilingViewHolder
import com.velvavik.main.question.surveys.SurveysViewHolder
import com.velvavik.main.questions.notification.UpdateNotificationViewHolder
import com.velvavik.model.database.Profiling
import com.velvavik.model.database.Question
import com.velvavik.model.database.RealtimeNotification
import com.velvavik.model.database.User
import com.velvavik.model.questionTask.Prompt

/**
 * tasks is only read by index here, and user supplies the data for every profiling row.
 */
class QuestionsAdapter(private val tasks: List<Any?>, private val context: Context, private val user: User, private val listener: QuestionsAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        QuestionsViewHolder.QuestionViewHolderListener,
        UpdateNotificationViewHolder.UpdateNotificationViewHolderListener,
        ProfilingViewHolder.ProfilingViewHolderListener,
        SurveysViewHolder.SurveyViewHolderListener,
        StartEarningViewHolder.StartEarningViewHolderListener {

    /**
     * A Question is split by its type: TYPE_SCREENER goes to the survey row and any other type to
     * the question row. Null and any unrecognized class yield -1.
     */
    override fun getItemViewType(position: Int): Int {
        val any: Any? = tasks[position]

        if (any is RealtimeNotification) return UPDATE_NOTIFICATION_VIEW_HOLDER
        if (any is Profiling) return PROFILING_VIEW_HOLDER
        if (any is Prompt) return START_EARNING_VIEW_HOLDER
        if (any is Question) {
            return if (any.type == Question.TYPE_SCREENER) SURVEY_VIEW_HOLDER else QUESTION_VIEW_HOLDER
        }

        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            UPDATE_NOTIFICATION_VIEW_HOLDER -> {
                val notificationView = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_update_notification, parent, false)
                UpdateNotificationViewHolder(notificationView, this)
            }
            PROFILING_VIEW_HOLDER -> {
                val profilingView = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_profiling, parent, false)
                ProfilingViewHolder(profilingView, this)
            }
            START_EARNING_VIEW_HOLDER -> {
                val startEarningView = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_start_earning_prompt, parent, false)
                StartEarningViewHolder(startEarningView, this)
            }
            SURVEY_VIEW_HOLDER -> {
                val surveyView: View = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_survey, parent, false)
                SurveysViewHolder(surveyView, this)
            }
            QUESTION_VIEW_HOLDER -> {
                val questionView: View = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_question, parent, false)
                QuestionsViewHolder(questionView, this)
            }
            else -> {
                // Reached for the -1 type, so null or unrecognized items still get a question
                // layout, but onBindViewHolder leaves such rows unbound.
                val defaultQuestionView: View = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_question, parent, false)
                QuestionsViewHolder(defaultQuestionView, this)
            }
        }
    }

    /**
     * The casts rely on getItemViewType having created the matching holder for this position.
     * Prompt items need no binding because StartEarningViewHolder sets its icon at construction.
     * Profiling rows read the adapter's user, not the item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val any: Any? = tasks[position]

        if (any is RealtimeNotification) {
            (holder as UpdateNotificationViewHolder).setRealtimeNotification(any)
        }
        if (any is Profiling) {
            (holder as ProfilingViewHolder).setImage(user)
        }
        if (any is Question) {
            if (any.type == Question.TYPE_SCREENER) {
                (holder as SurveysViewHolder).setImage()
            } else {
                (holder as QuestionsViewHolder).setQuestion(any)
            }
        }
    }

    private fun getResponsesRemainingString(responsesRemaining: Int): String {
        return if (responsesRemaining <= 100) {
            String.format("%d", responsesRemaining)
        } else {
            "100+"
        }
    }

    override fun getItemCount(): Int {
        return tasks.size
    }

    interface QuestionsAdapterListener {
        fun onQuestionClick(question: Question)
        fun onQuestionLongClick(question: Question)
        fun onSurveyClick()
        fun onProfilingClick()
        fun onPromptClick()
        fun onNotificationViewClick(notification: RealtimeNotification)
    }

    override fun onQuestionViewClick(position: Int) {
        // getOrNull is used here, so an out-of-range or NO_POSITION value triggers no callback. So
        // does any item that is not a non-screener Question.
        val question: Any? = tasks.getOrNull(position)
        if (question is Question) {
            if (question.type != Question.TYPE_SCREENER)
                listener.onQuestionClick(question)
        }
    }

    /**
     * Same guard as onQuestionViewClick, applied to long presses.
     */
    override fun onQuestionViewLongClick(position: Int) {
        val question: Any? = tasks.getOrNull(position)
        if (question is Question) {
            if (question.type != Question.TYPE_SCREENER)
                listener.onQuestionLongClick(question)
        }
    }

    /**
     * The notification holder passes the object itself, so no position lookup happens here.
     */
    override fun onNotificationViewClick(notification: RealtimeNotification) {
        listener.onNotificationViewClick(notification)
    }

    override fun onProfilingViewClick(position: Int) {
        val profiling: Any? = tasks.getOrNull(position)
        if (profiling is Profiling) listener.onProfilingClick()
    }

    override fun onPromptViewClick(position: Int) {
        val prompt: Any? = tasks.getOrNull(position)
        if (prompt is Prompt) listener.onPromptClick()
    }

    /**
     * Only screener Questions reach onSurveyClick, and the callback carries no item.
     */
    override fun onSurveyViewClick(position: Int) {
        val survey: Any? = tasks.getOrNull(position)
        if (survey is Question) {
            if (survey.type == Question.TYPE_SCREENER) listener.onSurveyClick()
        }
    }

    /**
     * These view-type ids must stay distinct from each other and from the -1 that getItemViewType
     * returns for unknown items.
     */
    companion object {
        private const val UPDATE_NOTIFICATION_VIEW_HOLDER = 0
        private const val PROFILING_VIEW_HOLDER = 1
        private const val START_EARNING_VIEW_HOLDER = 2
        private const val SURVEY_VIEW_HOLDER = 3
        private const val QUESTION_VIEW_HOLDER = 4
    }
}

/*
 * Shows a dashboard list in a RecyclerView, one row per TaskDomain, with the layout and holder
 * class chosen by the task's TaskType. The view type is that type's ordinal. onCreateViewHolder
 * inflates the matching layout and hands the adapter itself to the holder as its click listener.
 * onBindViewHolder casts the holder back to that class and fills it from the task, Firebase remote
 * config strings or the session user. Holder clicks come back into the adapter, which looks up
 * tasks by position where needed and forwards to one QuestionsAdapterListener. The task list and
 * both counts are vals with no setter, so showing new data needs a new adapter instance.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.questions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import com.velvavik.cleanarchitecture.domain.entities.TaskDomain
import com.velvavik.cleanarchitecture.domain.entities.TaskType
import com.velvavik.cleanarchitecture.presentation.dashboard.questions.notification.UpdateNotificationViewHolder
import com.velvavik.cleanarchitecture.presentation.dashboard.questions.viewholders.DashboardHeaderDetailViewHolder
import com.velvavik.cleanarchitecture.presentation.dashboard.questions.viewholders.DashboardHeaderViewHolder
import com.velvavik.cleanarchitecture.presentation.dashboard.questions.viewholders.InviteFriendsViewHolder
import com.velvavik.cleanarchitecture.presentation.dashboard.questions.viewholders.NotificationViewHolder
import com.velvavik.cleanarchitecture.presentation.dashboard.questions.viewholders.ProfilingViewHolder
import com.velvavik.cleanarchitecture.presentation.dashboard.questions.viewholders.QuestionsViewHolder
import com.velvavik.cleanarchitecture.presentation.dashboard.questions.viewholders.StartEarningViewHolder
import com.velvavik.cleanarchitecture.presentation.dashboard.questions.viewholders.SurveysViewHolder
import com.velvavik.cleanarchitecture.presentation.dashboard.questions.viewholders.ThirdPartySurveyViewHolder
import com.velvavik.model.dashboard.DashboardHeader
import com.velvavik.model.database.RealtimeNotification
import com.velvavik.model.firebase.FBRemoteConfig
import com.velvavik.model.session.SessionController

/**
 * profileCompletionPercent is read only when binding the profiling tile, and notificationsCount
 * only to build the notification body text.
 */
class QuestionsAdapter(
    private val tasks: List<TaskDomain>,
    private val profileCompletionPercent: Int,
    private val notificationsCount: Int,
    private val listener: QuestionsAdapterListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    QuestionsViewHolder.QuestionViewHolderListener,
    UpdateNotificationViewHolder.UpdateNotificationViewHolderListener,
    ProfilingViewHolder.ProfilingViewHolderListener,
    SurveysViewHolder.SurveyViewHolderListener,
    StartEarningViewHolder.StartEarningViewHolderListener,
    ThirdPartySurveyViewHolder.ThirdPartySurveyViewHolderListener,
    DashboardHeaderViewHolder.DashboardHeaderViewHolderListener,
    InviteFriendsViewHolder.InviteFriendsViewHolderListener,
    NotificationViewHolder.NotificationViewHolderListener {

    /**
     * Create and bind both compare against TaskType ordinals, so reordering the enum changes the
     * integers but keeps the two methods matched.
     */
    override fun getItemViewType(position: Int): Int = tasks[position].type.ordinal

    /**
     * Every branch inflates with attachToRoot false because RecyclerView attaches the row itself.
     * Types with no branch of their own fall through to the question layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TaskType.RealtimeNotification.ordinal -> {
            val view: View
            view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_update_notification, parent, false)
            UpdateNotificationViewHolder(view, this)
        }
        TaskType.ProfileComplete.ordinal -> {
            val view: View
            view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_profiling, parent, false)
            ProfilingViewHolder(view, this)
        }
        TaskType.RecordFirstVideoPrompt.ordinal -> {
            val view: View
            view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_start_earning_prompt, parent, false)
            StartEarningViewHolder(view, this)
        }
        TaskType.Survey.ordinal -> {
            val view: View
            view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_survey, parent, false)
            SurveysViewHolder(view, this)
        }
        TaskType.Question.ordinal -> {
            val view: View
            view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_question, parent, false)
            QuestionsViewHolder(view, this)
        }
        TaskType.Invite.ordinal -> {
            val view: View
            view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_invite_friends, parent, false)
            InviteFriendsViewHolder(view, this)
        }
        TaskType.Notification.ordinal -> {
            val view: View
            view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_dashboard_notification, parent, false)
            NotificationViewHolder(view, this)
        }
        TaskType.InBrain.ordinal -> {
            val view: View
            view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_third_party_survey, parent, false)
            ThirdPartySurveyViewHolder(view, this)
        }
        TaskType.Header.ordinal -> {
            val view: View
            view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_header, parent, false)
            DashboardHeaderViewHolder(view, this)
        }
        TaskType.HeaderDetails.ordinal -> {
            val view: View
            view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_header_details, parent, false)
            // This holder gets no listener, so header detail rows send no clicks back to the
            // adapter.
            DashboardHeaderDetailViewHolder(view)
        }
        else -> {
            // A type added to TaskType without its own branch gets a QuestionsViewHolder here.
            val view: View
            view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_question, parent, false)
            QuestionsViewHolder(view, this)
        }
    }

    /**
     * Each cast relies on onCreateViewHolder having built that holder class for the same ordinal.
     * The !! reads need the matching field (realtimeNotification, question, header or
     * headerDetails) to be non-null for that type, or binding throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val task = tasks[position]
        // RecordFirstVideoPrompt and any type not named below reach the empty else, so their rows
        // show the inflated layout unchanged.
        when (task.type) {
            TaskType.RealtimeNotification -> {
                val viewHolder = holder as UpdateNotificationViewHolder
                viewHolder.setRealtimeNotification(task.realtimeNotification!!)
            }
            TaskType.ProfileComplete -> {
                val viewHolder = holder as ProfilingViewHolder

                // Title, body and call-to-action text all come from remote config rather than the
                // task.
                viewHolder.profileTitleTextView.text = FBRemoteConfig.getProfileTileTitle()
                viewHolder.profileBodyTextView.text = FBRemoteConfig.getProfileTileBody()
                viewHolder.profilingCta.text = FBRemoteConfig.getProfileTileCta()

                // The completion percent goes to setImage, which picks the profiling image.
                viewHolder.setImage(profileCompletionPercent)
            }
            TaskType.Survey -> {
                val viewHolder = holder as SurveysViewHolder
                viewHolder.setImage()
            }
            TaskType.InBrain -> (holder as ThirdPartySurveyViewHolder).setImage()
            TaskType.Question -> {
                val viewHolder = holder as QuestionsViewHolder
                viewHolder.setQuestion(task.question!!)
            }
            TaskType.Invite -> {
                val viewHolder = holder as InviteFriendsViewHolder
                viewHolder.inviteFriendsTitleTextView.text = FBRemoteConfig.getInviteFriendsTileTitle()
                // With no session user, the body text is not set here.
                val user = SessionController.sharedController().user
                if (user != null) {
                    // A missing panel or field becomes an empty string. Currency and amount are
                    // passed in that order as the array handed to the remote config body.
                    val currency = user.panel?.currency ?: ""
                    val amount = user.panel?.rewardAmount ?: ""
                    val inviteFriendsBody = FBRemoteConfig.getInviteFriendsTileBody(arrayOf(currency, amount))
                    viewHolder.inviteFriendsBodyTextView.text = inviteFriendsBody
                }
            }
            TaskType.Notification -> {
                val viewHolder = holder as NotificationViewHolder
                // The title is fixed text followed by a waving hand emoji written as a UTF-16
                // surrogate pair.
                viewHolder.notificationTitleTextView.text = "Hello \uD83D\uDC4B"
                viewHolder.notificationBodyTextView.text = getNotificationBodyText()
            }
            TaskType.Header -> {
                val viewHolder = holder as DashboardHeaderViewHolder
                val model = task.header!!
                viewHolder.titleTextView.text = model.title
                // The down arrow is set first and replaced only when the header is open, so a
                // reused holder never keeps an up arrow from an earlier open header.
                viewHolder.imageView.setImageResource(R.drawable.down_arrow)

                if (model.isOpen) {
                    viewHolder.imageView.setImageResource(R.drawable.up_arrow)
                }
            }
            TaskType.HeaderDetails -> {
                val viewHolder = holder as DashboardHeaderDetailViewHolder
                val model = task.headerDetails!!
                viewHolder.descriptionTextView.text = model.description
            }
            else -> {}
        }
    }

    /**
     * A count of 1 gives "You have 1 new Notification,\ntap to view". Any other count, including 0
     * or 3, uses the plural "Notifications".
     */
    private fun getNotificationBodyText(): String {
        val word = if (notificationsCount != 1) "Notifications" else "Notification"
        return  "You have ${notificationsCount} new $word,\ntap to view"
    }

    override fun getItemCount(): Int {
        return tasks.size
    }

    /**
     * The position is used unchecked, so it must index a task whose header is non-null. Unlike the
     * question callbacks, there is no out-of-range guard.
     */
    override fun onDashboardHeaderViewClick(position: Int) {
        listener.onDashboardHeaderDidSelectDropDown(tasks[position].header!!, position)
    }

    /**
     * Both question callbacks ignore a position outside the list, such as NO_POSITION (-1). Any
     * other position must index a task whose question is non-null.
     */
    override fun onQuestionViewClick(position: Int) { tasks.getOrNull(position)?.let { listener.onQuestionClick(it.question!!) } }
    /**
     * Long clicks resolve the task the same way as clicks, so an out-of-range position is ignored.
     */
    override fun onQuestionViewLongClick(position: Int) { tasks.getOrNull(position)?.let { listener.onQuestionLongClick(it.question!!) } }
    /**
     * The notification object from the holder is forwarded unchanged, with no position lookup.
     */
    override fun onRealtimeNotificationNotificationViewClick(notification: RealtimeNotification) {
        listener.onRealtimeNotificationNotificationViewClick(notification)
    }

    /**
     * These forwarders drop the position. Of all the position-based callbacks here, only the two
     * close callbacks pass it on to the listener.
     */
    override fun onProfilingViewClick(position: Int) = listener.onProfilingClick()
    override fun onPromptViewClick(position: Int) = listener.onPromptClick()
    override fun onSurveyViewClick(position: Int) = listener.onSurveyClick()
    override fun onThirdPartySurveyViewClick(position: Int) = listener.onThirdPartySurveyClick()
    override fun onInviteFriendsViewClick(position: Int) = listener.onInviteFriendsClick()
    override fun onInviteFriendsViewCloseViewClick(position: Int) = listener.onInviteFriendsCloseClick(position)

    override fun onNotificationViewClick(position: Int) = listener.onNotificationViewClick()
    override fun onNotificationViewCloseViewClick(position: Int) = listener.onNotificationViewCloseViewClick(position)

    /**
     * Implemented by the adapter's owner. Question and header callbacks receive domain objects
     * looked up from tasks, while the rest get a position or nothing.
     */
    interface QuestionsAdapterListener {
        fun onQuestionClick(question: QuestionDomain)
        fun onQuestionLongClick(question: QuestionDomain)
        fun onRealtimeNotificationNotificationViewClick(notification: RealtimeNotification)
        fun onProfilingClick()
        fun onPromptClick()
        fun onSurveyClick()
        fun onThirdPartySurveyClick()
        fun onInviteFriendsCloseClick(position: Int)
        fun onInviteFriendsClick()
        fun onNotificationViewClick()
        fun onNotificationViewCloseViewClick(position: Int)
        fun onDashboardHeaderDidSelectDropDown(dashboardHeader: DashboardHeader, position: Int)
    }
}

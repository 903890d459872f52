/*
 * Builds the dashboard's ordered list of tiles from the session user, local database counts and
 * surveys, fetched questions and notifications, realtime notifications, inBrain availability and
 * feature flags. Each request method refreshes one piece of cached state, and most then call
 * handleTasks, which rebuilds the whole list and publishes it. Loading, toast, error and result
 * events all go through the same state flow, so each new value replaces the last one as the
 * current state. setupHeaders must run before any rebuild, because handleTasks reads headers by
 * index.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvavik.Extension
import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.NotificationDomain
import com.velvavik.cleanarchitecture.domain.entities.ProfilingQuestionDomain
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import com.velvavik.cleanarchitecture.domain.entities.TaskDomain
import com.velvavik.cleanarchitecture.domain.entities.TaskType
import com.velvavik.cleanarchitecture.domain.usecases.bitly.RequestReferralLinkUseCase
import com.velvavik.cleanarchitecture.domain.usecases.notifications.FetchNotificationsUseCase
import com.velvavik.cleanarchitecture.domain.usecases.profiling.FetchProfilingQuestionsUseCase
import com.velvavik.cleanarchitecture.domain.usecases.question.FetchQuestionUseCase
import com.velvavik.cleanarchitecture.domain.usecases.question.FetchQuestionsAndScreenersUseCase
import com.velvavik.cleanarchitecture.domain.usecases.question.UpdateQuestionUseCase
import com.velvavik.model.dashboard.DashboardHeader
import com.velvavik.model.dashboard.DashboardHeaderDetail
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.database.RealtimeNotification
import com.velvavik.model.firebase.FBRemoteConfig
import com.velvavik.model.inbrain.InBrainConfig
import com.velvavik.model.launchDarkly.LaunchDarklyConfig
import com.velvavik.model.session.SessionController
import com.velvavik.model.utils.getDateFromTime
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Dependencies are constructor-injected, and each use case is used by exactly one request method
 * below.
 */
class DashboardViewModel @Inject constructor(
    private val fetchProfilingQuestionsUseCase: FetchProfilingQuestionsUseCase,
    private val fetchQuestionsAndScreenersUseCase: FetchQuestionsAndScreenersUseCase,
    private val fetchQuestionUseCase: FetchQuestionUseCase,
    private val updateQuestionUseCase: UpdateQuestionUseCase,
    private val fetchNotificationsUseCase: FetchNotificationsUseCase,
    private val requestReferralLinkUseCase: RequestReferralLinkUseCase
): ViewModel() {
    /**
     * Starts at 100, so the ProfileComplete tile stays hidden until
     * requestUserProfileCompletePercentage reads a real value.
     */
    var profileCompletePercentage = 100
    /**
     * While this is 0, a rebuild with questions shows the first-video prompt instead of the invite
     * tile, including before requestShouldShowRecordVideoPrompt has run.
     */
    private var userResponsesCount = 0
    var surveys = listOf<Question>()
    private var inBrainHasAvailableSurveys = false
    var profilingQuestions = listOf<ProfilingQuestionDomain>()
    var questions = mutableListOf<QuestionDomain>()
    internal var notifications: List<NotificationDomain> = mutableListOf()
    /**
     * Reassigned by every rebuild and edited in place by openHeader and closeHeader; getTasks
     * hands out this same list object.
     */
    private var tasks = mutableListOf<TaskDomain>()
    private var realtimeNotifications: List<RealtimeNotification> = listOf()
    /**
     * StateFlow conflates values, so a slow collector may see only the last of several quick
     * assignments, for example OpenedHeader without the UpdatedTasks set just before it.
     */
    internal val state =
        MutableStateFlow<DashboardActivityState>(DashboardActivityState.Init)
    val mState: StateFlow<DashboardActivityState>
        get() = state

    /**
     * Holds the tile dismissal times that shouldShowInviteTile and shouldNewNotificationTile
     * compare against the current time.
     */
    private fun getSharedPreferences(): SharedPreferences {
        return VpmApplication.context.getSharedPreferences("com.velvavik.session.user", Context.MODE_PRIVATE)
    }

    /**
     * Positions matter: setupHeaders puts survey, questions and extras at indices 0, 1 and 2,
     * which handleTasks reads directly.
     */
    var headers = arrayListOf<DashboardHeader>()
    /**
     * Tile order is: profile completion, notifications, first-video prompt or invite, realtime
     * notifications, survey group, question group, then inBrain group.
     */
    fun handleTasks() {
        // A new list is used, so lists handed out earlier by getTasks or inside earlier states are
        // not changed by this rebuild.
        tasks = mutableListOf()

        if (profileCompletePercentage < 100) {
            tasks.add(TaskDomain(TaskType.ProfileComplete))
        }

        if (LaunchDarklyConfig.shared().showNotificationCentre) {
            if (shouldNewNotificationTile() && notifications.isNotEmpty()) {
                tasks.add(TaskDomain(TaskType.Notification))
            }
        }

        // The first-video prompt has priority: the invite check only runs when the user has
        // responses or there are no questions.
        if (userResponsesCount == 0 && questions.isNotEmpty()) {
            tasks.add(TaskDomain(TaskType.RecordFirstVideoPrompt))
        } 
        else if (shouldShowInviteTile()) {
            tasks.add(TaskDomain(TaskType.Invite))
        }

        realtimeNotifications.forEach { notification ->
            tasks.add(TaskDomain(TaskType.RealtimeNotification, realtimeNotification = notification))
        }

        if (surveys.isNotEmpty()) {
            // The survey header is added directly, so no details row is added here even when
            // headers[0] is open.
            tasks.add(TaskDomain(TaskType.Header, header = headers[0]))
            tasks.add(TaskDomain(TaskType.Survey))
        } 
        else if (
            LaunchDarklyConfig.shared().progressiveProfiling == 0 ||
                LaunchDarklyConfig.shared().progressiveProfiling == 1
        ) {
            // Profiling questions get a group only when there are no database surveys and
            // progressiveProfiling is 0 or 1.
            if (profilingQuestions.isNotEmpty()) {
                addHeaderToTasks(tasks, header = headers[0])
                tasks.add((TaskDomain(TaskType.Survey)))
            }
        }

        if (questions.isNotEmpty()) {
            addHeaderToTasks(tasks, header = headers[1])
        }
        
        // Each question becomes its own tile after the questions header, in fetch order.
        questions.forEach { question -> 
            tasks.add(TaskDomain(TaskType.Question, question = question)) 
        }
        
        if (LaunchDarklyConfig.shared().inBrainTile && inBrainHasAvailableSurveys) {
            addHeaderToTasks(tasks, header = headers[2])
            tasks.add(TaskDomain(TaskType.InBrain))
        }

        state.value = DashboardActivityState.UpdatedTasks(tasks)
    }

    fun getTasks(): MutableList<TaskDomain> {
        return tasks
    }

    /**
     * Titles and bodies come from remote config, and every header starts closed.
     */
    fun setupHeaders() {
        headers.add(DashboardHeader(FBRemoteConfig.groupingSurveyTitle, FBRemoteConfig.groupingSurveyBody, false))
        headers.add(DashboardHeader(FBRemoteConfig.groupingQuestionsTitle, FBRemoteConfig.groupingQuestionsBody, false))
        headers.add(DashboardHeader(FBRemoteConfig.groupingExtrasTitle, FBRemoteConfig.groupingExtrasBody, false))
    }

    /**
     * Needs the header to already be in tasks; if no task matches, the index stays -1 and removeAt
     * throws IndexOutOfBoundsException.
     */
    fun openHeader(dashboardHeader: DashboardHeader, position: Int) {
        setRunning()

        var foundItemIndex: Int = -1
        for ((index, task) in tasks.withIndex()) {
            if (task.header == dashboardHeader) {
                foundItemIndex = index
                break
            }
        }
        // Example: [ProfileComplete, Header(q), Question] becomes [ProfileComplete, Header(q),
        // HeaderDetails, Question], with the match found at index 1 and the details row inserted
        // at 2.
        tasks.removeAt(foundItemIndex)
        tasks.add(foundItemIndex, TaskDomain(TaskType.Header, header = dashboardHeader))
        tasks.add(foundItemIndex + 1, TaskDomain(TaskType.HeaderDetails, headerDetails = DashboardHeaderDetail(description = dashboardHeader.description)))
        state.value = DashboardActivityState.UpdatedTasks(tasks)

        // The position passed in is echoed back unchanged; closeHeader sends the same state type.
        state.value = DashboardActivityState.OpenedHeader(position)
    }

    /**
     * Assumes the details row sits right after the matched header, as openHeader and
     * addHeaderToTasks place it.
     */
    fun closeHeader(dashboardHeader: DashboardHeader, position: Int) {
        setRunning()

        var foundItemIndex: Int = -1
        for ((index, task) in tasks.withIndex()) {
            if (task.header == dashboardHeader) {
                foundItemIndex = index
                break
            }
        }
        // Remove the header and its details row, then put the closed header back
        tasks.removeAt(foundItemIndex)
        // The first removal shifted the details row into foundItemIndex, so the same index now
        // removes it.
        tasks.removeAt(foundItemIndex)
        tasks.add(foundItemIndex, TaskDomain(TaskType.Header, header = dashboardHeader))
        state.value = DashboardActivityState.UpdatedTasks(tasks)

        state.value = DashboardActivityState.OpenedHeader(position)
    }

    /**
     * A details row follows the header only when isOpen is true, matching what openHeader adds.
     */
    private fun addHeaderToTasks(tasks: MutableList<TaskDomain>, header: DashboardHeader) {
        tasks.add(TaskDomain(TaskType.Header, header = header))
        if (header.isOpen) {
            tasks.add(TaskDomain(TaskType.HeaderDetails, headerDetails = DashboardHeaderDetail(description = header.description)))
        }
    }

    /**
     * The percentage is rounded to a whole number before conversion; with no session user nothing
     * changes and nothing is published.
     */
    fun requestUserProfileCompletePercentage() {
        val user = SessionController.sharedController().user

        if (user != null) {
            profileCompletePercentage = Extension.round(user.profileCompletionPercent.toDouble(), 0).intValueExact()
            handleTasks()
        }
    }

    /**
     * Reads the response count from the local database; with no session user there is no rebuild.
     */
    fun requestShouldShowRecordVideoPrompt() {
        val user = SessionController.sharedController().user

        user?.let {
            userResponsesCount = DatabaseController.sharedController().getResponsesCountForUser(user)
            handleTasks()
        }
    }

    /**
     * Unlike the two methods above, this rebuilds even without a user, keeping the surveys it had
     * before.
     */
    internal fun requestSurveys() {
        val user = SessionController.sharedController().user
        user?.let {
            surveys = DatabaseController.sharedController().getSurveysForUser(user)
        }

        handleTasks()
    }

    /**
     * Success stores the profiling questions but does not rebuild, so they appear only on the next
     * handleTasks call made elsewhere.
     */
    fun requestProfilingQuestions() {
        viewModelScope.launch {
            // onStart shows loading; catch and each collected result hide it, and thrown errors
            // become a toast with the exception message.
            fetchProfilingQuestionsUseCase.execute(0, 0).onStart {
                setLoading()
            }.catch { e ->
                hideLoading()
                showToast(e.message.toString())
            }.collect { result ->
                hideLoading()
                when (result) {
                    is BaseResult.Error -> {
                        state.value = DashboardActivityState.ReceiveError(result.rawResponse as Exception)
                    }
                    is BaseResult.Success -> {
                        profilingQuestions = result.data
                    }
                }
            }
        }
    }

    /**
     * Replaces the previous realtime list rather than adding to it; each entry becomes one tile on
     * the rebuild.
     */
    fun realtimeNotifications(notifications: List<RealtimeNotification>) {
        realtimeNotifications = notifications

        handleTasks()
    }

    /**
     * On success the questions are replaced, and requestSurveys then reloads surveys and performs
     * the single rebuild for both.
     */
    fun requestQuestions() {
        viewModelScope.launch {
            fetchQuestionsAndScreenersUseCase.execute().onStart {
                setLoading()
                println("VIEW_MODEL_TAG onStart")
            }.catch { e ->
                hideLoading()
                showToast(e.message.toString())
            }.collect { result ->
                hideLoading()
                when (result) {
                    is BaseResult.Error -> state.value =
                        DashboardActivityState.ReceiveError((result.rawResponse as Exception)!!)
                    is BaseResult.Success -> {
                        // A null data list leaves questions empty, which hides the question group
                        // and the first-video prompt.
                        questions = mutableListOf()
                        result.data?.let { list ->
                            questions.addAll(list)
                        }
                        requestSurveys()
                    }
                }
            }
        }
    }

    /**
     * seen is passed through unchanged as a filter; errors are only logged and leave notifications
     * and state as they were.
     */
    fun requestNotifications(seen: Boolean? = null) {
        viewModelScope.launch {
            fetchNotificationsUseCase.execute(1, 0, null, seen).onStart {
                setLoading()
            }.catch { e ->
                hideLoading()
                showToast(e.message.toString())
            }.collect { result ->
                hideLoading()
                when (result) {
                    is BaseResult.Error -> {
                        println("NOTIFICATIONS_TAG:FETCH_ERROR")
                    }
                    is BaseResult.Success -> {
                        println("NOTIFICATIONS_TAG: ${result.data.count()}")
                        // This logs the size of the previous list, because notifications is
                        // replaced only on the next line.
                        println("NOTIFICATIONS_TAG:Seen Count: ${notifications.map { it.seen }.count()}")
                        notifications = result.data
                        // Tasks are not rebuilt here, so the notification tile reflects the new
                        // list on the next handleTasks call.
                        state.value = DashboardActivityState.ReceivedNotifications(result.data)
                    }
                }
            }
        }
    }

    /**
     * The availability result is stored before the rebuild, so the inBrain group uses this answer.
     */
    fun checkInBrain() {
        InBrainConfig.checkForAvailableSurveys(VpmApplication.context) { hasAvailableSurveys: Boolean ->
            inBrainHasAvailableSurveys = hasAvailableSurveys
            handleTasks()
        }
    }

    /**
     * An error result is reported as QuestionNotFound rather than the general ReceiveError.
     */
    fun fetchQuestion(questionId: Long) {
        viewModelScope.launch {
            fetchQuestionUseCase.execute(questionId).onStart {
                setLoading()
            }.catch { e ->
                hideLoading()
                showToast(e.message.toString())
            }.collect { result ->
                hideLoading()
                when (result) {
                    is BaseResult.Error -> {
                        state.value = DashboardActivityState.QuestionNotFound(result.rawResponse as Exception)
                    }
                    is BaseResult.Success -> {
                        state.value = DashboardActivityState.ReceivedQuestion(result.data)
                    }
                }
            }
        }
    }

    /**
     * There is no loading or catch step, and the emitted value is ignored; each emission removes
     * the question, which does nothing if it is already gone, and then rebuilds.
     */
    fun removeQuestion(questionDomain: QuestionDomain) {
        viewModelScope.launch {
            updateQuestionUseCase.execute(questionDomain).collect {
               questions.remove(questionDomain)
                handleTasks()
            }
        }
    }

    /**
     * Success publishes only the referral link from the result; errors follow the same
     * ReceiveError path as requestQuestions.
     */
    fun requestRequestReferralLinkUseCase(UserId: Long){
        viewModelScope.launch {
            requestReferralLinkUseCase.execute(UserId).onStart {
                setLoading()
            }
                .catch {
                    hideLoading()
                    showToast(it.message.toString())
                }
                .collect {
                    hideLoading()
                    when (it) {
                        is BaseResult.Error -> state.value = DashboardActivityState.ReceiveError((it.rawResponse as Exception)!!)
                        is BaseResult.Success -> {
                            state.value = DashboardActivityState.ReceivedLink(it.data.referralLink)
                        }
                    }
                }
        }
    }

    /**
     * The dismissal time is read with a default of 0, and a null date shows the tile. Example:
     * with a recurrence of 24 hours, a dismissal 30 hours ago gives 30 >= 24 and shows it, while
     * 23 hours 59 minutes truncates to 23 and hides it.
     */
    private fun shouldShowInviteTile(): Boolean {
        if (LaunchDarklyConfig.shared().inviteFriendsTile) {
            val hours = LaunchDarklyConfig.shared().inviteFriendsTileRecurrenceTime
            val dateInMilliseconds = getSharedPreferences().getLong("invite_tile_did_dismiss_date", 0)
            val date = dateInMilliseconds.getDateFromTime()
            if (date == null) {
                // You've never dismissed or interacted with this view
                return true
            }

            // Show again once the recurrence time has passed since it was dismissed
            if (hoursDifference(Date(), date) >= hours) {
                return true
            }
        }
        return false
    }

    /**
     * Like the invite check, but with a fixed one-hour wait, so a dismissal 59 minutes ago gives 0
     * and keeps the tile hidden.
     */
    private fun shouldNewNotificationTile(): Boolean {
        if (LaunchDarklyConfig.shared().showNotificationCentre) {
            val dateInMilliseconds = getSharedPreferences().getLong("notification_tile_did_dismiss_date", 0)
            val date = dateInMilliseconds.getDateFromTime()
            if (date == null) {
                // You've never dismissed or interacted with this view
                return true
            }

            // Show again at least one hour after it was dismissed
            if (hoursDifference(Date(), date) >= 1) {
                return true
            }
        }
        return false
    }

    /**
     * Long division truncates toward zero, so only whole hours count, and a date2 later than date1
     * gives a negative result.
     */
    private fun hoursDifference(date1: Date, date2: Date): Int {
        val diff = date1.time - date2.time
        return (diff / (60 * 60 * 1000)).toInt()
    }

    /**
     * Same calculation with whole minutes: 119,999 ms gives 1.
     */
    private fun minsDifference(date1: Date, date2: Date): Int {
        val diff = date1.time - date2.time
        return (diff / (60 * 1000)).toInt()
    }

    /**
     * Marks a header edit in progress; the UpdatedTasks that follows replaces it as the current
     * state.
     */
    private fun setRunning() {
        state.value =
            DashboardActivityState.PerformingAction(true)
    }

    /**
     * The catch and collect steps in each request method set this back to false.
     */
    internal fun setLoading() {
        state.value =
            DashboardActivityState.IsLoading(true)
    }

    internal fun hideLoading() {
        state.value =
            DashboardActivityState.IsLoading(false)
    }

    internal fun showToast(message: String) {
        state.value =
            DashboardActivityState.ShowToast(message)
    }
}

/*
 * Shows the dashboard's task and question list and turns taps on its rows into screens to open or
 * view model calls. It uses a DashboardViewModel shared with the host activity. onCreate starts
 * collecting the view model's state flow, and handleStateChange passes each state to a handler
 * that rebuilds the adapter, opens a question, toggles the refresh spinner or shows a toast or
 * dialog. reloadData asks the view model for fresh data on every resume, on pull-to-refresh and
 * when the page becomes visible. The host context must implement QuestionsFragmentListener, which
 * onAttach stores before any listener callback runs.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.questions

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.base.BaseFragment
import com.velvavik.cleanarchitecture.domain.entities.NotificationDomain
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import com.velvavik.cleanarchitecture.domain.entities.TaskDomain
import com.velvavik.cleanarchitecture.presentation.common.extensions.showToast
import com.velvavik.cleanarchitecture.presentation.common.extensions.withoutReplays
import com.velvavik.cleanarchitecture.presentation.dashboard.profiling.ProfilingActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.question.QuestionTaskActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.screener.ScreenerActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel.DashboardActivityState
import com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel.DashboardViewModel
import com.velvavik.cleanarchitecture.presentation.invite.ShareResultContract
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications.NotificationsActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.profile.SettingsEditProfileActivity
import com.velvavik.databinding.FragmentQuestionsBinding
import com.velvavik.main.FeatureGuideActivity
import com.velvavik.main.MainActivity
import com.velvavik.main.community.callback.CommunityQuestionResultContract
import com.velvavik.main.location.LocationRetrieverFragment
import com.velvavik.model.dashboard.DashboardHeader
import com.velvavik.model.database.RealtimeNotification
import com.velvavik.model.launchDarkly.LaunchDarklyConfig
import com.velvavik.model.session.SessionController
import java.util.Date
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Acts as the adapter's listener, so every row tap in QuestionsAdapter comes back to one of the
 * overrides below.
 */
class QuestionsFragment : BaseFragment(), QuestionsAdapter.QuestionsAdapterListener {
    private lateinit var binding: FragmentQuestionsBinding
    /**
     * Null until the first UpdatedTasks state arrives, and replaced by a new adapter on each later
     * one.
     */
    private var adapter: QuestionsAdapter? = null
    /**
     * Handed to viewModel.realtimeNotifications on each reload.
     */
    private var notifications: List<RealtimeNotification> = emptyList()
    /**
     * Copied from MainActivity in onResume. Zero means no question is waiting to be opened, and
     * the field is set back to zero after ReceivedQuestion opens it.
     */
    private var autoViewQuestionId = 0L
    private var autoViewSurvey = false
    /**
     * Holds the size of the last ReceivedNotifications list. It only reaches the list when
     * handleTasks next builds an adapter, so a new count stays hidden until the tasks are rebuilt.
     */
    private var notificationsCount = 0

    /**
     * Scoped to the host activity, so the fragment sees the same headers, questions and state as
     * the activity's other users of this view model.
     */
    private val viewModel: DashboardViewModel by activityViewModels()
    /**
     * Ignores the share result and only reports the invite to analytics.
     */
    private val getResultForInvite = registerForActivityResult(ShareResultContract()) {
        VpmApplication.analyticsController.handleInviteFriends()
    }

    /**
     * A null id means no question came back, so nothing opens.
     */
    private val getResultForOptIn = registerForActivityResult(CommunityQuestionResultContract()) { questionId: Long? ->
        if (questionId != null) {
            showQuestion(questionId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Headers are set up before observing so header toggles in
        // onDashboardHeaderDidSelectDropDown find them in viewModel.headers.
        viewModel.setupHeaders()
        // Collection starts in onCreate, before the view exists. Gating it at STARTED means
        // handlers touch binding only after onCreateView has run.
        observe()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentQuestionsBinding.inflate(inflater, container, false)
        setupRecyclerView()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Fails with an exception if the fragment is not attached to a MainActivity.
        val mainActivity = activity as MainActivity?
        autoViewQuestionId = mainActivity!!.autoViewQuestionId
        // Clearing the value on the activity makes the auto-open happen once, so a later resume
        // does not reopen the same question.
        mainActivity.autoViewQuestionId = 0
        if (autoViewQuestionId > 0) {
            // The answer comes back through the state flow as ReceivedQuestion or
            // QuestionNotFound.
            viewModel.fetchQuestion(autoViewQuestionId)
        }
        autoViewSurvey = mainActivity.autoViewSurvey
        // Cleared the same way as the question id, so the survey auto-opens once per request.
        mainActivity.autoViewSurvey = false
        if (autoViewSurvey) {
            onSurveyClick()
        }
        reloadData()
    }

    private fun reloadData() {
        viewModel.requestUserProfileCompletePercentage()
        viewModel.requestShouldShowRecordVideoPrompt()
        viewModel.requestProfilingQuestions()
        viewModel.realtimeNotifications(notifications)
        viewModel.requestQuestions()
        viewModel.requestNotifications(false)
        viewModel.checkInBrain()
    }

    private fun observe() {
        // Passes through the project's withoutReplays extension before each state reaches
        // handleStateChange.
        viewModel.mState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .withoutReplays()
            .onEach { handleStateChange(it) }
            .launchIn(lifecycleScope)
    }

    private fun handleStateChange(state: DashboardActivityState) {
        // Init and any state not listed here are ignored.
        when (state) {
            is DashboardActivityState.Init -> {}
            is DashboardActivityState.UpdatedTasks -> {
                handleTasks(state.questions)
            }
            is DashboardActivityState.ReceivedQuestion -> {
                handleReceivedQuestion(state.question)
            }
            is DashboardActivityState.ReceivedNotifications -> {
                handleReceivedNotifications(state.notifications)
            }
            is DashboardActivityState.OpenedHeader -> {
                handleOpenedHeader(state.position)
            }
            is DashboardActivityState.ShowToast -> context?.showToast(state.message)
            is DashboardActivityState.IsLoading -> {
                handleLoading(state.isLoading)
            }
            is DashboardActivityState.ReceiveError -> {
                handleReceivedError(state.error)
            }
            is DashboardActivityState.QuestionNotFound -> {
                handleQuestionNotFound(state.error)
            }
            is DashboardActivityState.ReceivedLink -> {
                handleReceivedLink(state.referralLink)
            }
            else -> {}
        }
    }

    private fun handleReceivedLink(referralLink: String) {
        // send message
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            // The message is the share text, a newline, then the referral link.
            putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + "\n" + referralLink)
            type = "text/plain"
        }

        // Always shows the chooser, so the user picks the app each time.
        val shareIntent = Intent.createChooser(sendIntent, "Share with")
        startActivity(shareIntent)
    }

    private fun handleReceivedError(error: Exception) {
        // If the exception has no message, the toast reads "null".
        context?.showToast(error.message.toString())
    }

    private fun handleTasks(tasks: List<TaskDomain>) {
        // If the fragment is detached and activity is null, the update is skipped.
        activity?.runOnUiThread {
            // Takes the profile percentage and notificationsCount as they are at this moment.
            adapter = QuestionsAdapter(tasks, viewModel.profileCompletePercentage, notificationsCount, this@QuestionsFragment)
            binding.questionsRecyclerView.adapter = adapter

            // When there are no tasks, the empty view replaces the list.
            if (tasks.isEmpty()) {
                binding.questionsEmptyView.visibility = View.VISIBLE
                binding.questionsRecyclerView.visibility = View.GONE
            } else {
                binding.questionsEmptyView.visibility = View.GONE
                binding.questionsRecyclerView.visibility = View.VISIBLE
            }
        }
    }

    private fun handleReceivedQuestion(question: QuestionDomain) {
        showQuestion(question.identifier)
        autoViewQuestionId = 0L
    }

    private fun handleReceivedNotifications(notifications: List<NotificationDomain>) {
        notificationsCount = notifications.size
    }

    /**
     * Hides any progress dialog from BaseFragment first so it does not stay under the alert.
     */
    private fun handleQuestionNotFound(error: Exception) {
        hideProgressDialog()

        val title = getString(R.string.questions_operation_failed_title)
        val message = getString(R.string.questions_operation_failed_message)
        showAlertDialog(title, message)
    }

    private fun handleOpenedHeader(position: Int) {
        val screenHeight = getScreenHeight()
        // Scrolls only when the position is past the screen height divided by 200. For example, a
        // 2000 pixel screen gives 10, so position 11 scrolls and position 10 does not.
        if (screenHeight / 200 < position) {
            binding.questionsRecyclerView.scrollToPosition(position)
        }
    }

    private fun handleLoading(isLoading: Boolean) {
        binding.questionsSwipeRefreshLayout.isRefreshing = isLoading
    }

    /**
     * Reloads only once the view exists, since this hint can arrive before onCreateView.
     */
    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && view != null) {
            reloadData()
        }
    }

    /**
     * Assigned in onAttach. Calling a listener method before attach throws.
     */
    private lateinit var questionsFragmentListener: QuestionsFragmentListener

    private fun setupRecyclerView() {
        binding.questionsRecyclerView.setHasFixedSize(true)
        binding.questionsRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.questionsRecyclerView.itemAnimator = DefaultItemAnimator()
        binding.questionsRecyclerView.addItemDecoration(QuestionsItemDecoration(requireActivity().baseContext))
        binding.questionsSwipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.vpm_primary))
        binding.questionsSwipeRefreshLayout.setOnRefreshListener { reloadData() }
        binding.questionsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Uses 0 when the list has no children. Otherwise it takes the top edge of the
                // first visible row.
                val topRowVerticalPosition =
                    if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                // Pull-to-refresh is enabled only when the list is scrolled fully to the top, so
                // pulling down mid-list scrolls up instead of refreshing.
                binding.questionsSwipeRefreshLayout.isEnabled =
                    topRowVerticalPosition >= 0 && !recyclerView.canScrollVertically(-1)
            }
        })
    }

    override fun onQuestionClick(question: QuestionDomain) {
        val sessionController: SessionController = SessionController.sharedController()
        val user = sessionController.user
        // When both the user and the question ask for location, the location dialog opens instead
        // and the question is not opened here.
        if (user != null && user.shouldShowLocationRetriever && question.shouldShowLocationRetriever) {
            val locationRetrieverFragment: LocationRetrieverFragment = LocationRetrieverFragment.newInstance()
            locationRetrieverFragment.show(requireFragmentManager(), "LocationRetrieverFragment")
        } else {
            showQuestion(question.identifier)
        }
    }

    override fun onQuestionLongClick(question: QuestionDomain) {
        val alertDialog = AlertDialog.Builder(
            requireActivity(), R.style.AlertDialogVelvavik
        )
        alertDialog.setMessage("Do you want to hide this question?")
        alertDialog.setPositiveButton("Hide") { _: DialogInterface?, whichButton: Int ->
            run {
                // Marks the question with type 901 before it goes to removeQuestion.
                question.type = 901
                viewModel.removeQuestion(question)
            }
        }
        alertDialog.setNegativeButton(
            "Cancel", null
        )
        alertDialog.show()
    }

    override fun onDashboardHeaderDidSelectDropDown(dashboardHeader: DashboardHeader, position: Int) {
        // Picks the first header whose title is contained in the tapped header's title. If none
        // matches, first throws NoSuchElementException.
        val selectedHeader = viewModel.headers.first { dashboardHeader.title.contains(it.title) }
        // Flips the open state here, then tells the view model which way it went.
        selectedHeader.isOpen = !selectedHeader.isOpen

        if (selectedHeader.isOpen) {
            viewModel.openHeader(selectedHeader, position)
        } else {
            viewModel.closeHeader(selectedHeader, position)
        }
    }

    private fun showQuestion(questionIdentifier: Long) {
        val intent: Intent = Intent(activity, QuestionTaskActivity::class.java)
        // onPromptClick uses the same extra key to pass the question id.
        intent.putExtra("com.velvavik.extra.question.identifier", questionIdentifier)
        val currentActivity = activity
        currentActivity?.startActivity(intent)
    }

    override fun onRealtimeNotificationNotificationViewClick(notification: RealtimeNotification) {
        // Passes the tap to the host activity through the listener stored in onAttach.
        questionsFragmentListener.didPressUpdateNotificationView(notification)
    }

    override fun onProfilingClick() {
        val intent = Intent(context, SettingsEditProfileActivity::class.java)
        startActivity(intent)
    }

    override fun onPromptClick() {
        // Opens the first question in the view model's list. When the list is empty, nothing
        // happens.
        if (viewModel.questions.isNotEmpty()) {
            val question = viewModel.questions[0]
            val intent: Intent = Intent(activity, QuestionTaskActivity::class.java)
            intent.putExtra("com.velvavik.extra.question.identifier", question.identifier)
            val currentActivity = activity
            currentActivity?.startActivity(intent)
        }
    }

    override fun onSurveyClick() {
        val availableSurveys = viewModel.surveys
        val progressiveProfiling = LaunchDarklyConfig.shared().progressiveProfiling
        val userEmail = SessionController.sharedController().user?.email
        val userIdentifier = SessionController.sharedController().user?.identifier

        // 0 prefers profiling when profiling questions exist, 1 prefers the screener when surveys
        // exist, and 2 or any other value always opens the screener.
        when (progressiveProfiling) {
            0 -> if (viewModel.profilingQuestions.isNotEmpty()) {
                openProfilingActivity()
            } else {
                openScreenerActivity()
            }
            1 -> if (availableSurveys.isNotEmpty()) {
                openScreenerActivity()
            } else {
                openProfilingActivity()
            }
            2 -> openScreenerActivity()
            else -> openScreenerActivity()
        }
    }

    private fun openProfilingActivity() {
        val intent: Intent = Intent(activity, ProfilingActivity::class.java)
        startActivity(intent)
    }

    private fun openScreenerActivity() {
        val intent: Intent = Intent(activity, ScreenerActivity::class.java)
        startActivity(intent)
    }

    override fun onThirdPartySurveyClick() {
        // Does nothing while the fragment has no context.
        if (context != null) {
            val config = LaunchDarklyConfig.shared()
            // When the introduction flag is off, the host handles showing the surveys. When it is
            // on, the feature guide opens first.
            if (!config.inBrainIntroduction) {
                questionsFragmentListener.shouldShowInBrainSurveys(this)
            } else {
                val intent = Intent(context, FeatureGuideActivity::class.java)
                // Started from the activity, so the result with request code 1090 goes to the
                // activity, not to this fragment.
                activity?.startActivityForResult(intent, 1090)
            }
        }
    }

    override fun onInviteFriendsClick() {
        val userId = SessionController.sharedController().user?.identifier
        if (userId != null) {
            // The link comes back as ReceivedLink, and handleReceivedLink opens the share chooser.
            viewModel.requestRequestReferralLinkUseCase(userId)
        }
    }

    override fun onInviteFriendsCloseClick(position: Int) {
        val sharedPreferences = VpmApplication.sharedPreferences
        // Stores the dismissal time in epoch milliseconds, then asks the view model to rebuild the
        // tasks.
        sharedPreferences.edit().putLong("invite_tile_did_dismiss_date", Date().time).apply()
        viewModel.handleTasks()
    }

    override fun onNotificationViewClick() {
        val intent = Intent(activity, NotificationsActivity::class.java)
        startActivity(intent)
    }

    override fun onNotificationViewCloseViewClick(position: Int) {
        val sharedPreferences = VpmApplication.sharedPreferences
        // Same pattern as the invite tile, under its own preference key.
        sharedPreferences.edit().putLong("notification_tile_did_dismiss_date", Date().time).apply()
        viewModel.handleTasks()
    }

    private fun getScreenHeight(): Int {
        // Reads the default display's size in pixels and returns its height.
        val wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.y
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throwing here makes a wrong host fail at attach time, not at the first listener call.
        if (context is QuestionsFragmentListener) {
            questionsFragmentListener = context
        } else {
            throw ClassCastException(
                context.toString()
                        + " must implement questionsFragmentListener."
            )
        }
    }
}

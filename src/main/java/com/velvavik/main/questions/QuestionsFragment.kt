package com.velvavik.main.questions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velvavik.Extension
import com.velvavik.R
import com.velvavik.base.BaseFragment
import com.velvavik.main.MainActivity
import com.velvavik.main.ScreenerActivity
import com.velvavik.main.location.LocationRetrieverFragment
import com.velvavik.main.question.QuestionTaskActivity
import com.velvavik.main.settings.activities.SettingsEditProfileActivity
import com.velvavik.main.settings.activities.SettingsHelpDeclinedActivity
import com.velvavik.main.settings.activities.SettingsHelpResponseActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Profiling
import com.velvavik.model.database.Question
import com.velvavik.model.database.RealtimeNotification
import com.velvavik.model.database.User
import com.velvavik.model.network.NetworkController
import com.velvavik.model.questionTask.Prompt
import com.velvavik.model.session.SessionController

/**
 * Displays to the User a list of their questions.
 */

class QuestionsFragment :
    BaseFragment(),
    QuestionsAdapter.QuestionsAdapterListener
{

    private lateinit var questionsFragmentListener: QuestionsFragmentListener
    private lateinit var user: User
    private var notifications: List<RealtimeNotification> = listOf()
    private var autoViewQuestionId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every later method reads user, so without a session user the fragment logs out and skips
        // the rest of setup.
        user = SessionController.sharedController().user ?: run {
            logoutUser()
            return
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_questions, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set RecyclerView's layout manager.
        // Improve the performance by setting the RecyclerView to fixed size. We know we aren't changing the layout in the Adapter.
        view.findViewById<RecyclerView>(R.id.questions_recycler_view).setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.questions_recycler_view).layoutManager =
            LinearLayoutManager(activity)

        // Set the RecyclerView's item animator.
        view.findViewById<RecyclerView>(R.id.questions_recycler_view).itemAnimator = DefaultItemAnimator()

        // Set the RecyclerView's item decorator.
        view.findViewById<RecyclerView>(R.id.questions_recycler_view).addItemDecoration(
            QuestionsItemDecoration(requireActivity().baseContext)
        )
        // Set SwipeRefreshLayout's colors and OnRefreshListener.
        view.findViewById<SwipeRefreshLayout>(R.id.questions_swipe_refresh_layout).setColorSchemeColors(resources.getColor(R.color.vpm_primary))
        view.findViewById<SwipeRefreshLayout>(R.id.questions_swipe_refresh_layout).setOnRefreshListener { reloadData() }
        // Disable swipe refresh when user starts scrolling down.
        view.findViewById<RecyclerView>(R.id.questions_recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This is the top edge of the first attached child, which goes negative once that
                // row is partly scrolled off the top. Refresh is allowed only at the top: top -40
                // disables the swipe, top 0 enables it.
                val scrollOffset =
                    if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(
                        0
                    ).top
                view.findViewById<SwipeRefreshLayout>(R.id.questions_swipe_refresh_layout).isEnabled = (scrollOffset >= 0)
            }
        })

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the listener. A wrong host fails here at attach, not at the
        // first notification tap.
        if (context !is QuestionsFragmentListener)
            throw ClassCastException("$context must implement questionsFragmentListener.")
        else
            this.questionsFragmentListener = context
    }

    override fun onResume() {
        super.onResume()

        // The fragment only works inside MainActivity, and the cast throws for any other host.
        val mainActivity = (activity as MainActivity?)!!

        // The id is taken once and cleared in the activity so a later resume does not reopen the
        // same question. It is kept here until showReloadedQuestions uses it.
        autoViewQuestionId = mainActivity.getAutoViewQuestionId()
        mainActivity.setAutoViewQuestionId(0)

        // Show the Refresh Indicator.
        if (DatabaseController.sharedController().getQuestionsForUser(this.user).isEmpty()) {
            // Setting isRefreshing is posted so it runs after layout. The spinner shows only when
            // nothing is cached, because otherwise the cached list appears at once.
            this.view?.findViewById<SwipeRefreshLayout>(R.id.questions_swipe_refresh_layout)?.post { this.view?.findViewById<SwipeRefreshLayout>(R.id.questions_swipe_refresh_layout)?.isRefreshing = true }
        }

        // Download the Questions.
        reloadData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Reload the Questions in case the view isn't nil.
        if (isVisibleToUser && view != null) {
            reloadData()
        }
    }

    override fun onQuestionClick(question: Question) {
        // The location retriever takes priority only when both the user and the question ask for
        // it. The question is not opened in that case.
        if (user.shouldShowLocationRetriever && question.shouldShowLocationRetriever) {

            val locationRetriever = LocationRetrieverFragment.newInstance()
            locationRetriever.show(requireFragmentManager(), "LocationRetrieverFragment")

        } else {

            showQuestion(question.identifier)

        }
    }

    override fun onQuestionLongClick(question: Question) {
        val alertDialog = AlertDialog.Builder(requireActivity(), R.style.AlertDialogVelvavik)
        alertDialog.setMessage("Do you want to hide this question?")
        // Hiding is saved locally and the list is rebuilt from the database at once, without a
        // server round trip.
        alertDialog.setPositiveButton("Hide") { _, _ ->
            question.type = Question.TYPE_HIDDEN_BY_USER

            DatabaseController.sharedController().updateEntity(question)

            showReloadedQuestions()
        }
        alertDialog.setNegativeButton("Cancel", null)
        alertDialog.show()
    }

    /**
     * This method loads existing Questions from the database assigned to the current User,
     * displays them to the User and afterwards sends a request to the server to
     * get the Questions associated to the current User.
     *
     * When the request is over, it loads again the Questions to partially sync the
     * dataset with the database's data.
     */
    @Synchronized
    internal fun reloadData() {
        // Display the current list of Questions from the database as fast as possible.
        showReloadedQuestions()

        // Query the server for the User's Questions.
        NetworkController.sharedController().requestUserQuestions(this.user) {
            // Wait until UI thread is displayed.
            activity?.runOnUiThread {
                // The server callback can arrive after the fragment is detached. The view is
                // touched only while it is still added.
                if (isAdded) {
                    // Hide the Refresh Indicator.
                    view?.findViewById<SwipeRefreshLayout>(R.id.questions_swipe_refresh_layout)?.isRefreshing = false

                    // Display the list of Questions again after the server sync operation as finished.
                    showReloadedQuestions()
                }
            }
        }
    }

    // Each call rebuilds the whole list in a fixed order: profiling, prompt, notifications, first
    // survey, then questions.
    @Synchronized
    internal fun showReloadedQuestions() {
        // This returns quietly when called before the view exists or after it is gone.
        val activity = activity ?: return
        val view = this.view ?: return
        // Create a temporary list of items to display.
        val itemsToDisplay = ArrayList<Any>()
        // Fetch current Questions associated to the current User from the database.
        val questions = DatabaseController.sharedController().getQuestionsForUser(this.user)
        // Add item to prompt user update his profile if profile is incomplete.
        val completionPercent = Extension.round(this.user.profileCompletionPercent, 0).intValueExact()
        // The completion value is rounded to a whole number before comparing. intValueExact throws
        // if the rounded value does not fit an Int.
        if (completionPercent < 100) {
            itemsToDisplay.add(Profiling())
        }
        // Check if the current User has responded to at least one Question.
        val responsesCount = DatabaseController.sharedController().getResponsesCountForUser(this.user)
        // The prompt needs at least one question, because onPromptClick opens the first one.
        if (responsesCount == 0 && questions.isNotEmpty()) {
            // If the number of responses for that user is 0, then a new item prompting the user to respond is added to the temporary list of items to display.
            itemsToDisplay.add(Prompt())
        }

        // If their are realtime notifications, add them
        itemsToDisplay.addAll(notifications)

        // If a survey is available for the user, then the first survey is added to the list.
        val surveys = DatabaseController.sharedController().getSurveysForUser(this.user)
        // Only the first survey is listed. onSurveyClick opens the screener rather than a specific
        // survey.
        if (surveys.isNotEmpty()) {
            itemsToDisplay.add(surveys[0])
        }
        // Add the Questions.
        itemsToDisplay.addAll(questions)
        // Assign the collected items to the QuestionsAdapter.
        val adapter = QuestionsAdapter(itemsToDisplay, activity.baseContext, this.user, this)

        // A fresh adapter replaces the old one, so no item diffing is done.
        view.findViewById<RecyclerView>(R.id.questions_recycler_view)?.adapter = adapter
        // If the current Questions array is empty then we show the EmptyView otherwise we hide it.
        if (itemsToDisplay.isEmpty()) {
            // The profiling item counts as an item, so an incomplete profile keeps the list
            // visible even with no questions.
            view.findViewById<RelativeLayout>(R.id.questions_empty_view)?.visibility = View.VISIBLE
            view.findViewById<RecyclerView>(R.id.questions_recycler_view)?.visibility = View.GONE
        } else {
            view.findViewById<RelativeLayout>(R.id.questions_empty_view)?.visibility = View.GONE
            view.findViewById<RecyclerView>(R.id.questions_recycler_view)?.visibility = View.VISIBLE
        }

        // The id is checked against the questions cached right now. It is cleared on this first
        // pass either way, so the reload after the server sync does not try again.
        if (autoViewQuestionId > 0) {
            val isPublic = questions.any { it.identifier == autoViewQuestionId }
            if (isPublic) {
                showQuestion(autoViewQuestionId)
            }
            autoViewQuestionId = 0
            if (!isPublic) {
                // The progress dialog is dismissed before the failure alert so the two don't
                // overlap.
                hideProgressDialog()

                val title = getString(R.string.questions_operation_failed_title)
                val message = getString(R.string.questions_operation_failed_message)

                showAlertDialog(title, message)
            }
        }
    }

    private fun showQuestion(questionItemId: Long) {
        // Create and intent for QuestionTaskActivity with the extra identifier of the Question.
        val intent = Intent(activity, QuestionTaskActivity::class.java)
        intent.putExtra(QuestionTaskActivity.EXTRA_QUESTION_IDENTIFIER, questionItemId)
        activity?.startActivity(intent)
    }

    override fun onNotificationViewClick(notification: RealtimeNotification) {
        questionsFragmentListener.didPressUpdateNotificationView(notification)
    }

    /**
     * Called by the adapter when User clicks on the profiling item.
     */
    override fun onProfilingClick() {
        val intent = Intent(context, SettingsEditProfileActivity::class.java)
        startActivity(intent)
    }
    /**
     * Called by the adapter when User clicks on the prompt item.
     */
    override fun onPromptClick() {
        // Get the questions associated with that user.
        val questions = DatabaseController.sharedController().getQuestionsForUser(this.user)

        // If there is at least a question available then the first question is displayed.
        if (questions.isNotEmpty()) {
            // This is the first question in the order the database returns.
            val question = questions[0]
            val intent = Intent(activity, QuestionTaskActivity::class.java)
            intent.putExtra(QuestionTaskActivity.EXTRA_QUESTION_IDENTIFIER, question.identifier)
            activity?.startActivity(intent)
        }
    }

    /**
     * Called by the adapter when User clicks on the survey item.
     */
    override fun onSurveyClick() {
        val intent = Intent(activity, ScreenerActivity::class.java)
        startActivity(intent)
    }

    // Each help screen is shown at most once, because its flag is saved before the activity
    // starts. The declined screen wins whenever a rejected-response date is stored.
    private fun showGreatResponseHelpScreen() {
        val sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this.context)

        if (sharedPreferences.contains("com.velvavik.rejected.response.date")
            && !sharedPreferences.getBoolean("com.velvavik.show.first.rejected.response.screen", false)
        ) {
            sharedPreferences.edit()
                .putBoolean("com.velvavik.show.first.rejected.response.screen", true)
                .apply()

            val intent = Intent(context, SettingsHelpDeclinedActivity::class.java)
            startActivity(intent)

        } else if (user.responseScore < 0 && !sharedPreferences.getBoolean("com.velvavik.show.great.response.activity", false)) {
            sharedPreferences.edit().putBoolean("com.velvavik.show.great.response.activity", true).apply()

            val intent = Intent(context, SettingsHelpResponseActivity::class.java)
            startActivity(intent)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
    }
}

package com.velvavik.main.responses

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velvavik.R
import com.velvavik.base.BaseFragment
import com.velvavik.main.question.QuestionTaskActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Response
import com.velvavik.model.database.User
import com.velvavik.model.network.NetworkController
import com.velvavik.model.session.SessionController

class ResponsesFragment : BaseFragment(), ResponsesAdapter.ResponsesAdapterListener {

    private lateinit var user: User
    private var reloadDataRunning = false


    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // get user
        val user = SessionController.sharedController().user

        // guard vs no user
        if (user == null) {
            // Without a session user there is nothing to show; returning here leaves user
            // uninitialized, so the readers below check isInitialized first.
            logoutUser()
            return
        }

        // set user
        this.user = user
    }

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // inflate fragment view
        return inflater.inflate(R.layout.fragment_responses, null)
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.responses_recycler_view).setHasFixedSize(true)

        // A span count of 1 lays the grid out as a single-column list.
        val layoutManager = GridLayoutManager(activity, 1)
        view.findViewById<RecyclerView>(R.id.responses_recycler_view).layoutManager = layoutManager
        view.findViewById<RecyclerView>(R.id.responses_recycler_view).itemAnimator = DefaultItemAnimator()

        // add item decoration to recycler view
        view.findViewById<RecyclerView>(R.id.responses_recycler_view).addItemDecoration(ResponsesItemDecoration(requireActivity().baseContext))

        // setup swipe to refresh
        view.findViewById<SwipeRefreshLayout>(R.id.responses_swipe_refresh_layout).setColorSchemeColors(resources.getColor(R.color.vpm_primary))
        // While a reload is running this call returns at once; the spinner is cleared when the
        // running request calls back.
        view.findViewById<SwipeRefreshLayout>(R.id.responses_swipe_refresh_layout).setOnRefreshListener {
            reloadData()
        }

        // Pages through every response on the server, starting at offset 0; onResume also triggers
        // a reload.
        if (!this::user.isInitialized) return
        syncResponsesWithOffset(0)
    }

    @Override
    override fun onResume() {
        super.onResume()

        reloadData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // guard vs view not created
        if (!isVisibleToUser || view == null) {
            return
        }

        reloadData()
    }

    private fun syncResponsesWithOffset(offset: Int) {

        // sync responses
        NetworkController.sharedController().requestUserResponses(user, offset, { responses ->

            // keep paging while responses come back
            if (responses.size > 0) {

                // Each non-empty page moves the offset past what was received, e.g. pages of 20,
                // 20 and 5 give offsets 20, 40 and 45; an empty page ends the recursion.
                val newOffset = offset + responses.size

                syncResponsesWithOffset(newOffset)
            }
        })
    }

    override fun onResponseClick(response: Response) {

        // show question task Activity
        val intent = Intent(activity, QuestionTaskActivity::class.java)
        // The task screen is keyed by the response's question identifier, not by the response
        // itself.
        intent.putExtra(QuestionTaskActivity.EXTRA_QUESTION_IDENTIFIER, response.questionIdentifier)
        activity?.startActivity(intent)
    }

    override fun onResponseLongClick(response: Response) {

        // guard vs is not expired or not uploaded
        if (response.status != Response.STATUS_EXPIRED && response.status != Response.STATUS_NOT_UPLOADED) {
            // Only expired or not-uploaded responses may be deleted; a long press on any other
            // status does nothing.
            return
        }

        // create delete dialog
        val builder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogVelvavik)
        builder.setMessage("Do you want to delete this response?")
        builder.setPositiveButton("Delete", { _, _ ->

            // delete response
            val database = DatabaseController.sharedController()
            // The list is rebuilt from the database right after, so the deleted row disappears.
            database.deleteResponse(response)

            // refresh data
            showReloadedResponses()
        })
        builder.setNegativeButton("Cancel", null)

        // show dialog
        builder.show()
    }

    /**
     * Synchronized so the check and set of reloadDataRunning cannot interleave. The flag stays set
     * until the responses request calls back, so only one reload runs at a time.
     */
    @Synchronized
    internal fun reloadData() {

        // guard vs reload data already running
        if (reloadDataRunning || !this::user.isInitialized) {
            return
        }

        // set reload data running
        reloadDataRunning = true

        // load cached user responses
        showReloadedResponses()

        // request user responses
        NetworkController.sharedController().requestUserResponses(user, 0, { _ ->
            // clear reload data running
            reloadDataRunning = false

            activity?.runOnUiThread {

                // guard vs fragment has been destroyed
                if (!isAdded) {
                    return@runOnUiThread
                }

                view?.findViewById<SwipeRefreshLayout>(R.id.responses_swipe_refresh_layout)?.isRefreshing = false

                // update table view with new data
                showReloadedResponses()
            }
        })

        // add listener for user questions
        NetworkController.sharedController().requestUserQuestions(user, { _ ->

            // guard vs fragment not added
            if (!isAdded) {
                return@requestUserQuestions
            }

            activity?.runOnUiThread {
                showReloadedResponses()
            }
        })
    }

    @Synchronized
    internal fun showReloadedResponses() {
        // Returns when there is no activity or view, e.g. a callback arriving after the fragment
        // was detached.
        activity ?: return
        val rootView = view ?: return

        //Must get scroll position
        val layoutManager = (rootView.findViewById<RecyclerView>(R.id.responses_recycler_view).layoutManager as GridLayoutManager)
        // A new adapter is set below, which resets scrolling, so the first visible row is recorded
        // here and restored afterwards.
        val currentRecyclerViewScrollPosition = layoutManager.findFirstVisibleItemPosition()

        val database = DatabaseController.sharedController()

        //Make the adapter
        val responses = database.getResponsesForUser(user)
        val responseAdapter = ResponsesAdapter(responses, this)

        rootView.findViewById<RecyclerView>(R.id.responses_recycler_view)?.adapter = responseAdapter
        layoutManager.scrollToPositionWithOffset(currentRecyclerViewScrollPosition, 0)

        // if there are no responses
        if (responses.count() == 0) {

            // show empty view
            rootView.findViewById<RelativeLayout>(R.id.responses_empty_view)?.visibility = View.VISIBLE
            rootView.findViewById<RecyclerView>(R.id.responses_recycler_view)?.visibility = View.GONE

        } else {

            // hide empty view
            rootView.findViewById<RelativeLayout>(R.id.responses_empty_view)?.visibility = View.GONE
            rootView.findViewById<RecyclerView>(R.id.responses_recycler_view)?.visibility = View.VISIBLE

        }

        // hide any refresh indicators
        rootView.findViewById<SwipeRefreshLayout>(R.id.responses_swipe_refresh_layout)?.isRefreshing = false


    }
}

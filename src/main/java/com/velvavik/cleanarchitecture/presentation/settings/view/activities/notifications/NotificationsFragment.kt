/*
 * Shows the user's notifications in a pull-to-refresh list backed by a NotificationsViewModel
 * shared with the host activity. The fragment asks the view model for notifications whenever its
 * view is created or the user pulls down, and it redraws from the states the view model emits
 * through mState. Tapping a row marks it seen, sends the change back to the view model and asks
 * the host activity to open a question or a survey; the host must implement
 * NotificationsFragmentListener. Observation starts in onCreate but runs only while the fragment
 * is STARTED, and by then onCreateView has set the binding.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R
import com.velvavik.cleanarchitecture.domain.entities.NotificationDomain
import com.velvavik.cleanarchitecture.presentation.common.extensions.showToast
import com.velvavik.cleanarchitecture.presentation.dashboard.questions.QuestionsItemDecoration
import com.velvavik.databinding.FragmentNotificationsBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NotificationsFragment : Fragment(), NotificationsAdapterListener {

    /**
     * Scoped to the activity, so the same instance and its state outlive this fragment's view
     * being recreated.
     */
    private val viewModel: NotificationsViewModel by activityViewModels()
    /**
     * Set in onAttach, which runs before onCreate, so it is ready before any row can be clicked.
     */
    private lateinit var notificationsFragmentListener: NotificationsFragmentListener
    private lateinit var binding: FragmentNotificationsBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        setupRecyclerView()

        // Runs on every view creation, including a return from the back stack, so the list is
        // reloaded each time.
        viewModel.requestNotifications()
        return binding.root
    }


    private fun setupRecyclerView() {
        binding.notificationsRecyclerView.setHasFixedSize(true)
        binding.notificationsRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.notificationsRecyclerView.itemAnimator = DefaultItemAnimator()

        binding.notificationsRecyclerView.addItemDecoration(
            QuestionsItemDecoration(requireActivity().baseContext)
        )

        binding.notificationsSwipeRefreshLayout.setColorSchemeColors(
            resources.getColor(R.color.vpm_primary)
        )

        // Reloads through the same request; handleStateChange stops the spinner on the next state
        // that is not IsLoading(true).
        binding.notificationsSwipeRefreshLayout.setOnRefreshListener {
            viewModel.requestNotifications()
        }

        // Pull-to-refresh is only allowed while the list is scrolled to the top
        binding.notificationsRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This is the top edge of the first attached row, in pixels. It is 0 for an empty
                // list or for a list resting at the top, and negative (such as -40) once that row
                // is partly scrolled off, which disables refresh.
                val topRowVerticalPosition =
                    if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(
                        0
                    ).top
                binding.notificationsSwipeRefreshLayout.isEnabled = topRowVerticalPosition >= 0
            }
        })
    }

    private fun observe() {
        // Collection pauses below STARTED and resumes on restart, so the handlers do not run
        // before onCreateView has set the binding.
        viewModel.mState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { handleStateChange(it) }
            .launchIn(lifecycleScope)
    }

    private fun handleStateChange(state: NotificationsActivityState?) {
        // Any state but IsLoading(true) ends a pull-to-refresh. Null and any other state leave
        // the rest of the screen unchanged.
        if (state !is NotificationsActivityState.IsLoading || !state.isLoading) {
            binding.notificationsSwipeRefreshLayout.isRefreshing = false
        }
        when (state) {
            is NotificationsActivityState.ReceivedNotifications -> {
                handleReceivedNotifications(state.notifications)
            }
            is NotificationsActivityState.UpdatedNotification -> {
                handleUpdatedNotification(state.success)
            }
            is NotificationsActivityState.IsLoading -> {
                handleLoading(state.isLoading)
            }
            is NotificationsActivityState.ReceiveError -> {
                handleReceivedError(state.error)
            }
            is NotificationsActivityState.ShowToast -> context?.showToast(state.message)
            else -> {}
        }
    }

    private fun handleReceivedError(error: Exception) {
        context?.showToast(error.message.toString())
    }

    private fun handleLoading(loading: Boolean) {
    }

    private fun handleReceivedNotifications(notifications: List<NotificationDomain>) {
        updateView(notifications)

        // An empty list swaps the recycler for the empty view, and a list with rows swaps them
        // back.
        if (notifications.isEmpty()) {
            binding.notificationsEmptyView.visibility = View.VISIBLE
            binding.notificationsRecyclerView.visibility = View.GONE
        } else {
            binding.notificationsEmptyView.visibility = View.GONE
            binding.notificationsRecyclerView.visibility = View.VISIBLE
        }
    }

    private fun handleUpdatedNotification(success: Boolean) {
    }

    private fun updateView(notifications: List<NotificationDomain>) {
        // Each received list gets a fresh adapter instead of updating the old one, so click
        // positions refer to the latest list.
        val adapter = NotificationsAdapter(notifications, this)
        binding.notificationsRecyclerView.adapter = adapter
    }

    override fun onNotificationClick(item: NotificationDomain, position: Int) {
        // Opening a notification marks it seen; a seen one stays seen.
        item.seen = true
        viewModel.updateNotification(item)
        // Redraws only the tapped row, so its seen state shows without rebuilding the list.
        binding.notificationsRecyclerView.adapter!!.notifyItemChanged(position)

        // Types other than these three only mark it seen and do not navigate.
        when (item.type) {
            "local" -> {
                notificationsFragmentListener.openQuestion(item.questionId)
            }
            "new_survey" -> {
                notificationsFragmentListener.openSurvey()
            }
            "new_question" -> {
                notificationsFragmentListener.openQuestion(item.questionId)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NotificationsFragmentListener) {
            notificationsFragmentListener = context
        } else {
            // A host that does not implement the listener fails at attach time rather than on the
            // first click.
            throw ClassCastException("$context must implement NotificationsFragmentListener.")
        }
    }


    companion object {
        /**
         * Takes no arguments, because all content comes from the shared view model.
         */
        fun newInstance(): NotificationsFragment {
            return NotificationsFragment()
        }
    }

}

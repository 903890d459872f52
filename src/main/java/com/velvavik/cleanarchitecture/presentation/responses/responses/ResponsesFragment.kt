/*
 * Shows the signed-in user's responses in a pull-to-refresh list, driven by a state stream from a
 * view model shared with the host activity. The fragment collects that stream from onCreate, but
 * handles states only while it is at least STARTED, when the view binding already exists. onResume
 * and every finished refresh or deletion ask the view model for responses again. Each
 * ReceivedResponses state rebuilds the adapter and switches between the list and the empty view.
 * Pull-to-refresh fetches from the network first and then re-requests from the view model.
 */
package com.velvavik.cleanarchitecture.presentation.responses.responses

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.velvavik.R
import com.velvavik.base.BaseFragment
import com.velvavik.cleanarchitecture.domain.entities.ResponseDomain
import com.velvavik.cleanarchitecture.presentation.common.extensions.showToast
import com.velvavik.cleanarchitecture.presentation.responses.response.ResponseActivity
import com.velvavik.cleanarchitecture.presentation.responses.viewmodel.ResponsesActivityState
import com.velvavik.cleanarchitecture.presentation.responses.viewmodel.ResponsesViewModel
import com.velvavik.databinding.FragmentResponsesBinding
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Response
import com.velvavik.model.network.NetworkController
import com.velvavik.model.session.SessionController
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ResponsesFragment : BaseFragment(), ResponsesAdapter.ResponsesAdapterListener {

    private lateinit var binding: FragmentResponsesBinding
    /**
     * Scoped to the activity, so the same instance and its state stream outlive this fragment's
     * view and are shared with the activity.
     */
    private val viewModel: ResponsesViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // flowWithLifecycle stops collecting below STARTED. Because onCreateView runs before
        // onStart, every handled state finds the binding initialised.
        observe()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentResponsesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.responsesRecyclerView.setHasFixedSize(true)
        // A span count of 1 makes the grid a single-column list.
        binding.responsesRecyclerView.layoutManager = GridLayoutManager(activity, 1)
        binding.responsesRecyclerView.itemAnimator = DefaultItemAnimator()
        binding.responsesRecyclerView.addItemDecoration(ResponsesItemDecoration(requireActivity().baseContext))

        binding.responsesSwipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.vpm_primary, null))
        binding.responsesSwipeRefreshLayout.setOnRefreshListener { reloadData() }
    }

    override fun onResume() {
        super.onResume()
        viewModel.requestResponses()
    }

    override fun onResponseClick(response: ResponseDomain) {
        val intent = Intent(requireContext(), ResponseActivity::class.java)
        // The extra carries the question identifier, not the response id.
        intent.putExtra("com.velvavik.extra.question.identifier", response.questionIdentifier)
        startActivity(intent)
    }

    override fun onResponseLongClick(response: ResponseDomain) {
        // Only expired or not-uploaded responses offer deletion. Long presses on responses with
        // any other status do nothing.
        if (response.status == Response.STATUS_EXPIRED || response.status == Response.STATUS_NOT_UPLOADED) {
            val builder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogVelvavik)
            builder.setMessage("Do you want to delete this response?")
            builder.setPositiveButton("Delete") { _, _ ->
                val user =
                    SessionController.sharedController().user ?: return@setPositiveButton
                // The stored record is fetched again by user and id because deleteResponse takes
                // the database entity, not the domain object.
                val coreResponse =
                    DatabaseController.sharedController().getResponse(user, response.id)
                if (coreResponse != null) {
                    DatabaseController.sharedController().deleteResponse(coreResponse)
                }
                // Re-requesting pushes a new ReceivedResponses state, so the deleted row
                // disappears.
                viewModel.requestResponses()
            }
            builder.setNegativeButton("Cancel", null)
            builder.show()
        }
    }

    private fun observe() {
        viewModel.mState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                handleStateChange(it)
            }
            .launchIn(lifecycleScope)
    }

    private fun handleStateChange(state: ResponsesActivityState?) {
        when (state) {
            is ResponsesActivityState.ShowToast -> context?.showToast(state.message)
            is ResponsesActivityState.Init -> {}
            is ResponsesActivityState.IsLoading -> handleLoading(state.isLoading)
            is ResponsesActivityState.ReceiveError -> handleReceivedError(state.error)
            is ResponsesActivityState.ReceivedResponses -> handleResponses(state.responses)
            null -> null
        }
    }

    private fun handleResponses(responses: List<ResponseDomain>) {
        ((binding.responsesRecyclerView.layoutManager) as GridLayoutManager)?.let {
            // The adapter is replaced rather than updated, so the first visible position is saved
            // and restored afterwards. For example, if row 7 was at the top, the new list scrolls
            // back to row 7 at offset 0.
            val firstId: Int = it.findFirstVisibleItemPosition()

            val adapter = ResponsesAdapter(responses, this)
            binding.responsesRecyclerView.adapter = adapter

            it.scrollToPositionWithOffset(firstId, 0)
        }

        if (responses.isEmpty()) {
            binding.responsesEmptyView.visibility = View.VISIBLE
            binding.responsesRecyclerView.visibility = View.GONE
        } else {
            binding.responsesEmptyView.visibility = View.GONE
            binding.responsesRecyclerView.visibility = View.VISIBLE
        }

        // A delivered list always stops the refresh spinner, whatever the last loading state was.
        binding.responsesSwipeRefreshLayout.isRefreshing = false
    }

    private fun handleReceivedError(error: Exception) {

    }

    private fun handleLoading(isLoading: Boolean) {
        // The refresh spinner doubles as the loading indicator for view model requests.
        binding.responsesSwipeRefreshLayout.isRefreshing = isLoading
    }

    /**
     * Prevents overlapping refreshes. It is set before the network request and cleared only in the
     * responses callback.
     */
    private var reloadDataRunning = false
    /**
     * Synchronisation makes the check-and-set of reloadDataRunning a single step for concurrent
     * callers.
     */
    @Synchronized
    internal fun reloadData() {
        if (reloadDataRunning) {
            return
        }

        val user = SessionController.sharedController().user
        if (user == null) {
            // Without a session user, the refresh ends by logging out and leaves the flag unset.
            logoutUser()
            return
        }

        reloadDataRunning = true

        NetworkController.sharedController().requestUserResponses(user, 0) {
            reloadDataRunning = false
            // The UI work is posted to the main thread. isAdded skips it if the fragment was
            // detached while the request ran.
            activity?.runOnUiThread {
                if (isAdded) {
                    binding.responsesSwipeRefreshLayout.isRefreshing = false
                    viewModel.requestResponses()
                }
            }
        }

        NetworkController.sharedController().requestUserQuestions(user) {
            if (!isAdded) {
                return@requestUserQuestions
            }
        }
    }
}

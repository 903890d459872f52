/*
 * Runs the community questions screen: it loads the signed-in user's questions through the view
 * model and watches the result to show or hide a progress bar, show error text and attach a new
 * adapter. Taps on rows open other activities. Stored opt-in flags are checked before loading and
 * before opening a question; when a flag is unset, an opt-in activity starts through a result
 * contract. If that activity returns a question, the fragment asks to join a group, refreshes the
 * user's questions and then repeats the tap. Pull-to-refresh reloads the list and is turned on
 * only when the list is at its top.
 */
package com.velvavik.main.community

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R
import com.velvavik.base.BaseFragment
import com.velvavik.cleanarchitecture.presentation.dashboard.question.QuestionTaskActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.questions.QuestionsItemDecoration
import com.velvavik.databinding.FragmentCommunityBinding
import com.velvavik.main.community.callback.CommunityOptInResultContract
import com.velvavik.main.community.listener.CommunityAdapterListener
import com.velvavik.main.community.model.CommunityHelper
import com.velvavik.main.community.responses.CommunityResponsesActivity
import com.velvavik.main.community.video.VideoScrollingActivity
import com.velvavik.main.community.viewModel.CommunityViewModel
import com.velvavik.model.domain.entities.CommunityQuestionResponse
import com.velvavik.model.network.NetworkController
import com.velvavik.model.session.SessionController
import com.velvavik.model.utils.Data
import com.velvavik.model.utils.Status

import org.koin.androidx.viewmodel.ext.android.viewModel

class CommunityFragment : BaseFragment(), CommunityAdapterListener {

    private val viewModel by viewModel<CommunityViewModel>()

    /**
     * Holds the last successful list; the adapter reads its rows from the view model, not from
     * this field.
     */
    private var communityQuestions: List<CommunityQuestionResponse> = listOf()

    private lateinit var binding: FragmentCommunityBinding

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created, before it starts, as the Activity Result API requires. A null result, such as one
     * from the area opt-in that passes no question, does nothing.
     */
    private val getResultForOptIn: ActivityResultLauncher<CommunityQuestionResponse?> =
        registerForActivityResult(CommunityOptInResultContract()) { question ->
            question?.let { communityQuestion ->
                SessionController.sharedController().user?.let { user ->
                    user.let {
                        NetworkController.sharedController().requestUserJoinGroup(
                            user, "637655"
                        ) {
                            // The tap is repeated only after both requests finish; it opens the
                            // question task if the question opt-in flag is now set, and otherwise
                            // starts opt-in again.
                            NetworkController.sharedController().requestUserQuestions(user) {
                                onCommunityQuestionClick(communityQuestion)
                            }
                        }
                    }
                }
            }
        }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentCommunityBinding.inflate(inflater, container, false)

        binding.communityRecyclerView.setHasFixedSize(true)
        binding.communityRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.communityRecyclerView.itemAnimator = DefaultItemAnimator()
        binding.communityRecyclerView.addItemDecoration(QuestionsItemDecoration(requireActivity().baseContext))
        binding.questionsSwipeRefreshLayout.setColorSchemeColors(
            resources.getColor(R.color.vpm_primary)
        )
        binding.questionsSwipeRefreshLayout.setOnRefreshListener {
            reloadData()
        }
        // Tying the observer to viewLifecycleOwner stops updates once this view is destroyed, so
        // they never reach an old binding.
        viewModel.communityQuestions.observe(viewLifecycleOwner) { updateQuestionUI(it) }
        // Pull-to-refresh works only when scrolled to the top: the first visible row's top edge is
        // at or below the list's top and the list cannot scroll up. An empty list counts as at the top.
        binding.communityRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val topRowVerticalPosition =
                    if (recyclerView.childCount == 0) 0
                    else recyclerView.getChildAt(0).top
                binding.questionsSwipeRefreshLayout.isEnabled =
                    topRowVerticalPosition >= 0 && !recyclerView.canScrollVertically(-1)
            }
        })

        return binding.root
    }

    /**
     * Every return to the screen reloads the list unless the area opt-in flag is unset; in that
     * case the opt-in screen opens and loading waits for a later resume.
     */
    override fun onResume() {
        super.onResume()
        if (openAreaOptIn()) return
        reloadData()
    }

    private fun reloadData() {
        // With no signed-in user, no request is made and both the list and the refresh spinner
        // stay as they are.
        val user = SessionController.sharedController().user ?: return
        val userId = user.identifier
        viewModel.getCommunityQuestions(userId)
    }

    private fun updateQuestionUI(questionData: Data<List<CommunityQuestionResponse>>) {
        // Statuses other than loading, success and error are ignored.
        when (questionData.responseType) {
            Status.LOADING -> {
                showProgress()
            }

            Status.SUCCESSFUL -> {
                hideProgress()
                questionData.data?.let {
                    communityQuestions = it
                    setupCommunitySpaceUI()
                }
            }

            Status.ERROR -> {
                hideProgress()
                questionData.error?.message?.let {
                    showMessage(it)
                }
                // On error with data present, the adapter is rebuilt, but communityQuestions keeps
                // its earlier value; the rows still show the view model's data.
                questionData.data?.let {
                    setupCommunitySpaceUI()
                }
            }

            else -> {}
        }
    }

    /**
     * The spinner stops even when there is no user; each update attaches a new adapter rather than
     * telling the old one about changes.
     */
    private fun setupCommunitySpaceUI() {
        binding.questionsSwipeRefreshLayout.isRefreshing = false
        val user = SessionController.sharedController().user ?: return
        val adapter = CommunityAdapter(viewModel, user, this)
        binding.communityRecyclerView.adapter = adapter
    }

    private fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.progress.visibility = View.GONE
    }

    private fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun onCommunityQuestionClick(question: CommunityQuestionResponse) {
        // A false question opt-in flag opens the opt-in screen first, and any other value opens
        // QuestionTaskActivity with the question id passed as a Long.
        when (CommunityHelper.getQuestionOptIn(requireContext())) {
            false -> openQuestionOptIn(question)
            else -> {
                val intent = Intent(activity, QuestionTaskActivity::class.java)
                intent.putExtra("com.velvavik.extra.question.identifier", question.id.toLong())
                requireActivity().startActivity(intent)
            }
        }
    }

    override fun onCommunityResponseClick(response: CommunityQuestionResponse) {
        val intent = Intent(requireActivity() as Context, VideoScrollingActivity::class.java)
        // The video screen and the more-responses screen receive the question id under the same
        // extra key.
        intent.putExtra("com.velvavik.community.question.identifier", response.id)
        requireActivity().startActivity(intent)
    }

    override fun onShowMoreResponsesClick(response: CommunityQuestionResponse) {
        val intent = Intent(requireActivity() as Context, CommunityResponsesActivity::class.java)
        intent.putExtra("com.velvavik.community.question.identifier", response.id)
        requireActivity().startActivity(intent)

    }

    /**
     * Returns true only when it started the opt-in screen, so onResume skips loading.
     */
    private fun openAreaOptIn() = if (!CommunityHelper.getAreaOptIn(requireContext())) {
        openOptIn()
        true
    } else false

    private fun openQuestionOptIn(question: CommunityQuestionResponse) {
        if (!CommunityHelper.getQuestionOptIn(requireContext())) {
            openOptIn(question)
        }
    }

    /**
     * The question defaults to null for the area opt-in, so the result callback then does nothing.
     */
    private fun openOptIn(question: CommunityQuestionResponse? = null) =
        getResultForOptIn.launch(question)

}

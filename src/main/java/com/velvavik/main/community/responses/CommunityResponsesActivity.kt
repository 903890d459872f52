/*
 * Shows one community question with its responses in a two-column grid, using swipe-to-refresh.
 * onCreate reads the question id, starts observing the view model's response LiveData and then
 * requests the data. Each successful result hides the progress view and attaches a fresh adapter.
 * That adapter reads the same view model directly. Row clicks come back through the adapter
 * listener and open the question task screen or the video screen, passing the question id and, for
 * a response, the response id.
 */
package com.velvavik.main.community.responses

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R
import com.velvavik.base.BaseActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.question.QuestionTaskActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.questions.QuestionsItemDecoration
import com.velvavik.databinding.ActivityCommunityResponsesBinding
import com.velvavik.main.community.listener.CommunityResponsesAdapterListener
import com.velvavik.main.community.video.VideoScrollingActivity
import com.velvavik.main.community.viewModel.CommunityResponseViewModel
import com.velvavik.model.domain.entities.CommunityResponse
import com.velvavik.model.session.SessionController
import com.velvavik.model.utils.Data
import com.velvavik.model.utils.Status

import org.koin.androidx.viewmodel.ext.android.viewModel

class CommunityResponsesActivity : BaseActivity(), CommunityResponsesAdapterListener {

    private var questionId: Int = 0

    private lateinit var binding: ActivityCommunityResponsesBinding

    private val viewModel: CommunityResponseViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommunityResponsesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        createSettingsToolbarWithHomeEnabled()
        window.statusBarColor = ContextCompat.getColor(this, R.color.influence_accent)
        supportActionBar?.title = "Community Area"

        toolbar?.setNavigationOnClickListener { finish() }

        val bundle = intent.extras
        // Extras must be present or the `!!` throws; if the key is absent, getInt returns 0.
        questionId = bundle!!.getInt(COMMUNITY_QUESTION_IDENTIFIER)

        // Without a logged-in user, onCreate returns here. The observer, grid, refresh and scroll
        // listeners are then never set up, and the list stays empty.
        val user = SessionController.sharedController().user ?: return

        // The observer is registered before the request, so the result of the first fetch is
        // delivered to handleCommunityResponses.
        viewModel.communityResponses.observe(this) { handleCommunityResponses(it) }
        viewModel.getCommunityResponses(user.identifier, questionId)

        binding.communityResponsesRecyclerView.setHasFixedSize(true)

        val layoutManager = GridLayoutManager(this, 2)

        // The question and the section header span the full width
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Position 0 is the question and position 1 is the header, and each takes both of the
            // 2 columns. Responses take 1 column each, so with 3 responses, positions 2 and 3
            // share a row and position 4 sits alone.
            override fun getSpanSize(position: Int): Int {
                return when (position) {
                    0, 1 -> 2
                    else -> 1
                }
            }
        }

        binding.communityResponsesRecyclerView.layoutManager = layoutManager

        binding.communityResponsesRecyclerView.itemAnimator = DefaultItemAnimator()

        binding.communityResponsesRecyclerView.addItemDecoration(QuestionsItemDecoration(baseContext))

        binding.questionsSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.influence_accent))

        // The spinner is cleared at once, not when the data arrives. The new result comes later
        // through the LiveData observer.
        binding.questionsSwipeRefreshLayout.setOnRefreshListener {
            reloadData()
            binding.questionsSwipeRefreshLayout.isRefreshing = false
        }

        binding.communityResponsesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Refresh is allowed only while the first attached child's top is at or below the
                // list's top edge, or when no children exist. This keeps a downward swipe mid-list
                // from triggering refresh.
                val topRowVerticalPosition = if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                binding.questionsSwipeRefreshLayout.isEnabled = topRowVerticalPosition >= 0
            }
        })
    }

    private fun reloadData() {
        val user = SessionController.sharedController().user

        user?.let{
            viewModel.getCommunityResponses(user.identifier, questionId)
        }
    }

    /**
     * Only SUCCESSFUL does anything: it hides progress and replaces the adapter. Every other
     * status leaves the screen unchanged.
     */
    private fun handleCommunityResponses(questionData: Data<List<CommunityResponse>>) {
        val responseType = questionData.responseType
        when (responseType) {
            Status.SUCCESSFUL -> {
                hideProgress()
                setupAdapter()
            }
            else -> {}
        }
    }

    private fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.progress.visibility = View.GONE
    }

    /**
     * A new adapter is built on each success. It reads responses from the view model at bind time,
     * so no data is passed in here.
     */
    private fun setupAdapter() {
        SessionController.sharedController().user?.let {
            val adapter = CommunityResponsesAdapter(viewModel, it, questionId, this)
            binding.communityResponsesRecyclerView.adapter = adapter
        }
    }

    override fun onCommunityQuestionClick() {
        val intent = Intent(this, QuestionTaskActivity::class.java)
        intent.putExtra("com.velvavik.community.question.identifier", questionId)
        startActivity(intent)
    }

    /**
     * The extra key strings are the same literal as COMMUNITY_QUESTION_IDENTIFIER, and the
     * response id is sent alongside the question id.
     */
    override fun onCommunityResponseClick(response: CommunityResponse) {
        val intent = Intent(this, VideoScrollingActivity::class.java)
        intent.putExtra("com.velvavik.community.question.identifier", questionId)
        intent.putExtra("com.velvavik.community.response.identifier", response.id)
        startActivity(intent)
    }

    companion object {
        const val COMMUNITY_QUESTION_IDENTIFIER = "com.velvavik.community.question.identifier"
    }
}

/*
 * Runs a profiling survey screen. On create it asks the view model for questions, then reacts to
 * each state the view model emits. The first question goes into a ProfilingAdapter, which reports
 * primary button taps back through ProfilingAdapterListener. A tap marks the adapter as loading
 * and submits the answer, and a submit success clears that mark. The completed state swaps the
 * list for SurveyCompleteFragment, while the other states show a loading dialog, a toast or an
 * alert.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.profiling

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.velvavik.R
import com.velvavik.cleanarchitecture.domain.entities.ProfilingQuestionDomain
import com.velvavik.cleanarchitecture.presentation.common.extensions.showGenericAlertDialog
import com.velvavik.cleanarchitecture.presentation.common.extensions.showToast
import com.velvavik.cleanarchitecture.presentation.common.extensions.withoutReplays
import com.velvavik.cleanarchitecture.presentation.dashboard.profiling.fragment.SurveyCompleteFragment
import com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel.ProfilingActivityState
import com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel.ProfilingViewModel
import com.velvavik.databinding.ActivityProfilingBinding

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class ProfilingActivity : Hilt_ProfilingActivity(), ProfilingAdapterListener {
  private lateinit var binding: ActivityProfilingBinding
  /**
   * The viewModels delegate scopes the view model to this activity, so it and its state outlive a
   * configuration change.
   */
  private val viewModel by viewModels<ProfilingViewModel>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityProfilingBinding.inflate(layoutInflater)
    setContentView(binding.root)

    createToolbarWithHomeEnabled()

    window.statusBarColor = ContextCompat.getColor(this, R.color.influence_accent)

    supportActionBar?.title = "Survey"

    observe()
    setupRecyclerView()

    // The questions come back as a state handled in handleStateChange, not as a return value.
    viewModel.requestQuestions()
  }

  private fun observe() {
    // Collection runs only while the activity is at least STARTED and resumes on return;
    // withoutReplays drops a state object identical to the previous one, so a toast or dialog is
    // not shown again.
    viewModel.mState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).withoutReplays().onEach {
      handleStateChange(it)
    }.launchIn(lifecycleScope)
  }

  private fun handleStateChange(state: ProfilingActivityState) {
    when (state) {
      is ProfilingActivityState.Init -> {}

      is ProfilingActivityState.ReceivedQuestions -> {
        handleReceivedQuestions(state.questions)
      }

      is ProfilingActivityState.SubmitAnswerSuccess -> {
        handleSubmitAnswerSuccess(state.success)
      }

      is ProfilingActivityState.AnsweredAllQuestions -> {
        handleAllQuestionsAnswered(state.complete)
      }

      is ProfilingActivityState.ShowToast -> {
        showToast(state.message)
      }

      is ProfilingActivityState.IsLoading -> {
        handleLoading(state.isLoading)
      }

      is ProfilingActivityState.ReceiveError -> {
        handleReceivedError(state.error)
      }
    }
  }

  private fun handleReceivedQuestions(questions: List<ProfilingQuestionDomain>) {
    // Only the first question is handed to the adapter, so the list must hold at least one item.
    val adapter = ProfilingAdapter(viewModel.questionTitle, questions[0], this)
    binding.profilingRecyclerView.adapter = adapter
  }

  /**
   * On Answer Submit Success clear the adapter's loading state.
   */
  private fun handleSubmitAnswerSuccess(success: Boolean) {
    // The adapter must already have been set by handleReceivedQuestions for this cast to hold.
    val adapter = binding.profilingRecyclerView.adapter as ProfilingAdapter
    // This clears the flag that onProfilingPrimaryCtaClick set to true; the adapter takes null
    // here, not false.
    adapter.isLoading = null
  }

  /**
   * The user has answered all the questions: hide the list and show the survey complete screen
   */
  private fun handleAllQuestionsAnswered(complete: Boolean) {
    // A false flag leaves the screen unchanged.
    if (complete) {
      //Hide toolbar
      supportActionBar?.hide()
      binding.profilingRecyclerView.visibility = View.GONE

      //Start Survey Complete Fragment
      binding.thanksFragment.visibility = View.VISIBLE
      // The replace puts a new SurveyCompleteFragment into the thanks_fragment container, which
      // was made visible just before.
      supportFragmentManager.commit {
        setReorderingAllowed(true)
        replace<SurveyCompleteFragment>(R.id.thanks_fragment)
      }
    }
  }

  private fun handleLoading(isLoading: Boolean) {
    if (isLoading) {
      showLoadingDialog()
    } else {
      hideLoadingDialog()
    }
  }

  /**
   * Handle Error received in the profiling activity view model
   * display to user with a modal
   */
  private fun handleReceivedError(error: Exception) {
    // An exception with no message yields an alert with empty text.
    showGenericAlertDialog(error.message ?: "")
  }

  /**
   * Configure recycler view for profiling
   */
  private fun setupRecyclerView() {
    binding.profilingRecyclerView.setHasFixedSize(true)
    // With a span count of one, the grid is a single column of full-width rows.
    binding.profilingRecyclerView.layoutManager = GridLayoutManager(this, 1)
    binding.profilingRecyclerView.itemAnimator = DefaultItemAnimator()
    binding.profilingRecyclerView.addItemDecoration(ProfilingItemDecoration(this))
  }

  //Adapter listener

  override fun onProfilingPrimaryCtaClick(profilingQuestion: ProfilingQuestionDomain) {
    //start loading
    val adapter = binding.profilingRecyclerView.adapter as ProfilingAdapter
    // The loading mark is set before the request and stays on until a SubmitAnswerSuccess state
    // clears it.
    adapter.isLoading = true

    // The question's id and its answers list are sent as the adapter passed them in.
    viewModel.submitAnswer(profilingQuestion.id, profilingQuestion.answers)
  }
}

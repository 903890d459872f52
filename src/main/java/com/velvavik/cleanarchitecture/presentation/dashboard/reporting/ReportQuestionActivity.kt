/*
 * Lists report reasons for one question and submits the chosen one. onCreate puts the question id
 * from the intent into the view model, starts observing its state flow and sets up the list. Each
 * emitted state goes through handleStateChange: flags rebuild the adapter, loading shows or hides
 * a progress dialog, and errors and messages appear as toasts. A successful report shows a dialog
 * that closes the screen. Tapping a flag asks for confirmation before the view model submits that
 * flag's reasonCode.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.reporting

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.velvavik.R
import com.velvavik.cleanarchitecture.presentation.common.extensions.showToast
import com.velvavik.cleanarchitecture.presentation.common.extensions.withoutReplays
import com.velvavik.cleanarchitecture.presentation.dashboard.reporting.adapter.ReportQuestionAdapter
import com.velvavik.cleanarchitecture.presentation.settings.view.adapter.SettingsItemDecoration
import com.velvavik.databinding.ActivityReportQuestionBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class ReportQuestionActivity : Hilt_ReportQuestionActivity(),
    ReportQuestionAdapter.ReportQuestionAdapterListener {

    private lateinit var binding: ActivityReportQuestionBinding

    val viewModel by viewModels<ReportQuestionViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportQuestionBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        setupInfluenceActionBarWithHome("Report Question")

        window.statusBarColor = ContextCompat.getColor(this, R.color.influence_accent)

        val b = intent.extras
        // The extras bundle must be present or this throws; if the key is absent, getLong returns
        // 0.
        val questionId = b!!.getLong("com.velvavik.extra.question.identifier")
        viewModel.questionId = questionId

        observe()

        binding.reportQuestionRecyclerView.setHasFixedSize(true)
        binding.reportQuestionRecyclerView.layoutManager = GridLayoutManager(this, 1)
        binding.reportQuestionRecyclerView.itemAnimator = DefaultItemAnimator()
        binding.reportQuestionRecyclerView.addItemDecoration(
            SettingsItemDecoration(
                getBaseContext()
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the flag list is fetched again each time
        // the activity comes back to the foreground.
        viewModel.requestFlags()
    }

    private fun observe() {
        // Collection pauses below STARTED and resumes once started again; it runs in
        // lifecycleScope, so it stops when the activity is destroyed.
        viewModel.mState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .withoutReplays()
            .onEach { handleStateChange(it) }
            .launchIn(lifecycleScope)
    }

    private fun handleStateChange(state: ReportQuestionState) {
        when (state) {
            is ReportQuestionState.Init -> {

            }
            is ReportQuestionState.ReportQuestion -> {
                handleReportQuestion(state.success)
            }
            is ReportQuestionState.GotFlags -> {
                handleGotFlags(state.flags)
            }
            is ReportQuestionState.ShowToast -> showToast(state.message)
            is ReportQuestionState.IsLoading -> handleLoading(state.loadingState)
            is ReportQuestionState.ReceiveError -> handleReceivedError(state.error)
        }
    }

    private fun handleReportQuestion(success: Boolean) {
        // A false result does nothing here; the activity is finished only from the success
        // dialog's button.
        if (success) {
            this.showAlertDialog("Success","You successfully reported this question") { dialog, which ->
                finish()
            }
        }
    }

    private fun handleGotFlags(list: List<Flag>) {
        // A fresh adapter is built for each GotFlags state.
        val adapter = ReportQuestionAdapter(list, this)
        binding.reportQuestionRecyclerView.adapter = adapter
    }

    private fun handleLoading(loadingState: ReportQuestionLoading) {
        when(loadingState) {
            ReportQuestionLoading.SubmitReport -> this.showProgressDialog("Submitting Report", "Please wait")
            // None is the only state that hides the progress dialog.
            ReportQuestionLoading.None -> this.hideProgressDialog()
        }
    }

    private fun handleReceivedError(error: Exception) {
        // If the exception has no message, toString turns the null into the text "null".
        showToast(error.message.toString())
    }


    override fun onFlagItemClick(flag: Flag) {
        val builder: AlertDialog.Builder
        builder = AlertDialog.Builder(this)
        builder.setTitle("Alert")
        // The prompt shows the flag's reason text, but only its reasonCode is sent.
        builder.setMessage("Would you like to report this survey with the reason: " + flag.reason + "?")
        builder.setPositiveButton(
            "Yes"
        ) { dialog, which ->
            viewModel.submitQuestionReport(viewModel.questionId, flag.reasonCode)
        }
        // No only closes the dialog and submits nothing.
        builder.setNegativeButton(
            "No"
        ) { dialog, which -> }
        builder.show()
    }
}

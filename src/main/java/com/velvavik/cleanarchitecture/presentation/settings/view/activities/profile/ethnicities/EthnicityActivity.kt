package com.velvavik.cleanarchitecture.presentation.settings.view.activities.profile.ethnicities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.velvavik.R
import com.velvavik.cleanarchitecture.presentation.dashboard.profiling.ProfilingItemDecoration
import com.velvavik.databinding.ActivityEthnicityBinding
import java.io.Serializable
import java.util.ArrayList

/**
 * Lists the ethnicity options passed in the extras and returns the chosen names as the activity
 * result.
 */
class EthnicityActivity: AppCompatActivity(), EthnicityAdapterListener {

    /////// Vars /////////

    // View binding
    private lateinit var binding: ActivityEthnicityBinding

    // Data
    private var ethnicityOptions: List<EthnicityOption> = emptyList()
    /**
     * Holds names in tap order, not option order; tapping the last option replaces it with a new
     * list.
     */
    private var selectedEthnicities: ArrayList<String> = arrayListOf()

    ///////////////////

    /////// Inits ////////

    // Inflates view and configures back button
    override fun onCreate(savedInstanceState: Bundle?) {

        // Super
        super.onCreate(savedInstanceState)

        // Inflate the view
        binding = ActivityEthnicityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set status bar color
        window.statusBarColor = ContextCompat.getColor(this, R.color.influence_accent)

        // Properly configure toolbarr
        // This step is required for customizing toolbar icons and title
        setSupportActionBar(findViewById(R.id.vpm_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(ResourcesCompat.getDrawable(resources, R.drawable.ic_back_arrow_white, null))
        supportActionBar?.title = "Survey"

        // Init ethnicity data
        intent.let {
            // Throws if the activity is started without extras. A missing options array leaves the
            // list empty.
            intent.extras!!.let {
                it.getStringArray(ETHNICITY_OPTIONS)?.let {
                    // Every option starts unselected and selectable; prior selections are applied
                    // below.
                    ethnicityOptions = it.map { EthnicityOption(it, false, true) }
                }
                val selectedEthnicities = it.getStringArrayList(SELECTED_ETHNICITIES) ?: arrayListOf()
                selectedEthnicities.let {
                    this.selectedEthnicities.addAll(selectedEthnicities)
                    // A preselected name with no matching option stays in the result list but
                    // checks no row.
                    for (sel in selectedEthnicities) {
                        ethnicityOptions.find { it.ethnicity == sel }?.let {
                            it.selected = true
                        }
                    }
                }
            }
        }

        // Init recyclerview
        setupRecyclerView(ethnicityOptions)
    }

    /////////////////////////

    //////// Public methods ////////

    companion object {
        const val ETHNICITY_OPTIONS = "ETHNICITY_OPTIONS"
        const val SELECTED_ETHNICITIES = "SELECTED_ETHNICITIES"
    }

    ///////////////////////

    ///////// Overrides ///////

    // Called when back button pressed
    override fun onSupportNavigateUp(): Boolean {

        // Create the intent
        val intent = Intent()

        // Append data to intent
        intent.putExtra(SELECTED_ETHNICITIES, selectedEthnicities as Serializable)

        // Set the result (OK signals submission)
        setResult(Activity.RESULT_OK, intent)
        finish()

        // Required
        return true
    }

    //////////////////////////

    //////////// Privates ////////////

    // Call to setup recyclerview
    private fun setupRecyclerView(options: List<EthnicityOption>) {

        // Config recyclerview
        binding.ethnicityRecyclerView.setHasFixedSize(true)
        // A one-column grid lays the rows out as a plain vertical list.
        binding.ethnicityRecyclerView.layoutManager = GridLayoutManager(this, 1)
        binding.ethnicityRecyclerView.itemAnimator = DefaultItemAnimator()
        binding.ethnicityRecyclerView.addItemDecoration(ProfilingItemDecoration(this))

        // We have ethnicities mapped. Set up the adapter, now
        val title = "Which of these best describes your racial or ethnic background? (Please select all that apply)"
        // The adapter gets this same list and changes the flags on its options directly.
        val adapter = EthnicityAdapter(title, options, this)
        binding.ethnicityRecyclerView.adapter = adapter
    }

    override fun onEthnicityOptionTapped(
        option: String,
        selected: Boolean,
        index: Int
    ) {

        // Check if none was selected, reset array
        if (option == ethnicityOptions.last().ethnicity) {
            selectedEthnicities = arrayListOf()
        }

        if (selected) {
            selectedEthnicities.add(option)
        } else {
            // Removes only the first matching name.
            selectedEthnicities.remove(option)
        }
    }

    override fun onPrimaryCTATapped() {

        // Create the intent
        val intent = Intent()

        // Append data to intent
        intent.putExtra(SELECTED_ETHNICITIES, selectedEthnicities as Serializable)

        // Set the result (OK signals submission)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    ////////////////////////////////
}

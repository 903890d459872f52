/*
 * Lets the user search for a city and returns the chosen city, region and country to the launching
 * screen as an activity result. Each edit in the action-bar search view restarts a two-second
 * timer that submits the text. A submit appends the country hint from the launching intent and
 * geocodes it, with the platform Geocoder on a GeocodeTask or through NetworkController when no
 * Geocoder exists. Either way the matches become a new LocationsAdapter, the list or the empty
 * view is shown, and the spinner stops. Views are found in onResume, so search callbacks rely on
 * it having run.
 */
package com.velvavik.login

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.AsyncTask
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velvavik.R
import com.velvavik.base.BaseActivity
import com.velvavik.model.location.MyLocation
import com.velvavik.model.network.NetworkController
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

class LocationActivity : BaseActivity(),
    SearchView.OnQueryTextListener,
    SearchView.OnCloseListener,
    LocationsAdapter.LocationsAdapterListener {

    companion object {
        /**
         * Intent extra whose value is appended after the typed query; the launching intent must
         * carry extras, since onQueryTextSubmit reads them with !!.
         */
        val EXTRA_COUNTRY_HINT = "com.velvavik.location.country"
    }

    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var emptyView: View? = null
    /**
     * Stays null when the platform reports no geocoder, and onQueryTextSubmit uses that null to
     * choose the network lookup instead.
     */
    private var geocoder: Geocoder? = null
    /**
     * Pending delayed submit from onQueryTextChange; it is replaced on each edit and cancelled
     * when a GeocodeTask starts.
     */
    private var searchTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location)
        createSettingsToolbarWithHomeEnabled()
        supportActionBar?.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_settings_back_arrow))

        if (Geocoder.isPresent()) {
            geocoder = Geocoder(this)
        }
    }

    override fun onResume() {
        super.onResume()

        // Views are bound here rather than in onCreate, so any search callback needs onResume to
        // have run at least once.
        emptyView = findViewById(R.id.empty_view)
        recyclerView = findViewById(R.id.locations_recycler_view)
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        recyclerView!!.itemAnimator = DefaultItemAnimator()
        recyclerView!!.addItemDecoration(BaseItemDecoration(baseContext))

        swipeRefreshLayout = findViewById(R.id.locations_swipe_refresh_layout)
        swipeRefreshLayout!!.setColorSchemeColors(resources.getColor(R.color.vpm_primary))
        // Pull-to-refresh has no reload action here; the listener only hides the spinner again at
        // once.
        swipeRefreshLayout!!.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                swipeRefreshLayout!!.isRefreshing = false
            }
        })

        //disable pull-to-refresh once the list is scrolled
        recyclerView!!.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Any scroll event disables pull-to-refresh, and nothing in this class enables it
                // again.
                swipeRefreshLayout!!.setEnabled(false)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_location, menu)
        val searchItem = menu.findItem(R.id.search_view)
        val searchView = searchItem.getActionView() as SearchView
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        // Opens the search field expanded, so the user can type without first tapping the icon.
        searchView.setIconified(false)
        searchView.setOnQueryTextListener(this)
        searchView.setOnCloseListener(this)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The up arrow counts as cancelling the search, with no location returned.
        return if (id == android.R.id.home) {
            setResult(RESULT_CANCELED)
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Returns false when no lookup was started and true once one is dispatched; for example
     * "Bergen" with the hint "Norway" is looked up as "Bergen, Norway".
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        // The network check comes before the empty-text check, so offline users get the network
        // message even for blank input.
        if (!isNetworkAvailable) {
            showAlertDialog(getString(R.string.web_load_failed_title), getString(R.string.web_load_failed_message))
            return false
        }
        if (query.length == 0) {
            showAlertDialog("Error", "Enter your city name")
            return false
        } else {
            swipeRefreshLayout!!.isRefreshing = true

            val intent = intent
            // If extras exist but lack this key, country is null and the lookup text ends in ",
            // null".
            val country = intent.extras!!.getString(EXTRA_COUNTRY_HINT)

            if (geocoder != null) {
                GeocodeTask().execute("$query, $country")
            } else {
                // Used when no Geocoder is present; the callback handles results the same way
                // GeocodeTask.onPostExecute does.
                NetworkController.sharedController().requestAddressGeocode("$query, $country") { addresses ->
                    val adapter = LocationsAdapter(addresses, this@LocationActivity, this@LocationActivity)
                    recyclerView!!.adapter = adapter
                    if (addresses.size == 0) {
                        emptyView!!.visibility = View.VISIBLE
                        recyclerView!!.visibility = View.GONE
                    } else {
                        emptyView!!.visibility = View.GONE
                        recyclerView!!.visibility = View.VISIBLE
                    }
                    swipeRefreshLayout!!.isRefreshing = false
                }
            }
        }

        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Cancelling the previous timer makes only the latest text fire: typing "Ber" then "Berg"
        // within two seconds submits just "Berg".
        if (searchTimer != null) {
            searchTimer!!.cancel()
            searchTimer = null
        }

        // Clearing the field cancels any pending search and schedules no new one.
        if (newText.length == 0) return false

        //allow some time for people to finish typing
        searchTimer = Timer()
        // TimerTask runs on the timer's own thread, so the submit is posted back to the UI thread,
        // 2000 ms after the last edit.
        searchTimer!!.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread(Runnable { onQueryTextSubmit(newText) })
            }
        }, 2000)

        return false
    }

    /**
     * Closing the search view leaves the whole screen without a selection.
     */
    override fun onClose(): Boolean {
        //return if no selection is made
        setResult(RESULT_CANCELED)
        finish()

        return false
    }

    override fun onLocationClick(location: MyLocation) {
        dismissKeyboard()

        //finish with result
        val result = Intent()
        // The region is returned under the "state" key.
        result.putExtra("hometown_location_city", location.city)
        result.putExtra("hometown_location_state", location.region)
        result.putExtra("hometown_location_country", location.country)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    /**
     * Looks up addresses off the main thread and builds the rows on it; it is only started when
     * geocoder is non-null.
     */
    private inner class GeocodeTask : AsyncTask<String, Void, List<Address>>() {

        override fun onPreExecute() {
            // Stops a pending delayed submit, so a manual submit does not trigger a second lookup
            // of the same text.
            if (searchTimer != null) {
                searchTimer!!.cancel()
                searchTimer = null
            }
        }

        /**
         * Asks for at most 10 matches for the first argument; on IOException the empty list is
         * returned, so the empty view is shown.
         */
        override fun doInBackground(vararg strings: String): List<Address> {
            var result: List<Address> = ArrayList()

            try {
                result = geocoder!!.getFromLocationName(strings[0], 10)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return result
        }

        override fun onPostExecute(addresses: List<Address>) {

            val result = ArrayList<MyLocation>()
            for (address in addresses) {
                // Keeps only addresses with a country and either a locality or more than one
                // address line.
                if (address.countryName != null && (address.locality != null || address.maxAddressLineIndex > 0)) {
                    //address.locality can be null; fall back to the first address line
                    val city = if (address.locality != null) address.locality else if (address.maxAddressLineIndex > 0) address.getAddressLine(0) else ""
                    // Falls back to the locality, so an address with no admin area and locality
                    // "Bergen" gets "Bergen" as both city and state.
                    val state = if (address.adminArea != null) address.adminArea else address.locality ?: ""
                    val country = address.countryName

                    result.add(MyLocation(city, state, country))
                }
            }

            // A new adapter for each search replaces the previous results.
            val adapter = LocationsAdapter(result, this@LocationActivity, this@LocationActivity)
            recyclerView!!.adapter = adapter

            if (result.size == 0) {
                emptyView!!.visibility = View.VISIBLE
                recyclerView!!.visibility = View.GONE
            }
            else {
                emptyView!!.visibility = View.GONE
                recyclerView!!.visibility = View.VISIBLE
            }
            swipeRefreshLayout!!.isRefreshing = false
        }
    }
}

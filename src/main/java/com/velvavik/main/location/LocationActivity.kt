/*
 * Lets the user search for a city by name and returns the chosen place to the calling activity as
 * its result. Typing starts a two-second timer that submits the query. Submitting appends the
 * caller's country hint and geocodes the text, either with the platform Geocoder on a background
 * thread or through NetworkController when no geocoder exists. Geocoder results go through
 * runGeocodeTask into runAddressTask, which turns each usable address into a MyLocation and shows
 * the list on the UI thread. Tapping a row finishes with RESULT_OK; pressing home or closing the
 * search finishes with RESULT_CANCELED.
 */
package com.velvavik.main.location

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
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
import com.velvavik.model.database.Panel
import com.velvavik.model.location.MyLocation
import com.velvavik.model.network.NetworkController
import com.velvavik.model.session.SessionController
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import org.jetbrains.anko.runOnUiThread

/**
 * The activity is its own listener for query changes, search close and row taps, so all of these
 * callbacks land in this class.
 */
class LocationActivity : BaseActivity(), SearchView.OnQueryTextListener, SearchView.OnCloseListener, LocationsAdapter.LocationsAdapterListener {

    /**
     * These views are looked up in onResume and stay null until then; every later use dereferences
     * them with !!.
     */
    internal var recyclerView: RecyclerView? = null
    internal var emptyView: View? = null
    internal var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Holds the pending delayed submit. onQueryTextChange cancels the old timer before it
     * schedules a new one, so at most one is pending.
     */
    private var searchTimer: Timer? = null
    /**
     * Stays null when no Geocoder backend is present, and onQueryTextSubmit then uses the network
     * geocoder instead.
     */
    private var geocoder: Geocoder? = null
    /**
     * Keeps the None default when the session has no user or panel; runAddressTask only checks
     * whether it is UnitedStates.
     */
    private var panelCountry: Panel.Country = Panel.Country.None

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_location)
        createSettingsToolbarWithHomeEnabled()
        supportActionBar?.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_settings_back_arrow))

        // Store the panel's country
        SessionController.sharedController().user?.panel?.let { panel ->
            panelCountry = panel.country
        }

        if (Geocoder.isPresent()) {
            geocoder = Geocoder(this)
        }
    }

    override fun onResume() {
        super.onResume()

        emptyView = findViewById(R.id.empty_view)

        recyclerView = findViewById<View>(R.id.locations_recycler_view) as RecyclerView

        recyclerView!!.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = layoutManager

        recyclerView!!.itemAnimator = DefaultItemAnimator()

        // onResume runs again each time the activity returns to the foreground and finds the same
        // RecyclerView, so without this check decorations would stack up.
        if (recyclerView!!.itemDecorationCount == 0) {
            recyclerView!!.addItemDecoration(BaseItemDecoration(baseContext))
        }

        swipeRefreshLayout = findViewById<View>(R.id.locations_swipe_refresh_layout) as SwipeRefreshLayout
        swipeRefreshLayout!!.setColorSchemeColors(resources.getColor(R.color.vpm_primary))
        // Pulling to refresh only stops the spinner again; the spinner is really driven by
        // searches.
        swipeRefreshLayout!!.setOnRefreshListener { swipeRefreshLayout!!.isRefreshing = false }

        // Clears listeners first so that repeated onResume calls do not add duplicate scroll
        // listeners.
        recyclerView!!.clearOnScrollListeners()
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any scroll turns pull-to-refresh off, and nothing in this class turns it back
                // on.
                swipeRefreshLayout!!.isEnabled = false
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_location, menu)
        val searchItem = menu.findItem(R.id.search_view)

        val searchView = searchItem.actionView as SearchView
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        // Expands the search field at once instead of showing only the icon.
        searchView.isIconified = false
        searchView.setOnQueryTextListener(this)
        searchView.setOnCloseListener(this)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Returning false leaves the query to the SearchView's default handling, while true marks it
     * as handled here.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        // Check for online access
        if (!isOnline(this)) {
            showAlertDialog(getString(R.string.web_load_failed_title), getString(R.string.web_load_failed_message))
            return false
        }

        // Check if there's text to search
        if (query.isEmpty()) {
            // The debounce timer never submits empty text, so only a direct submit reaches this
            // branch.
            showAlertDialog("Error", "Enter your city name")
            return false
        }

        swipeRefreshLayout!!.isRefreshing = true
        val extras = intent.extras
        // Requires the launching intent to carry extras. For example, the query "Springfield" with
        // the hint "US" is geocoded as "Springfield, US".
        val countryHint = extras!!.getString(EXTRA_COUNTRY_HINT)

        if (geocoder != null) {
            // Runs on a new thread because the blocking getFromLocationName used before API 33
            // does I/O.
            Thread { runGeocodeTask("$query, $countryHint") }.start()
        } else {
            // This callback updates the views directly, with the same empty-versus-list switch
            // that runAddressTask uses.
            NetworkController.sharedController().requestAddressGeocode("$query, $countryHint",  { locations ->
                val adapter = LocationsAdapter(locations, this, this)
                recyclerView!!.adapter = adapter

                if (locations.size == 0) {
                    emptyView!!.visibility = View.VISIBLE
                    recyclerView!!.visibility = View.GONE
                } else {
                    emptyView!!.visibility = View.GONE
                    recyclerView!!.visibility = View.VISIBLE
                }

                swipeRefreshLayout!!.isRefreshing = false
            })
        }

        return true
    }

    /**
     * Debounces typing. For example, if "Par" and then "Pari" are typed within two seconds, the
     * first timer is cancelled, and only "Pari" is submitted, 2000 ms after the last keystroke.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        // Kill the search timer when new text is entered
        if (searchTimer != null) {
            searchTimer!!.cancel()
            searchTimer = null
        }

        // Check for empty string
        if (newText.isEmpty()) {
            return false
        }

        // Start a new timer to submit the search after a pause in typing
        searchTimer = Timer()
        searchTimer!!.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's own thread, so the submit, which touches views, is
                // posted back to the UI thread.
                runOnUiThread { onQueryTextSubmit(newText) }
            }
        }, 2000)

        return false
    }

    override fun onClose(): Boolean {
        setResult(Activity.RESULT_CANCELED)
        finish()

        return false
    }

    override fun onDestroy() {
        // Cancels any pending submit so that it cannot fire after the activity is gone.
        searchTimer?.cancel()
        searchTimer = null
        super.onDestroy()
    }

    override fun onLocationClick(location: MyLocation) {
        // Cancel the keyboard
        dismissKeyboard()

        val intent = Intent()
        // The cast picks the Parcelable overload of putExtra; the caller reads the result under
        // this key.
        intent.putExtra("hometown_location", location as Parcelable)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Asks for at most 10 matches. On API 33 and later, results arrive in the listener, and an
     * error produces an empty list. Older versions block and return the list directly, and an
     * IOException also produces an empty list.
     */
    fun runGeocodeTask(search: String) {
        val context: Context = applicationContext
        var result: List<Address>  = emptyList()
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                geocoder!!.getFromLocationName(search, 10, object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) {
                        result = addresses.toList()
                        runAddressTask(result)
                    }
                    override fun onError(errorMessage: String?) { runAddressTask(emptyList()) }
                })
            } else {
                val addresses = geocoder!!.getFromLocationName(search, 10 )
                if (addresses != null) {
                    result = addresses
                    runAddressTask(result)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            runAddressTask(emptyList())
        }
    }

    fun runAddressTask(addresses: List<Address>) {
        // Build the locations to be displayed
        val myLocations = ArrayList<MyLocation>()

        for (address in addresses) {
            // Check that we have a country and a city
            if (address.countryName != null && (address.locality != null || address.maxAddressLineIndex > 0)) {
                // Use the locality, if available, otherwise use the address line
                val city: String
                // Prefers the locality; otherwise it falls back to the first address line.
                city = if (address.locality != null) {
                    address.locality
                } else if (address.maxAddressLineIndex > 0) {
                    address.getAddressLine(0)
                } else {
                    ""
                }

                // Get the location
                var location = ""
                val addressLine = address.getAddressLine(0)
                if (addressLine != null) {
                    // Takes the second comma-separated part of the first line. For example, "12
                    // Main St, Springfield, IL, USA" gives " Springfield", with its leading space
                    // kept because split does not trim.
                    val addressParts = addressLine.split(",".toRegex())
                    if (addressParts.size > 1) {
                        location = addressParts[1]
                    }
                }

                // If not US, then use the admin area, or else the locality
                if (panelCountry !== Panel.Country.UnitedStates) {
                    if (address.adminArea != null) {
                        location = address.adminArea
                    } else {
                        location = address.locality ?: location
                    }
                }

                val country = address.countryName

                val myLocation = MyLocation(city, location, country)
                myLocations.add(myLocation)
            }
        }

        // Called from the geocoder's callback thread or the worker thread, so the adapter and
        // visibility changes are posted to the UI thread.
        applicationContext.runOnUiThread {
            val adapter = LocationsAdapter(myLocations, this@LocationActivity, this@LocationActivity)
            recyclerView!!.adapter = adapter

            if (myLocations.size == 0) {
                emptyView!!.visibility = View.VISIBLE
                recyclerView!!.visibility = View.GONE
            } else {
                emptyView!!.visibility = View.GONE
                recyclerView!!.visibility = View.VISIBLE
            }

            swipeRefreshLayout!!.isRefreshing = false
        }
    }

    /**
     * An AsyncTask form of the same lookup. Before the work starts, onPreExecute cancels any
     * pending debounce timer on the UI thread.
     */
    private inner class GeocodeTask : AsyncTask<String, Void, List<Address>>() {
        override fun onPreExecute() {
            // Kill the search timer
            if (searchTimer != null) {
                searchTimer!!.cancel()
                searchTimer = null
            }
        }

        override fun doInBackground(vararg params: String): List<Address> {
            var result: List<Address> = emptyList()
            try {
                if (Build.VERSION.SDK_INT >= 33) {
                    // On API 33 and later, the result is assigned inside the listener callback
                    // rather than returned by this call.
                    geocoder!!.getFromLocationName(params[0], 10) { addresses ->
                        result = addresses.toList()
                    }
                } else {
                    val addresses = geocoder!!.getFromLocationName(params[0], 10 )
                    if (addresses != null) {
                        result = addresses
                        return result
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return result
        }

        override fun onPostExecute(addresses: List<Address>) {
        }
    }

    companion object {
        /**
         * The intent extra that the caller uses to pass the country hint, which onQueryTextSubmit
         * appends to every query.
         */
        val EXTRA_COUNTRY_HINT = "com.velvavik.location.country"
    }
}

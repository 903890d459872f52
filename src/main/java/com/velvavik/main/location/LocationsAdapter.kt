/*
 * Shows a list of MyLocation entries in a RecyclerView and reports a tapped entry to a
 * LocationsAdapterListener. Each row shows its city, region and country joined by commas. The
 * adapter also acts as each holder's click listener, so a tap comes back as a position and is
 * resolved against the same list used for binding.
 */
package com.velvavik.main.location

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R
import com.velvavik.login.LocationViewHolder
import com.velvavik.model.location.MyLocation

public class LocationsAdapter(
    private val addresses: List<MyLocation>,
    context: Context,
    private val listener: LocationsAdapterListener
) : RecyclerView.Adapter<LocationViewHolder>(), LocationViewHolder.LocationViewHolderListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.view_holder_location, parent, false)
        // Passing this as the holder's listener is what routes row taps to onLocationViewClick.
        return LocationViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        val address = addresses[position]

        // Empty parts are left out so no stray separators appear: city "Oslo", region "" and
        // country "Norway" give "Oslo, Norway", and all three empty give "".
        val addressArray = ArrayList<String>()

        if (address.city.isNotEmpty()) {
            addressArray.add(address.city)
        }
        if (address.region.isNotEmpty()) {
            addressArray.add(address.region)
        }
        if (address.country.isNotEmpty()) {
            addressArray.add(address.country)
        }

        val addressString = TextUtils.join(", ", addressArray)

        holder.locationText.text = addressString
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    /**
     * The position indexes the same list as onBindViewHolder, so the list must match what the
     * RecyclerView was last told about.
     */
    override fun onLocationViewClick(position: Int) {
        val address = addresses[position]
        listener.onLocationClick(address)
    }

    // Interface
    public interface LocationsAdapterListener {
        fun onLocationClick(address: MyLocation)
    }
}

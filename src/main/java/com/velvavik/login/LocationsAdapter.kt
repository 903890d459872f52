/*
 * Shows a fixed list of MyLocation values as one-line rows and passes the tapped row's location to
 * its listener. Each holder reports clicks back here by position, and onLocationViewClick looks
 * that position up in the list given at construction.
 */
package com.velvavik.login

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R
import com.velvavik.model.location.MyLocation

class LocationsAdapter(private val addresses: List<MyLocation>, context: Context, private val listener: LocationsAdapterListener) : RecyclerView.Adapter<LocationViewHolder>(), LocationViewHolder.LocationViewHolderListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_holder_location, parent, false)
        return LocationViewHolder(itemView, this)
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        val address = addresses[position]

        val addressStrings = ArrayList<String>()
        // Empty parts are skipped, so no stray separators appear: city "Bergen", region "" and
        // country "Norway" show as "Bergen, Norway".
        if (address.city.length != 0) addressStrings.add(address.city)
        if (address.region.length != 0) addressStrings.add(address.region)
        if (address.country.length != 0) addressStrings.add(address.country)

        val addressText = TextUtils.join(", ", addressStrings)
        holder.locationText.text = addressText
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    interface LocationsAdapterListener {
        fun onLocationClick(address: MyLocation)
    }

    override fun onLocationViewClick(position: Int) {
        // The position indexes the same list that onBindViewHolder reads.
        val address = addresses[position]

        listener.onLocationClick(address)
    }
}

/*
 * Holds one row's location text view and reports a tap on the whole row to its listener as the
 * row's adapter position.
 */
package com.velvavik.login

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R

class LocationViewHolder(view: View, internal var listener: LocationViewHolderListener) : RecyclerView.ViewHolder(view), View.OnClickListener {
    internal var locationText: TextView

    init {
        locationText = view.findViewById(R.id.location_text)
        view.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // The adapter position is passed on unchecked.
        listener.onLocationViewClick(adapterPosition)
    }

    interface LocationViewHolderListener {
        fun onLocationViewClick(position: Int)
    }
}

/*
 * Exposes a dashboard header row's title and image views for the adapter to fill, and passes each
 * tap on the row to the listener with the holder's adapter position.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.questions.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R

class DashboardHeaderViewHolder(view: View, var dashboardHeaderViewHolderListener: DashboardHeaderViewHolderListener) :
        RecyclerView.ViewHolder(view), View.OnClickListener {

    var titleTextView: TextView = view.findViewById(R.id.dashboard_header_text_view)
    var imageView: ImageView = view.findViewById(R.id.dashboard_header_image_view)

    interface DashboardHeaderViewHolderListener {
        fun onDashboardHeaderViewClick(position: Int)
    }

    init {
        view.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // adapterPosition is read when the tap happens, so it reflects moves since binding and can
        // be RecyclerView.NO_POSITION while a layout is pending.
        dashboardHeaderViewHolderListener.onDashboardHeaderViewClick(adapterPosition)
    }
}

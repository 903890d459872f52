/*
 * Exposes the description TextView of a dashboard header detail row so the adapter can set its
 * text; taps on the row reach onClick, which takes no action.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.questions.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R

class DashboardHeaderDetailViewHolder(view: View) :
        RecyclerView.ViewHolder(view), View.OnClickListener {

    var descriptionTextView: TextView = view.findViewById(R.id.dashboard_header_details_text_view)

    interface DashboardHeaderViewHolderListener {
        fun onDashboardHeaderViewClick(position: Int)
    }

    init {
        view.setOnClickListener(this)
    }

    override fun onClick(v: View) {

    }

}

/*
 * Holds the section header's text view, looked up once when the holder is created, and fills the
 * whole row with the vpm_cell colour resource.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.reporting.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R

class FlagSectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var sectionTextView: TextView

    init {
        sectionTextView = view.findViewById(R.id.flag_section_text)

        view.setBackgroundColor(view.resources.getColor(R.color.vpm_cell))
    }
}

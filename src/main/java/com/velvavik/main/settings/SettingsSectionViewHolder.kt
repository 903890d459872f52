/*
 * Holds a section header row for the settings list, with a cell background and the header's text
 * view.
 */
package com.velvavik.main.settings

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R

class SettingsSectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Bound once in init and never null afterwards.
     */
    var sectionTextView: TextView

    init {
        view.setBackgroundColor(view.resources.getColor(R.color.vpm_cell))
        sectionTextView = view.findViewById<View>(R.id.settings_section_text) as TextView
    }
}

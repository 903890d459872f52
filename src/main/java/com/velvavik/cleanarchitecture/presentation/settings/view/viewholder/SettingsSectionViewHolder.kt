/*
 * Holds a section header row. It sets the section background colour once at creation and keeps the
 * header's text view for binding.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R

class SettingsSectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var sectionTextView: TextView

    init {
        view.setBackgroundColor(view.resources.getColor(R.color.vpm_cell))
        sectionTextView = view.findViewById(R.id.settings_section_text)
    }
}

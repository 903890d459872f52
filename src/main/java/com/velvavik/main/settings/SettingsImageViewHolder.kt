/*
 * Shows one settings entry as an icon and a title, recolours the Log Out title with the accent
 * colour, and reports taps on the row to its listener as the holder's adapter position.
 */
package com.velvavik.main.settings

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R

class SettingsImageViewHolder(val view: View, internal var listener: SettingsImageViewHolderListener) :
    RecyclerView.ViewHolder(view), View.OnClickListener {
    init {
        view.setOnClickListener(this)
        view.setBackgroundColor(view.resources.getColor(R.color.clear))
    }

    var imageView: ImageView = view.findViewById(R.id.settings_section_image)
    var sectionTextView: TextView = view.findViewById(R.id.settings_section_text)
    /**
     * The title's original colours are saved before any bind changes them, so a recycled row that
     * once showed Log Out is reset to the normal colour.
     */
    private val defaultTextColors = sectionTextView.textColors

    interface SettingsImageViewHolderListener {
        fun onSettingsViewClick(position: Int)
    }

    fun setView(settingsItem: SettingsItem) {
        settingsItem.image?.let {
            imageView.setImageDrawable(it)
        }
        settingsItem.title?.let {
            sectionTextView.text = settingsItem.title
            // Log Out is matched by its exact title text, so changing that string in
            // SettingsFragment also changes this colour choice.
            if (settingsItem.title == "Log Out") {
                sectionTextView.setTextColor(view.resources.getColor(R.color.influence_accent))
            } else {
                sectionTextView.setTextColor(defaultTextColors)
            }
        }
    }

    override fun onClick(v: View) {
        listener.onSettingsViewClick(adapterPosition)
    }
}

/*
 * Shows a settings row with an icon and a title, and reports a tap on the whole row as its adapter
 * position. setView fills the row from a SettingsItem. The click listener and the clear background
 * are set once, when the holder is created.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R
import com.velvavik.cleanarchitecture.presentation.settings.view.adapter.SettingsItem

class SettingsImageViewHolder(val view: View, listener: SettingsImageViewHolderListener) : RecyclerView.ViewHolder(view), View.OnClickListener {
    var imageView: ImageView = view.findViewById(R.id.settings_section_image)
    var sectionTextView: TextView = view.findViewById(R.id.settings_section_text)
    /**
     * Keeps the layout's original colours so a reused holder can drop the accent colour given to a
     * row titled exactly "Log Out".
     */
    private val defaultTextColors = sectionTextView.textColors
    internal var listener: SettingsImageViewHolderListener

    fun setView(settingsItem: SettingsItem) {
        // A null image or title leaves that view as it was before this call.
        if (settingsItem.image != null) {
            this.imageView.setImageDrawable(settingsItem.image)
        }
        if (settingsItem.title != null) {
            this.sectionTextView.text = settingsItem.title
            if (settingsItem.title == "Log Out") {
                this.sectionTextView.setTextColor(view.resources.getColor(R.color.influence_accent))
            } else {
                this.sectionTextView.setTextColor(defaultTextColors)
            }

        }
    }

    init {
        this.listener = listener
        view.setOnClickListener(this)
        view.setBackgroundColor(view.resources.getColor(R.color.clear))
    }

    override fun onClick(v: View) {
        this.listener.onSettingsViewClick(this.adapterPosition)
    }

    interface SettingsImageViewHolderListener {
        fun onSettingsViewClick(position: Int)
    }
}

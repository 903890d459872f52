/*
 * Feeds a list of settings rows to a RecyclerView, using each item's type code as its view type.
 * Section rows get a section holder, and every other type gets an image holder. A tap comes back
 * from an image holder as a position, is mapped to the item at that index, and is passed to the
 * listener given at construction.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R
import com.velvavik.cleanarchitecture.presentation.settings.view.viewholder.SettingsImageViewHolder
import com.velvavik.cleanarchitecture.presentation.settings.view.viewholder.SettingsSectionViewHolder

class SettingsAdapter
internal constructor(private val items: ArrayList<SettingsItem>, private val listener: SettingsAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SettingsImageViewHolder.SettingsImageViewHolderListener {

    interface SettingsAdapterListener {
        fun onSettingsItemClick(item: SettingsItem)
    }

    // Any view type other than TYPE_SECTION, TYPE_VERSION included, gets the image layout. The
    // adapter passes itself so the holder can report clicks.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == SettingsItem.TYPE_SECTION) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_holder_settings_section, parent, false)
            return SettingsSectionViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_holder_settings_image, parent, false)
            return SettingsImageViewHolder(view, this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // The casts rely on getItemViewType returning this same type, so the holder built in
        // onCreateViewHolder always matches the item here.
        if (item.type == SettingsItem.TYPE_SECTION) {
            val sectionHolder = holder as SettingsSectionViewHolder

        } else {
            val holder = holder as SettingsImageViewHolder
            holder.setView(item)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onSettingsViewClick(position: Int) {
        val item = items[position]
        this.listener.onSettingsItemClick(item)
    }
}

/*
 * Turns a list of SettingsItem entries into rows: section entries get a section holder, and every
 * other type gets an image-and-title holder that this adapter listens to. A tap comes back as a
 * position, is looked up in the same list, and is forwarded to the fragment as the item itself.
 */
package com.velvavik.main.settings

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R

class SettingsAdapter(
    private val items: ArrayList<SettingsItem>,
    private val listener: SettingsAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    SettingsImageViewHolder.SettingsImageViewHolderListener {

    interface SettingsAdapterListener {
        fun onSettingsItemClick(item: SettingsItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        // Any type other than TYPE_SECTION falls to the image layout, so a new item type shows as
        // an icon row without a change here.
        if (viewType == SettingsItem.TYPE_SECTION) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_holder_settings_section, parent, false)

            holder = SettingsSectionViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_holder_settings_image, parent, false)

            holder = SettingsImageViewHolder(view, this)
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        if (item.type == SettingsItem.TYPE_SECTION) {
            val viewHolder = holder as SettingsSectionViewHolder
        } else {
            val viewHolder = holder as SettingsImageViewHolder
            viewHolder.setView(item)
        }
    }

    override fun getItemCount(): Int = items.count()

    /**
     * The item's type doubles as the view type, which is what lets onCreateViewHolder pick a
     * layout for each row.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onSettingsViewClick(position: Int) {
        val item = items[position]
        listener.onSettingsItemClick(item)
    }

}

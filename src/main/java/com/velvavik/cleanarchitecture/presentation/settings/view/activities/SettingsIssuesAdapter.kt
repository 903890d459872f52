/*
 * Shows SettingsIssuesItem entries as two kinds of row: section headers and tappable action rows.
 * getItemViewType returns the item's type code. onCreateViewHolder and onBindViewHolder branch on
 * that same code, so each cast matches the holder that was created. Action holders get this
 * adapter as their click listener, and onSettingsActionViewClick passes the clicked item on to
 * SettingsIssuesAdapterListener.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R
import com.velvavik.cleanarchitecture.presentation.settings.view.viewholder.SettingsActionViewHolder
import com.velvavik.cleanarchitecture.presentation.settings.view.viewholder.SettingsSectionViewHolder

class SettingsIssuesAdapter(private val items: ArrayList<SettingsIssuesItem>, private val listener: SettingsIssuesAdapterListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), SettingsActionViewHolder.SettingsActionViewHolderListener {

    //------------------------------------------
    // Listener
    //------------------------------------------
    interface SettingsIssuesAdapterListener {
        fun onIssuesItemClick(item: SettingsIssuesItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        var holder: RecyclerView.ViewHolder? = null

        // viewType is the item type from getItemViewType; every code other than TYPE_SECTION
        // shares the action layout, so type 3 and type 8 both get a SettingsActionViewHolder.
        when (viewType) {
            SettingsIssuesItem.TYPE_SECTION -> {
                val sectionView = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_settings_section, parent, false)
                holder = SettingsSectionViewHolder(sectionView)
            }
            else -> {
                val actionView = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_settings_action, parent, false)
                holder = SettingsActionViewHolder(actionView, this)
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when (item.type) {
            SettingsIssuesItem.TYPE_SECTION -> {
                // This cast holds because binding and creation branch on the same type value, so a
                // section item always receives the holder built for TYPE_SECTION.
                val sectionHolder = holder as SettingsSectionViewHolder
                sectionHolder.sectionTextView.text = item.title
            }
            else -> {
                val actionHolder = holder as SettingsActionViewHolder
                actionHolder.actionTextView.text = item.title
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return item.type
    }

    override fun onSettingsActionViewClick(position: Int) {
        // The position reported by SettingsActionViewHolder is used directly as an index into
        // items, which this adapter never changes after construction.
        val item = items[position]

        listener.onIssuesItemClick(item)
    }
}

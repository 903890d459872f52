/*
 * Renders issue items in a RecyclerView, choosing a header or an action holder from each item's
 * type, and forwards action taps to the listener as the tapped item. The item's type doubles as
 * the view type, so onCreateViewHolder and onBindViewHolder must agree. TYPE_SECTION gets a
 * section holder, and every other value gets an action holder that reports clicks back to this
 * adapter.
 */
package com.velvavik.main.settings.activities

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R
import com.velvavik.main.settings.SettingsActionViewHolder
import com.velvavik.main.settings.SettingsSectionViewHolder

class SettingsIssuesAdapter(items : ArrayList<SettingsIssuesItem>, private val listener : SettingsIssuesAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SettingsActionViewHolder.SettingsActionViewHolderListener {

    interface SettingsIssuesAdapterListener {
        fun onIssuesItemClick(item: SettingsIssuesItem)
    }

    /**
     * A read-only List view of the list passed in. Positions index it directly for binding, view
     * type lookup and clicks.
     */
    private val items : List<SettingsIssuesItem> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == SettingsIssuesItem.TYPE_SECTION) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_settings_section, parent, false)
            return SettingsSectionViewHolder(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_settings_action, parent, false)
        return SettingsActionViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = items[position]

        if (item.type == SettingsIssuesItem.TYPE_SECTION) {
            // This cast holds because getItemViewType returned the same type for this position, so
            // onCreateViewHolder built a section holder for it.
            val sectionHolder = holder as SettingsSectionViewHolder
            sectionHolder.sectionTextView.text = item.title
        }
        else {
            val actionHolder = holder as SettingsActionViewHolder
            actionHolder.actionTextView.text = item.title
        }
    }

    override fun getItemCount() : Int { return (items.size)}

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return item.type
    }

    /**
     * Action holders call this with their position, and that index is resolved against items. For
     * example, position 1 in the activity's list yields the declined-response item.
     */
    override fun onSettingsActionViewClick(position: Int) {
        val item = items[position]
        listener.onIssuesItemClick(item)
    }
}

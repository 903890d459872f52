/*
 * Holds a settings row with an action text and a description, and reports a tap anywhere on the
 * row to its listener as the holder's adapter position, read at the moment of the click.
 */
package com.velvavik.main.settings

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R

class SettingsActionViewHolder(view: View, internal var listener: SettingsActionViewHolderListener) :
    RecyclerView.ViewHolder(view),
    View.OnClickListener {


    var actionTextView: TextView = view.findViewById(R.id.settings_action_text)
    var actionDescTextView: TextView = view.findViewById(R.id.settings_action_desc)

    interface SettingsActionViewHolderListener {
        fun onSettingsActionViewClick(position: Int)
    }

    init {
        view.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        listener.onSettingsActionViewClick(adapterPosition)
    }
}

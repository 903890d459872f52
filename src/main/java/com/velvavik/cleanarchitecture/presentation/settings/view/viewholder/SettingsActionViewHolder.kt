/*
 * Holds a settings row with an action title and a description, and reports a tap on the whole row
 * to its listener as the row's adapter position.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R

class SettingsActionViewHolder(view: View, listener: SettingsActionViewHolderListener) : RecyclerView.ViewHolder(view), View.OnClickListener {
    var actionTextView: TextView = view.findViewById(R.id.settings_action_text)
    var actionDescTextView: TextView = view.findViewById(R.id.settings_action_desc)
    internal var listener: SettingsActionViewHolderListener

    interface SettingsActionViewHolderListener {
        fun onSettingsActionViewClick(position: Int)
    }

    init {
        this.listener = listener
        view.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // The position is read when the click happens, so it reflects where the row sits at that
        // moment.
        this.listener.onSettingsActionViewClick(this.adapterPosition)
    }
}

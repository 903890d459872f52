/*
 * Wraps a reason row. Its title and description views are found once, and the row is its own click
 * handler, passing the clicked adapter position to the listener. ReportQuestionAdapter implements
 * that listener and maps the position back to a Flag.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.reporting.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R

class FlagViewHolder(view: View, internal var listener: FlagViewHolderListener) : RecyclerView.ViewHolder(view), View.OnClickListener  {
    var titleTextView: TextView
    var descTextView: TextView

    init {
        titleTextView = view.findViewById(R.id.flag_title_text)
        descTextView = view.findViewById(R.id.flag_desc_text)

        view.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        listener.onFlagViewClick(adapterPosition)
    }

    interface FlagViewHolderListener {
        fun onFlagViewClick(position: Int)
    }
}

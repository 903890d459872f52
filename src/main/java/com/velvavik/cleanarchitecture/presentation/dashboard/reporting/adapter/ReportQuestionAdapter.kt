/*
 * Shows a fixed list of Flag items in a RecyclerView with two row kinds, section headers and
 * reason rows. getItemViewType returns the FlagType ordinal, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder casts the holder by checking the same type. The type and
 * the holder for a position must therefore agree, or the cast fails. Clicks come back from
 * FlagViewHolder as positions, which the adapter turns into flags and forwards to its own
 * listener.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.reporting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R
import com.velvavik.cleanarchitecture.presentation.dashboard.reporting.Flag
import com.velvavik.cleanarchitecture.presentation.dashboard.reporting.FlagType

class ReportQuestionAdapter(val flags: List<Flag>, private val listener: ReportQuestionAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), FlagViewHolder.FlagViewHolderListener {
    interface ReportQuestionAdapterListener {
        fun onFlagItemClick(flag: Flag)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any ordinal other than Section's gets the reason layout, so all non-section types share
        // FlagViewHolder.
        if (viewType == FlagType.Section.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_flag_section, parent, false)
            return FlagSectionViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_flag, parent, false)
            // The adapter passes itself as the listener, so row clicks arrive at onFlagViewClick.
            return FlagViewHolder(view, this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val flag = flags[position]
        // Identity comparison is enough here because enum entries are single instances.
        if (flag.type === FlagType.Section) {
            (holder as FlagSectionViewHolder).sectionTextView.text = flag.reason
        } else {
            (holder as FlagViewHolder).titleTextView.text = flag.reason
        }
    }

    override fun getItemCount(): Int {
        return flags.size
    }

    override fun onFlagViewClick(position: Int) {
        val flag = flags[position]
        // Reason code 0 marks the section header, which is not selectable
        if (flag.reasonCode.toInt() == 0) { return }

        listener.onFlagItemClick(flag)
    }

    override fun getItemViewType(position: Int): Int {
        return flags[position].type.ordinal
    }
}

/*
 * Caches the title text view of a profiling list row; it looks up the same view id as the body
 * holder.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.profiling.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R

class ProfilingTitleTextViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val textView: TextView = view.findViewById(R.id.profiling_text_view)
}

/*
 * Caches the primary call-to-action button of a profiling list row so its owner can bind it
 * without repeated lookups.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.profiling.viewholder

import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R

class ProfilingActionViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val primaryCta: Button = view.findViewById(R.id.profiling_primary_cta)
}

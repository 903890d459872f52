package com.velvavik.cleanarchitecture.presentation.dashboard.profiling

import android.content.Context
import com.velvavik.base.SpacingItemDecoration

/**
 * Spaces the profiling rows (title, body, answers, call to action): a 16dp inset on both sides
 * and a 4dp gap above and below each row, with 16dp before the first row and after the last.
 */
class ProfilingItemDecoration(context: Context) : SpacingItemDecoration(context, side = 16, row = 4, edge = 16)

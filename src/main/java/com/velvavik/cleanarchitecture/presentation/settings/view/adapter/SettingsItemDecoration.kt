package com.velvavik.cleanarchitecture.presentation.settings.view.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the settings rows: a 16dp inset on both sides and a 4dp gap above and below each row,
 * with an 8dp margin before the first row and after the last.
 */
class SettingsItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val density = context.resources.displayMetrics.density
    private val sideSpacing = (16 * density).toInt()
    private val rowSpacing = (4 * density).toInt()
    private val edgeSpacing = (8 * density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = sideSpacing
        outRect.right = sideSpacing
        outRect.top = if (position == 0) edgeSpacing else rowSpacing
        outRect.bottom = if (position == count - 1) edgeSpacing else rowSpacing
    }
}

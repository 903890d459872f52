package com.velvavik.base

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces list rows, in dp: [side] on both sides, [row] above and below each row, and [edge]
 * before the first row and after the last.
 */
open class SpacingItemDecoration(context: Context, side: Int, row: Int, edge: Int) : RecyclerView.ItemDecoration() {
    private val density = context.resources.displayMetrics.density
    private val sideSpacing = (side * density).toInt()
    private val rowSpacing = (row * density).toInt()
    private val edgeSpacing = (edge * density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = sideSpacing
        outRect.right = sideSpacing
        outRect.top = if (position == 0) edgeSpacing else rowSpacing
        outRect.bottom = if (position == count - 1) edgeSpacing else rowSpacing
    }
}

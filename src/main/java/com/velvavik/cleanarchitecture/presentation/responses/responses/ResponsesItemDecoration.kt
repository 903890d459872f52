package com.velvavik.cleanarchitecture.presentation.responses.responses

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the response cards: an 8dp inset on both sides, 8dp between cards and 16dp before the
 * first card and after the last.
 */
class ResponsesItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val density = context.resources.displayMetrics.density
    private val sideSpacing = (8 * density).toInt()
    private val cardSpacing = (4 * density).toInt()
    private val edgeSpacing = (16 * density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = sideSpacing
        outRect.right = sideSpacing
        // Two neighbouring cards each give half of the 8dp gap.
        outRect.top = if (position == 0) edgeSpacing else cardSpacing
        outRect.bottom = if (position == count - 1) edgeSpacing else cardSpacing
    }
}

package com.velvavik.cleanarchitecture.presentation.account

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves a 1dp gap under every wallet row but the last, so the list background shows as a
 * separator between the balance, the section header and the transactions, and 16dp of space
 * after the last row.
 */
class AccountItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val density = context.resources.displayMetrics.density
    private val rowSpacing = Math.max(1, density.toInt())
    private val endSpacing = (16 * density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        outRect.bottom = if (position == count - 1) endSpacing else rowSpacing
    }
}

/*
 * Reserves space for a divider between RecyclerView rows and paints it. getItemOffsets adds
 * dividerHeight pixels under each row that is not last, and onDraw fills exactly that gap starting
 * at the child's bottom edge. Both ask isLast, so the reserved space and the drawn line always
 * agree.
 */
package com.velvavik.main.location

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a 1dp light grey line under every row but the last, inset 16dp on the left like the row
 * text.
 */
class BaseItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val density = context.resources.displayMetrics.density
    /**
     * Rounds down but never goes below one pixel. For example, density 0.75 gives 1 and density
     * 2.625 gives 2.
     */
    private val dividerHeight = Math.max(1, density.toInt())
    private val leftInset = (16 * density).toInt()
    private val paint = Paint().apply {
        color = Color.parseColor("#E0E0E0")
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!isLast(view, parent)) {
            outRect.bottom = dividerHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + leftInset
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) {
                continue
            }
            val top = child.bottom
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + dividerHeight).toFloat(), paint)
        }
    }

    /**
     * A row with no known adapter position (NO_POSITION) counts as last and gets no divider. With
     * no adapter, count is 0, so position >= -1 holds for every row and no dividers appear.
     */
    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        return position == RecyclerView.NO_POSITION || position >= count - 1
    }
}

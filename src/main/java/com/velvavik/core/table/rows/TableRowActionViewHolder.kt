package com.velvavik.core.table.rows

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.core.R

/**
 * Action row with one full-width button; the adapter sets its title, colours and click.
 */
class TableRowActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var button: Button

    /**
     * Looked up once here, so binding skips repeated findViewById calls.
     */
    init {
        view.setBackgroundColor(Color.WHITE)
        button = view.findViewById(R.id.table_row_action_button)
    }

    /**
     * A new rounded background filled with the given colour, one per bind, so holders never share
     * a drawable.
     */
    fun drawable(color: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        // 6dp corners, scaled to the screen density.
        drawable.cornerRadius = 6 * itemView.resources.displayMetrics.density
        drawable.setColor(color)
        return drawable
    }
}

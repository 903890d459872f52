/*
 * Caches the title text view of a plain label row and paints the row white; header rows look up
 * the same view ID.
 */
package com.velvavik.core.table.rows

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.core.R

class TableRowLabelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var titleTextView: TextView

    init {
        titleTextView = view.findViewById(R.id.table_row_label_title_text_view)
        view.setBackgroundColor(Color.WHITE)
    }
}

/*
 * Keeps the text view of a title row, found once by ID, and paints the row white.
 */
package com.velvavik.core.table.rows

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.core.R

class TableRowTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var textView: TextView

    init {
        view.setBackgroundColor(Color.WHITE)
        textView = view.findViewById(R.id.table_row_title_text_view)
    }
}

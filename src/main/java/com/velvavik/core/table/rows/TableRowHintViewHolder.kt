/*
 * Caches the single text view of a hint row and paints the row white; the root view is also kept
 * as a public property.
 */
package com.velvavik.core.table.rows

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.core.R

class TableRowHintViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    var textView: TextView

    init {
        view.setBackgroundColor(Color.WHITE)
        textView = view.findViewById(R.id.table_row_hint_text_view)
    }
}

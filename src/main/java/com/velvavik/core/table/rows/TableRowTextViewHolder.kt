/*
 * Keeps a row's label and value text views, found by ID, and exposes the root view as a public
 * property; unlike the other row holders, it leaves the row's background unchanged.
 */
package com.velvavik.core.table.rows

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.core.R

class TableRowTextViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    var textView: TextView
    var textField: TextView

    init {
        textView = view.findViewById(R.id.table_row_text_text_view)
        textField = view.findViewById(R.id.table_row_text_text_field)
    }
}

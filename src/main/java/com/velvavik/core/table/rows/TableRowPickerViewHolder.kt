/*
 * Holds a table row's label and spinner, found once by view ID when the holder is built so an
 * adapter can bind them without repeated lookups, and paints the row white.
 */
package com.velvavik.core.table.rows

import android.graphics.Color
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.core.R

class TableRowPickerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var textView: TextView
    var spinner: Spinner

    init {
        view.setBackgroundColor(Color.WHITE)

        textView = view.findViewById(R.id.table_row_picker_text_view)
        spinner = view.findViewById(R.id.table_row_picker_spinner)
    }
}

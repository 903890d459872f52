/*
 * Caches the label and text input of a date row and gives the row a white background.
 */
package com.velvavik.core.table.rows

import android.graphics.Color
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.core.R

class TableRowDateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var textView: TextView
    var editText: EditText

    init {
        view.setBackgroundColor(Color.WHITE)
        textView = view.findViewById(R.id.table_row_date_text_view)
        editText = view.findViewById(R.id.table_row_date_edit_text)
        // IME_ACTION_DONE makes the keyboard's action key close input instead of moving to the
        // next field.
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE)
    }
}

/*
 * Caches the label and text input of a free-text field row, paints it white, and sets the keyboard
 * action to Done.
 */
package com.velvavik.core.table.rows

import android.graphics.Color
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.core.R

class TableRowFieldViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    var textView: TextView
    var editText: EditText
    /**
     * Null until binding code stores a watcher here; nothing in this class attaches or removes it.
     */
    var textWatcher: TextWatcher? = null

    init {
        view.setBackgroundColor(Color.WHITE)
        textView = view.findViewById(R.id.table_row_field_text_view)
        editText = view.findViewById(R.id.table_row_field_edit_text)
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE)
    }
}

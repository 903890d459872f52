/*
 * Keeps the label, text field and image button of a search row that has an action button, found
 * once by ID so an adapter can bind them directly. The row is painted white, and the field's
 * keyboard shows a Done action instead of Enter.
 */
package com.velvavik.core.table.rows

import android.graphics.Color
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.core.R

class TableRowSearchActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var textView: TextView
    var editText: EditText
    var button: ImageButton

    init {
        view.setBackgroundColor(Color.WHITE)

        textView = view.findViewById(R.id.table_row_search_action_text_view)
        editText = view.findViewById(R.id.table_row_search_action_edit_text)
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        button = view.findViewById(R.id.table_row_search_action_button)
    }
}

/*
 * Keeps the label and text field of a search row with no button, painting the row white and giving
 * the keyboard a Done action. It looks its views up by the search-action IDs, so its layout must
 * contain those IDs.
 */
package com.velvavik.core.table.rows

import android.graphics.Color
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.core.R

class TableRowSearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var textView: TextView
    var editText: EditText

    init {
        view.setBackgroundColor(Color.WHITE)
        textView = view.findViewById(R.id.table_row_search_action_text_view)
        editText = view.findViewById(R.id.table_row_search_action_edit_text)
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
    }
}

/*
 * Caches the label, text input and accessory button of an accessory row so binding code can reach
 * them without repeated lookups, and forces a white background.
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

class TableRowAccessoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var textView: TextView
    var editText: EditText
    var accessoryButton: ImageButton

    init {
        textView = view.findViewById(R.id.table_row_accessory_text_view)
        editText = view.findViewById(R.id.table_row_accessory_edit_text)
        accessoryButton = view.findViewById(R.id.table_row_accessory_button)

        view.setBackgroundColor(Color.WHITE)
        // The keyboard's action key shows Done rather than Next.
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE)
    }
}

/*
 * Caches the label, text input and button of a password row, paints it white and sets the keyboard
 * action key to Done.
 */
package com.velvavik.core.table.rows

import android.graphics.Color
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.core.R

class TableRowPasswordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var textView: TextView
    var editText: EditText
    var passwordButton: ImageButton
    /**
     * Null until binding code stores a watcher here; this class never attaches one to editText
     * itself.
     */
    var textWatcher: TextWatcher? = null

    init {
        view.setBackgroundColor(Color.WHITE)
        textView = view.findViewById(R.id.table_row_password_text_view)
        editText = view.findViewById(R.id.table_row_password_edit_text)
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE)
        passwordButton = view.findViewById(R.id.table_row_password_button)
    }
}

/*
 * Holds the check box of a boolean row so a binding step can set and read it; the row background
 * is set white.
 */
package com.velvavik.core.table.rows

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.core.R

class TableRowBoolViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var checkBox: CheckBox

    init {
        view.setBackgroundColor(Color.WHITE)
        checkBox = view.findViewById(R.id.table_row_bool_check_box)
    }
}

/*
 * Caches the four views of a header row, a notch plus title, tag and body text, and paints the row
 * white. The IDs share the label prefix, and the title ID is the same one TableRowLabelViewHolder
 * looks up.
 */
package com.velvavik.core.table.rows

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.core.R

class TableRowHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var notch: View
    var titleTextView: TextView
    var tagTextView: TextView
    var bodyTextView: TextView

    init {
        notch = view.findViewById(R.id.table_row_label_notch_view)
        titleTextView = view.findViewById(R.id.table_row_label_title_text_view)
        tagTextView = view.findViewById(R.id.table_row_label_tag_text_view)
        bodyTextView = view.findViewById(R.id.table_row_label_body_text_view)
        view.setBackgroundColor(Color.WHITE)
    }
}

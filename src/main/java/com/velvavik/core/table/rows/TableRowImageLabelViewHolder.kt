/*
 * Caches the image and text views of an image-with-label row for binding, and paints the row white
 * before looking them up.
 */
package com.velvavik.core.table.rows

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.core.R

class TableRowImageLabelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var imageView: ImageView
    var textView: TextView

    init {
        view.setBackgroundColor(Color.WHITE)
        imageView = view.findViewById(R.id.table_row_image_label_image_view)
        textView = view.findViewById(R.id.table_row_image_label_text_view)
    }
}

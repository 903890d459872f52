/*
 * Caches the single image view of an image row so binding code can set its picture; the row
 * background is white.
 */
package com.velvavik.core.table.rows

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.core.R

class TableRowImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var imageView: ImageView

    init {
        view.setBackgroundColor(Color.WHITE)
        imageView = view.findViewById(R.id.table_row_image_image_view)
    }
}

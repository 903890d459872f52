/*
 * Image row whose label constructor argument becomes the Row title.
 */
package com.velvavik.core.table.model

import android.graphics.drawable.Drawable

open class RowImageLabel(var image: Drawable, label: String) : Row(RowType.IMAGELABEL, label)

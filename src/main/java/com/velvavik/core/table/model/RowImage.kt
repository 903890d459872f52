/*
 * Image row holding a mutable drawable and passing an empty title to Row.
 */
package com.velvavik.core.table.model

import android.graphics.drawable.Drawable

open class RowImage(var image: Drawable) : Row(RowType.IMAGE, "")

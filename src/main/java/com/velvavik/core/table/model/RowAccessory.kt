/*
 * Accessory row with an optional placeholder, value and drawable, plus a click callback that must
 * always be supplied.
 */
package com.velvavik.core.table.model

import android.graphics.drawable.Drawable

open class RowAccessory(title: String, var placeholder: String = "", var value: String = "", var drawable: Drawable? = null, var action: (() -> Unit)) : Row(RowType.ACCESSORY, title)

/*
 * Boolean row holding a toggle value, false by default, and a plain string named attributedString.
 */
package com.velvavik.core.table.model

open class RowBool(title: String, var value: Boolean = false, var attributedString: String)  : Row(RowType.BOOL, title)

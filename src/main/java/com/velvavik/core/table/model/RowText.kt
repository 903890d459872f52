/*
 * Text row with a value starting empty and an optional nullable callback.
 */
package com.velvavik.core.table.model

open class RowText(title: String, var value: String = "", var action: (() -> Unit)? = null) : Row(RowType.TEXT, title)

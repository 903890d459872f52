/*
 * Search row with a placeholder, a required callback, a value starting empty and a style passed on
 * to Row.
 */
package com.velvavik.core.table.model

open class RowSearch(title: String, var placeholder: String, var action: () -> Unit, var value: String = "", style: RowStyle = RowStyle.NORMAL) : Row(RowType.SEARCH, title, style)

/*
 * Picker row that chooses from values, with a value starting empty and a style passed on to Row.
 */
package com.velvavik.core.table.model

open class RowPicker(title: String, var placeholder: String, var values: Array<String>, var value: String = "", style: Row.RowStyle = Row.RowStyle.NORMAL) : Row(RowType.PICKER, title, style)

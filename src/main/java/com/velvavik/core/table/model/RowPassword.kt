/*
 * Password row with a placeholder and a value that starts empty.
 */
package com.velvavik.core.table.model

open class RowPassword(title: String, var placeholder: String, var value: String = "") : Row(RowType.PASSWORD, title)

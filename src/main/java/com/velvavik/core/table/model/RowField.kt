/*
 * Text-entry row with a placeholder, a field kind defaulting to TEXT, a value starting empty, a
 * style passed on to Row and an optional nullable callback.
 */
package com.velvavik.core.table.model

open class RowField(title: String, var placeholder: String, var fieldType: FieldType = FieldType.TEXT, var value: String = "", style: RowStyle = RowStyle.NORMAL, var action: (() -> Unit)? = null) : Row(RowType.FIELD, title, style) {
    enum class FieldType {
        TEXT,
        TEXT_CAPITAL,
        EMAIL,
        PASSWORD,
        NUMBER
    }
}

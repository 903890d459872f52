/*
 * Hint row carrying a SUGGESTION, WARNING or ERROR kind, with its style passed on to Row.
 */
package com.velvavik.core.table.model

open class RowHint(title: String, var hintType: HintType, style: RowStyle = RowStyle.NORMAL) : Row(RowType.HINT, title, style) {
    enum class HintType {
        SUGGESTION,
        WARNING,
        ERROR
    }
}

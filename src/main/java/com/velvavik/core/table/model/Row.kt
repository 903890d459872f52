/*
 * Base row model holding a mutable type tag, title and display style that defaults to NORMAL.
 */
package com.velvavik.core.table.model

open class Row(var type: RowType, var title:String, var style: RowStyle = RowStyle.NORMAL) {
    enum class RowStyle {
        NORMAL,
        SURVEY,
        NONEDITABLE
    }
}

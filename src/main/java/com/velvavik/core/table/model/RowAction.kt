/*
 * Action row whose PRIMARY or SECONDARY kind, defaulting to PRIMARY, goes with a required
 * callback.
 */
package com.velvavik.core.table.model

open class RowAction(title: String, var actionType: ActionType = ActionType.PRIMARY, var action: (() -> Unit)) : Row(RowType.ACTION, title) {
    enum class ActionType {
        PRIMARY,
        SECONDARY
    }
}

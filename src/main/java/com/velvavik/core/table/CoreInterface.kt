/*
 * Callback that reports text edits to a RowField at a given position.
 */
package com.velvavik.core.table

import com.velvavik.core.table.model.RowField

interface CoreInterface {
    fun textFieldDidChangeText(item: RowField, position: Int, text: String)
}

/*
 * Callbacks the table adapter uses to report date row taps and text field edits with row
 * positions.
 */
package com.velvavik.core.table

import com.velvavik.core.table.model.RowDate
import com.velvavik.core.table.model.RowField

interface TableAdapterListener {

    fun datePickerOnSelect(item: RowDate, position: Int)
    fun textFieldDidChangeText(item: RowField, position: Int, text: String)

}

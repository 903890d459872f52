/*
 * Holds a form's rows and reads or resets their values by row title. A lookup scans rows in order
 * and stops at the first title match, so later rows with a duplicate title are never reached. A
 * typed value is read from the matched row and can then be turned into display text.
 */
package com.velvavik.core.table.model

import android.content.Context
import android.text.format.DateFormat
import com.velvavik.core.table.CoreInterface
import java.util.Date

open class Table(var context: Context, var rows: ArrayList<Row>, val listener: CoreInterface? = null) {

    fun rowForTitle(title: String): Row? {
        for (row in rows) {
            if (row.title == title) {
                return row
            }
        }
        return null
    }

    /**
     * Field, picker, password and search strings come back trimmed; date, bool, accessory and text
     * values come back as stored; other row types and unknown titles yield null.
     */
    fun valueForRow(title: String): Any? {
        val row = rowForTitle(title)

        if (row is RowField) {
            return row.value.trim()
        } else if (row is RowPicker) {
            return row.value.trim()
        } else if (row is RowPassword) {
            return row.value.trim()
        } else if (row is RowDate) {
            return row.value
        } else if (row is RowSearch) {
            return row.value.trim()
        } else if (row is RowBool) {
            return row.value
        } else if (row is RowAccessory) {
            return row.value
        } else if (row is RowText) {
            return row.value
        }

        return null
    }

    fun stringValueForRow(title: String): String {
        val value = valueForRow(title)

        if (value is String) {
            // Strips control characters as well as spaces from both ends
            return value.trim { it <= ' ' }
        } else {
            // Dates use the device's short date format for this context; any other value,
            // including null, falls through to an empty string.
            if (value is Date) {
                return DateFormat.getDateFormat(context).format(value)
            } else if (value is Boolean) {
                return when (value) {
                    true -> "true"
                    else -> "false"
                }
            }
        }

        return ""
    }

    fun clear() {
        // Accessory, password and text rows are left untouched.
        for (row in rows) {
            if (row is RowField) row.value = ""
            if (row is RowPicker) row.value = ""
            if (row is RowDate) row.value = null
            if (row is RowSearch) row.value = ""
            if (row is RowBool) row.value = false
        }
    }

    val containsHintRow: Boolean
        get() {
            val types = rows.map { it.type }
            return types.contains(RowType.HINT)
        }

    val containsEmailRow: Boolean
        get() {
            // Every row typed FIELD must be a RowField, or this cast throws ClassCastException.
            val rows = rows.filter { it.type == RowType.FIELD }.map { it as RowField }
            return rows.map { it.fieldType }.contains(RowField.FieldType.EMAIL)
        }

}

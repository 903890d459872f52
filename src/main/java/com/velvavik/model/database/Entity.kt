/*
 * Base for table-backed records: each subclass names its table and id column, and converts itself
 * to and from rows.
 */
package com.velvavik.model.database

import android.content.ContentValues
import android.database.Cursor

abstract class Entity {
    abstract var id: Int

    abstract val contentValues: ContentValues
    abstract val tableName: String
    abstract val idColumnName: String

    abstract fun parseCursorInfo(cursor: Cursor)
}

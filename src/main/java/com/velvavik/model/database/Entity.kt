package com.velvavik.model.database

import android.content.ContentValues
import android.database.Cursor

/**
 * A base for rows stored as ContentValues, keyed by their own id column.
 */
abstract class Entity {
    abstract var id: Int

    abstract fun getContentValues(): ContentValues
    abstract fun getTableName(): String
    abstract fun getIdColumnName(): String

    abstract fun parseCursorInfo(cursor: Cursor)
}

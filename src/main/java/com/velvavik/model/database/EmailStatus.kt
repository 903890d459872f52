/*
 * Maps one row of the email_status table to an object holding an address, an integer status and
 * the owning user's identifier. CREATE_SQL defines the table. contentValues turns the fields into
 * a row for writing, and parseCursorInfo fills them back from a cursor positioned on a row. The id
 * is left out of contentValues, so the database assigns it through AUTOINCREMENT.
 */
package com.velvavik.model.database

import android.content.ContentValues
import android.database.Cursor
import org.json.JSONObject

class EmailStatus : Entity() {
    companion object {
        val TABLE_NAME = "email_status"
        val KEY_ID = "id"
        val KEY_ADDRESS = "address"
        val KEY_STATUS = "status"
        val KEY_USER_IDENTIFIER = "userIdentifier"

        val CREATE_SQL = "CREATE TABLE " + TABLE_NAME +
                " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_ADDRESS + " TEXT, " +
                KEY_STATUS + " INTEGER NOT NULL DEFAULT 0," +
                KEY_USER_IDENTIFIER + " INTEGER DEFAULT 0)"
    }

    override var id: Int = 0
    var address = ""
    var status: Int = 0
    var userIdentifier: Long = 0

    override val tableName: String get() {
        return TABLE_NAME
    }

    override val idColumnName: String get() {
        return KEY_ID
    }

    override val contentValues: ContentValues get() {
        val values = ContentValues()

        values.put(KEY_ADDRESS, address)
        values.put(KEY_STATUS, status)
        values.put(Transaction.KEY_USER_IDENTIFIER, userIdentifier)

        return values
    }

    fun parsePanelInfo(jsonObject: JSONObject, user: User) {
        userIdentifier = user.identifier
    }

    /**
     * Each getColumnIndex lookup needs the cursor to include that column. The id is read back from
     * the row so later updates can target it.
     */
    override fun parseCursorInfo(cursor: Cursor) {
        id = cursor.getInt(cursor.getColumnIndex(KEY_ID))
        address = cursor.getString(cursor.getColumnIndex(KEY_ADDRESS))
        status = cursor.getInt(cursor.getColumnIndex(KEY_STATUS))
        userIdentifier = cursor.getLong(cursor.getColumnIndex(KEY_USER_IDENTIFIER))
    }

    override fun toString(): String {
        return "address = $address, " +
                " status = $status" +
                ", userIdentifier = $userIdentifier"
    }
}

/*
 * Converts one video response between three forms: a server JSON object, a row in the SQLite
 * "responses" table, and a ResponseDomain for the presentation layer. parseResponseInfo merges
 * server data into the current fields, derives the review status from the approved and declined
 * values, and deletes the local recording once a remote video path arrives. contentValues writes
 * and parseCursorInfo reads the same columns that CREATE_SQL declares, so the three must change
 * together.
 */
package com.velvavik.model.database

import android.content.ContentValues
import android.database.Cursor
import android.preference.PreferenceManager
import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.domain.entities.ResponseDomain
import com.velvavik.cleanarchitecture.presentation.responses.response.ResponseViewModel
import com.velvavik.model.utils.getDateFromTimeStamp
import java.io.File
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class Response : Entity() {
    override var id = 0
    var dateCreated: Long = 0
    var fileName: String = ""
    var identifier: Long = 0
    var questionIdentifier: Long = 0
    var remoteLink: String = ""
    var status = 0
    var thumbnailLink: String = ""
    var userIdentifier: Long = 0
    var declineReason: String = ""
    override val tableName: String
        get() {
            return TABLE_NAME
        }

    override val idColumnName: String
        get() {
            return KEY_ID
        }

    /**
     * id is left out so SQLite's AUTOINCREMENT key assigns it on insert; every other column name
     * here matches CREATE_SQL.
     */
    override val contentValues: ContentValues
        get() {
            val values = ContentValues()
            values.put(KEY_DATE_CREATED, dateCreated)
            values.put(KEY_FILE_NAME, fileName)
            values.put(KEY_IDENTIFIER, identifier)
            values.put(KEY_QUESTION_IDENTIFIER, questionIdentifier)
            values.put(KEY_REMOTE_LINK, remoteLink)
            values.put(KEY_STATUS, status)
            values.put(KEY_THUMBNAIL_LINK, thumbnailLink)
            values.put(KEY_USER_IDENTIFIER, userIdentifier)
            values.put(KEY_DECLINE_REASON, declineReason)
            return values
        }

    /**
     * Only keys that are present and non-null overwrite fields, so missing keys keep their current
     * values; a JSONException ends parsing early, keeps the assignments already made, and skips
     * setting userIdentifier.
     */
    fun parseResponseInfo(jsonObject: JSONObject, user: User) {
        try {
            if (!jsonObject.isNull("id")) identifier = jsonObject.getInt("id").toLong()
            if (!jsonObject.isNull("question_id")) questionIdentifier = jsonObject.getLong("question_id")
            if (!jsonObject.isNull("created")) dateCreated = jsonObject.getLong("created")
            // Approved takes precedence over declined: approved 0 and declined 1700 gives
            // rejected, and both null gives awaiting review. The old status is read before it is
            // overwritten, so the flag is set only when a response moves from 100 to 300.
            if (jsonObject.isNull("approved") == false && jsonObject.getLong("approved") > 0) status = STATUS_APPROVED else if (jsonObject.isNull("declined") == false && jsonObject.getLong("declined") > 0) {
                // Flag a response that just went from awaiting review to rejected
                if (status == STATUS_AWAITING_REVIEW) PreferenceManager.getDefaultSharedPreferences(VpmApplication.context).edit().putBoolean("com.velvavik.rejected.response.date", true).apply()
                status = STATUS_REJECTED
            } else status = STATUS_AWAITING_REVIEW
            if (!jsonObject.isNull("thumb_path")) thumbnailLink = jsonObject.getString("thumb_path")
            if (!jsonObject.isNull("video_path")) {
                remoteLink = jsonObject.getString("video_path")
                // Once uploaded, the local recording and its compressed copy are removed
                if (fileName.isNotEmpty()) {
                    // The File is captured before fileName is cleared, because the compressed
                    // copy's path is derived from it afterwards.
                    val fileNameFile = File(fileName)
                    fileNameFile.delete()
                    fileName = ""
                    ResponseViewModel.getCompressedFileFrom(fileNameFile).delete()
                }
            }
            // Stored lowercased using the device's default locale, so the stored text can differ
            // from the server's casing.
            if (!jsonObject.isNull("decline_reason")) declineReason = jsonObject.getString("decline_reason").lowercase(Locale.getDefault())
            userIdentifier = user.identifier
        } catch (ignored: JSONException) {
        }
    }

    fun toDomain(): ResponseDomain {
        // dateCreated holds seconds, as set in init; identifier and userIdentifier are not carried
        // into the domain object.
        val dateCreated = dateCreated.getDateFromTimeStamp()
        return ResponseDomain(
            id = id,
            dateCreated = dateCreated,
            fileName = fileName,
            questionIdentifier = questionIdentifier,
            status = status,
            declinedReason = declineReason,
            thumbnailLink = thumbnailLink,
            remoteVideoPath = remoteLink,
            responseQuestion = null
        )
    }

    fun originalFile(): File {
        return File(fileName)
    }

    /**
     * Every ".mp4" in the path is replaced, so "/v/a.mp4" becomes "/v/a_encoded.mp4". A name
     * without ".mp4" gives the same path as originalFile.
     */
    fun encodedFile(): File {
        return File(fileName.replace(".mp4", "_encoded.mp4"))
    }

    /**
     * Columns are looked up by name, so their order in CREATE_SQL does not matter, but each KEY
     * must exist in the table.
     */
    override fun parseCursorInfo(cursor: Cursor) {
        id = cursor.getInt(cursor.getColumnIndex(KEY_ID))
        dateCreated = cursor.getLong(cursor.getColumnIndex(KEY_DATE_CREATED))
        fileName = cursor.getString(cursor.getColumnIndex(KEY_FILE_NAME))
        // Read as an Int and then widened to Long, mirroring parseResponseInfo, which also reads
        // "id" with getInt.
        identifier = cursor.getInt(cursor.getColumnIndex(KEY_IDENTIFIER)).toLong()
        questionIdentifier = cursor.getLong(cursor.getColumnIndex(KEY_QUESTION_IDENTIFIER))
        remoteLink = cursor.getString(cursor.getColumnIndex(KEY_REMOTE_LINK))
        status = cursor.getInt(cursor.getColumnIndex(KEY_STATUS))
        thumbnailLink = cursor.getString(cursor.getColumnIndex(KEY_THUMBNAIL_LINK))
        userIdentifier = cursor.getLong(cursor.getColumnIndex(KEY_USER_IDENTIFIER))
        declineReason = cursor.getString(cursor.getColumnIndex(KEY_DECLINE_REASON))
    }

    override fun toString(): String {
        return "dateCreated = " + dateCreated +
                ", fileName = " + fileName +
                ", identifier = " + identifier +
                ", questionIdentifier = " + questionIdentifier +
                ", remoteLink = " + remoteLink +
                ", status = " + status +
                ", thumbnailLink = " + thumbnailLink +
                ", userIdentifier = " + userIdentifier +
                ", declineReason = " + declineReason
    }

    companion object {
        val TABLE_NAME = "responses"
        val KEY_ID = "id"
        val KEY_DATE_CREATED = "dateCreated"
        val KEY_FILE_NAME = "fileName"
        val KEY_IDENTIFIER = "identifier"
        val KEY_QUESTION_IDENTIFIER = "questionIdentifier"
        val KEY_REMOTE_LINK = "remoteLink"
        val KEY_STATUS = "status"
        val KEY_THUMBNAIL_LINK = "thumbnailLink"
        val KEY_USER_IDENTIFIER = "userIdentifier"
        val KEY_DECLINE_REASON = "declineReason"
        /**
         * These codes are stored in the status column. 0 means not uploaded and is the default
         * from both init and the table definition.
         */
        val STATUS_AWAITING_REVIEW = 100
        val STATUS_APPROVED = 200
        val STATUS_REJECTED = 300
        val STATUS_NOT_UPLOADED = 0
        val STATUS_EXPIRED = 400

        /**
         * Renaming a KEY constant changes the schema itself, so an existing table created with the
         * old names would no longer match the reads and writes.
         */
        val CREATE_SQL = ("CREATE TABLE " + TABLE_NAME + " ("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_DATE_CREATED + " INTEGER NOT NULL DEFAULT 0, "
                + KEY_FILE_NAME + " TEXT, "
                + KEY_IDENTIFIER + " INTEGER DEFAULT 0, "
                + KEY_QUESTION_IDENTIFIER + " INTEGER DEFAULT 0, "
                + KEY_REMOTE_LINK + " TEXT, "
                + KEY_STATUS + " INTEGER NOT NULL DEFAULT 0, "
                + KEY_THUMBNAIL_LINK + " TEXT, "
                + KEY_USER_IDENTIFIER + " INTEGER DEFAULT 0, "
                + KEY_DECLINE_REASON + " TEXT)")
    }

    init {
        id = 0
        // Creation time is in seconds since the epoch, so 1700000000123 ms becomes 1700000000, and
        // it is replaced only when the server sends "created".
        dateCreated = Date().time / 1000
        fileName = ""
        identifier = 0
        questionIdentifier = 0
        remoteLink = ""
        status = 0
        thumbnailLink = ""
        userIdentifier = 0
        declineReason = ""
    }
}

/*
 * Maps one question-to-group link row of the question_grouping table to and from a database cursor
 * and ContentValues, and syncs a question's full set of group links from incoming data. The
 * companion helpers parseJSON and handleQuestionGroup follow the same path. They parse group ids
 * from strings and drop any that are not valid Long values. They upsert one row per id, with
 * sortOrder set to its position, then delete stored rows for that question whose group id is
 * absent from the new list. All storage goes through DatabaseController.sharedController().
 */
package com.velvavik.model.database

import android.content.ContentValues
import android.database.Cursor
import android.util.Log
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class QuestionGroup : Entity() {

    override val tableName: String
        get() = TABLE_NAME

    override val idColumnName: String
        get() = KEY_ID

    /**
     * Filled from the cursor but never written into contentValues, so the row key is left to the
     * AUTOINCREMENT column.
     */
    override var id: Int = 0
    var questionId: Long = 0
    var groupId: Long = 0
    var sortOrder: Int = 0
    

    override val contentValues: ContentValues
        get() {
            val cv = ContentValues()
            cv.put(KEY_QUESTION_ID, questionId)
            cv.put(KEY_GROUP_ID, groupId)
            cv.put(KEY_SORT_ORDER, sortOrder)

            return cv
        }

    /**
     * Columns are found by name through getColumnIndex, so their order in CREATE_SQL does not
     * matter; questionId and groupId are read as Int and then converted to Long.
     */
    override fun parseCursorInfo(cursor: Cursor) {
        val id = cursor.getColumnIndex(KEY_ID)
        this.id = cursor.getInt(id)

        val questionId = cursor.getColumnIndex(KEY_QUESTION_ID)
        this.questionId = cursor.getInt(questionId).toLong()

        val groupId = cursor.getColumnIndex(KEY_GROUP_ID)
        this.groupId = cursor.getInt(groupId).toLong()

        val sortOrder = cursor.getColumnIndex(KEY_SORT_ORDER)
        this.sortOrder = cursor.getInt(sortOrder)
    }

    override fun toString(): String {
        return "questionId = $questionId, groupId = $groupId"
    }

    companion object {
        val TABLE_NAME = "question_grouping"

        val KEY_ID = "id"
        val KEY_QUESTION_ID = "questionId"
        val KEY_GROUP_ID = "groupId"
        val KEY_SORT_ORDER = "sortOrder"

        /**
         * Here sortOrder is declared before groupId, which differs from the order of the key
         * constants; reads go by column name, so parsing does not depend on this order.
         */
        val CREATE_SQL = ("CREATE TABLE "
                + TABLE_NAME + " ("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_QUESTION_ID + " INTEGER NOT NULL DEFAULT 0, "
                + KEY_SORT_ORDER + " INTEGER NOT NULL DEFAULT 0, "
                + KEY_GROUP_ID + " INTEGER NOT NULL DEFAULT 0) ")

        //region Database Helpers

            @Throws(JSONException::class)
            fun parseJSON(jsonObject: JSONObject) {

                // Checked once before the loop, and the result is reused on every iteration; if
                // the table was missing, createQuestionGroupTable runs before each updateEntity
                // call.
                val hasQuestionGroupTable = DatabaseController.sharedController().isTableExists(TABLE_NAME)

                // A missing or null "id" leaves questionId at 0, so links are stored and pruned
                // under question 0.
                var questionId = 0L
                if (!jsonObject.isNull("id")) {
                    questionId = jsonObject.getLong("id")
                }

                val groupList = ArrayList<Long>()
                if (!jsonObject.isNull("question_group_question_ids")) {
                    // The value must be a JSONArray whose elements are Strings; entries that fail
                    // toLongOrNull are skipped, e.g. ["12","x","7"] yields [12, 7].
                    val groupIdArray = jsonObject.get("question_group_question_ids") as JSONArray
                    if (groupIdArray.length() > 0) {
                        var count = groupIdArray.length()
                        var i = 0
                        while (i < count) {
                            var rawGroupId = groupIdArray.get(i) as String
                            val groupId = rawGroupId.toLongOrNull()
                            if (groupId != null) {
                                groupList.add(groupId)
                            }
                            i++
                        }
                    }
                }

                Log.d("TAG_GROUP", "identifier: $questionId")


                // Extra debug logging for one specific question id; it does not affect what is
                // stored.
                if (questionId == 92834L) {
                    val groupQuestionIds = jsonObject.optJSONArray("question_group_question_ids")

                    Log.d("TAG_GROUP", "jArray: " + groupQuestionIds)
                }

                var i = 0
                val count = groupList.size
                // Collects every id that survived parsing. After the loop, stored links for
                // questionId whose group id is not in this list go to deleteGroupEntities, so an
                // empty or null array removes all of the question's links.
                val groupIds = ArrayList<Long>()
                while(i < count) {
                    var groupId = groupList[i]

                    //add the id to the groupIds list for later management
                    groupIds.add(groupId)

                    //get the entity, or create a new one if it doesn't exist
                    var record = DatabaseController.sharedController().getQuestionGroupEntity(questionId, groupId)
                    // Only a newly added record gets its ids assigned here; an existing record
                    // keeps the ids it was loaded with.
                    if (record == null) {
                        //it is new and needs added to question group list
                        record = DatabaseController.sharedController().addQuestionGroupEntity()
                        record.questionId = questionId
                        record.groupId = groupId
                    }

                    // The position is counted in the filtered list, so with ["12","x","7"] group 7
                    // gets sortOrder 1, not 2; existing rows are renumbered on every sync.
                    record.sortOrder = i //set the sort order

                    //create the table if it doesn't exist
                    if (!hasQuestionGroupTable) {
                        DatabaseController.sharedController().createQuestionGroupTable()
                    }

                    // Called for new and existing records alike, so each listed link is written
                    // back with its current sortOrder.
                    DatabaseController.sharedController().updateEntity(record)

                    i++
                }

                //handle deletions
                val existingGroups = DatabaseController.sharedController().getQuestionGroupEntitiesForQuestionId(questionId)
                    .map { it.groupId }
                    .filterNot { it in groupIds }
                //there are now group id(s) that need to be deleted
                DatabaseController.sharedController().deleteGroupEntities(questionId, existingGroups)
            }

            /**
             * Performs the same sync as parseJSON, but from a list of id strings that has already
             * been extracted.
             */
            fun handleQuestionGroup(questionId: Long, groupIds: List<String>?) {

                val hasQuestionGroupTable = DatabaseController.sharedController().isTableExists(TABLE_NAME)

                val groupList = ArrayList<Long>()
                // A null list behaves like an empty one, so every stored link for questionId is
                // then deleted.
                groupIds?.forEach {
                    val groupId = it.toLongOrNull()
                    if (groupId != null) {
                        groupList.add(groupId)
                    }
                }

                var i = 0
                val count = groupList.size
                // Holds the kept ids, which are used after the loop to decide which stored links
                // to delete.
                val newGroupIds = ArrayList<Long>()
                while(i < count) {
                    var groupId = groupList[i]

                    //add the id to the groupIds list for later management
                    newGroupIds.add(groupId)

                    //get the entity, or create a new one if it doesn't exist
                    var record = DatabaseController.sharedController().getQuestionGroupEntity(questionId, groupId)
                    if (record == null) {
                        //it is new and needs added to question group list
                        record = DatabaseController.sharedController().addQuestionGroupEntity()
                        record.questionId = questionId
                        record.groupId = groupId
                    }

                    // The index counts only ids that parsed, so any skipped entry shifts the later
                    // sort orders down by one.
                    record.sortOrder = i //set the sort order

                    //create the table if it doesn't exist
                    if (!hasQuestionGroupTable) {
                        DatabaseController.sharedController().createQuestionGroupTable()
                    }

                    DatabaseController.sharedController().updateEntity(record)

                    i++
                }

                //handle deletions
                val existingGroups = DatabaseController.sharedController().getQuestionGroupEntitiesForQuestionId(questionId)
                    .map { it.groupId }
                    .filterNot { it in newGroupIds }
                //there are now group id(s) that need to be deleted
                DatabaseController.sharedController().deleteGroupEntities(questionId, existingGroups)
            }
        //endregion
    }
}

/*
 * Tracks, per user, which profile questions exist, how urgent each is and whether it has been
 * answered, as rows of the profiling table. createUpdateProfilingQuestions walks four questions.
 * Each is fetched or created through getProfilingQuestion, given a rank, marked answered when the
 * matching User field has content, and written back with updateEntity. getQuestion and getRank
 * turn the question and rank enums into the stored text and number.
 */
package com.velvavik.model.database

import android.content.ContentValues
import android.database.Cursor
import com.velvavik.model.database.ProfilingQuestion.*
import com.velvavik.model.database.ProfilingQuestionRank.*

class Profiling : Entity() {
    companion object {
        val TABLE_NAME = "profiling"
        val KEY_ID = "id"
        val KEY_ANSWERED = "answered"
        val KEY_ATTEMPTED = "attempted"
        val KEY_QUESTION = "question"
        val KEY_RANK = "rank"
        val KEY_USER_ID = "userId"

        val CREATE_SQL = "CREATE TABLE " + TABLE_NAME +
                " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                KEY_ANSWERED + " INTEGER NOT NULL DEFAULT 0," +
                KEY_ATTEMPTED + " INTEGER NOT NULL DEFAULT 0," +
                KEY_QUESTION + " TEXT," +
                KEY_RANK + " INTEGER NOT NULL DEFAULT 0," +
                KEY_USER_ID + " INTEGER NOT NULL DEFAULT 0)"

        /**
         * The returned text is both stored in the question column and passed to
         * findProfilingQuestion for lookups.
         */
        fun getQuestion(type: ProfilingQuestion) = when (type) {
            GENDER -> "Gender"
            CITY -> "City"
            RELATIONSHIP -> "Relationship Status"
            OCCUPATION -> "Occupation"
            RESIDENTIAL -> "Residential Status"
        }

        /**
         * Smaller numbers mean higher ranks: HIGHEST gives 1 and LOW gives 4.
         */
        fun getRank(rank: ProfilingQuestionRank) = when (rank) {
            HIGHEST -> 1
            HIGH -> 2
            MEDIUM -> 3
            LOW -> 4
        }

        /**
         * Returns the existing row for this question and user if findProfilingQuestion finds one.
         * Otherwise it takes a new Profiling from addProfiling and sets its userId and question,
         * which reach the database through the caller's updateEntity call.
         */
        private fun getProfilingQuestion(question: String, user: User): Profiling {
            var profiling: Profiling? = DatabaseController.sharedController().findProfilingQuestion(question, user)

            if (profiling == null) {
                profiling = DatabaseController.sharedController().addProfiling()
                profiling!!.userId = user.identifier
                profiling.question = question
            }

            return profiling
        }

        /**
         * Only CITY, RELATIONSHIP, OCCUPATION and RESIDENTIAL are handled here. The rank is reset
         * on every call, but answered is only ever set to true, so a question once answered stays
         * answered even if the user field is later emptied.
         */
        fun createUpdateProfilingQuestions(user: User) {
            var profiling: Profiling
            profiling = getProfilingQuestion(Profiling.getQuestion(ProfilingQuestion.CITY), user)
            profiling.rank = Profiling.getRank(ProfilingQuestionRank.HIGH)
            // A city of "unknown" counts as unanswered, the same as an empty one.
            if (user.city.length > 0 && user.city != "unknown") {
                profiling.answered = true
            }
            DatabaseController.sharedController().updateEntity(profiling)

            profiling = getProfilingQuestion(Profiling.getQuestion(ProfilingQuestion.RELATIONSHIP), user)
            profiling.rank = Profiling.getRank(ProfilingQuestionRank.HIGH)
            if (user.relationship.length > 0) {
                profiling.answered = true
            }
            DatabaseController.sharedController().updateEntity(profiling)

            profiling = getProfilingQuestion(Profiling.getQuestion(ProfilingQuestion.OCCUPATION), user)
            profiling.rank = Profiling.getRank(ProfilingQuestionRank.MEDIUM)
            if (user.occupation.length > 0) {
                profiling.answered = true
            }
            DatabaseController.sharedController().updateEntity(profiling)

            profiling = getProfilingQuestion(Profiling.getQuestion(ProfilingQuestion.RESIDENTIAL), user)
            profiling.rank = Profiling.getRank(ProfilingQuestionRank.MEDIUM)
            if (user.residential.length > 0) {
                profiling.answered = true
            }
            DatabaseController.sharedController().updateEntity(profiling)
        }
    }

    override var id: Int = 0
    var answered: Boolean = false
    var attempted: Int = 0
    var question: String = ""
    var rank: Int = 0
    var userId: Long = 0

    override val tableName get() = TABLE_NAME

    override val idColumnName get() = KEY_ID

    override val contentValues: ContentValues get() {
        val values = ContentValues()

        values.put(KEY_ANSWERED, answered)
        values.put(KEY_ATTEMPTED, attempted)
        values.put(KEY_QUESTION, question)
        values.put(KEY_RANK, rank)
        values.put(KEY_USER_ID, userId)

        return values
    }

    override fun parseCursorInfo(cursor: Cursor) {
        id = cursor.getInt(cursor.getColumnIndex(KEY_ID))
        // Any nonzero value counts as answered. contentValues writes the Boolean, which SQLite
        // keeps as 0 or 1.
        answered = cursor.getInt(cursor.getColumnIndex(KEY_ANSWERED)) != 0
        attempted = cursor.getInt(cursor.getColumnIndex(KEY_ATTEMPTED))
        question = cursor.getString(cursor.getColumnIndex(KEY_QUESTION))
        rank = cursor.getInt(cursor.getColumnIndex(KEY_RANK))
        userId = cursor.getLong(cursor.getColumnIndex(KEY_USER_ID))
    }

    override fun toString(): String {
        return "answered = $answered, attempted = $attempted, question = $question, rank = $rank, userId = $userId"
    }
}

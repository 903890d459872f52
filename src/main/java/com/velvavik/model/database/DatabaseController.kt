/*
 * Stores the app's panels, users, questions, responses, transactions, profiling rows, email
 * statuses and question groups in one SQLite file, and maps their rows to and from entity objects.
 * Each public lookup builds a WHERE clause in one of two ways. Some bind their arguments and call
 * the six-argument getEntities, which uses SQLiteDatabase.query. Others join values straight into
 * SQL text and call the raw-query getEntities. Both overloads create the entity class by
 * reflection and fill one object per cursor row with parseCursorInfo. Writes go through
 * insertEntity, updateEntity and deleteEntity, all keyed on the entity's id column, and every
 * helper closes the database after each call. onCreate builds the schema, onUpgrade migrates it
 * step by step, and clearDbAndRecreate rebuilds most tables.
 */
package com.velvavik.model.database

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.velvavik.Constants
import com.velvavik.VpmApplication
import com.velvavik.model.email.verification.EmailVerificationStatus
import java.util.Date

class DatabaseController @JvmOverloads constructor(context: Context = VpmApplication.context) : SQLiteOpenHelper(
    context,
    DATABASE_NAME,
    null,
    DATABASE_VERSION
) {

    /**
     * Returns every panel row with no filter, sorted alphabetically by title.
     */
    @Synchronized
    fun getPanels(): List<Panel> {
        return getEntities(
            Panel::class.java,
            null,
            null,
            null,
            null,
            "title ASC"
        )
    }

    /**
     * Returns every user row with no filter and no ORDER BY, so the row order is SQLite's own.
     * getUsers returns the same rows through a raw query.
     */
    @Synchronized
    fun getGetUser(): List<User> {
        return getEntities(
            User::class.java,
            null,
            null,
            null,
            null,
            null
        )
    }

    @Synchronized
    fun getUsers(): List<User> {
        val query = "SELECT * FROM users "
        return getEntities(
            User::class.java,
            query
        )
    }

    @Synchronized
    fun getUserForId(identifier: Long): User? {
        // The numeric identifier is joined into the SQL as text. If several rows share it, the
        // first row SQLite returns is used, and null comes back when none match.
        val usersWhereClause = "identifier=" + identifier
        val query = "SELECT * FROM users WHERE " + usersWhereClause + " "
        val users = getEntities(
            User::class.java, query
        )
        return if (users.size > 0) {
            users[0]
        } else null
    }

    /**
     * The same argument is bound to both placeholders, so the value can match either the username
     * column or the email column. Only the first matching row is returned.
     */
    @Synchronized
    fun getUserForEmail(identifier: String): User? {
        return getSingleEntity(
            User::class.java,
            "username=? OR email=?",
            arrayOf(identifier, identifier),
            null,
            null,
            null
        )
    }

    /**
     * The new default User is inserted right away, so it has a row id on return. Later field
     * changes only reach the database through updateEntity, which matches on that id.
     */
    @Synchronized
    fun addUser(): User {
        val user = User()
        insertEntity(user)
        return user
    }

    @Synchronized
    fun getNextProfilingQuestion(user: User): Profiling? {
        // No ordering applies here, and rows attempted three or more times are skipped. The first
        // remaining unanswered row for the user comes back in SQLite's own order.
        val incompleteWhereClause = "(" + Profiling.KEY_ANSWERED + " = 0 AND " + Profiling.KEY_ATTEMPTED + " < 3)"
        val lessThanThreeWhereClause = "(" + Profiling.KEY_USER_ID + "=" + user.identifier + ")"

        val query = "SELECT * FROM " + Profiling.TABLE_NAME +
                " WHERE " + incompleteWhereClause +
                " AND " + lessThanThreeWhereClause + " "
        var questions =
            getEntities(Profiling::class.java, query)
        // Returns the first row of the result, or null when every row for the user is answered or
        // has reached three attempts.
        return if (!questions.isEmpty()) {
            questions[0]
        } else null
    }

    @Synchronized
    fun getProfilingQuestionCount(user: User): Int {
        // Counts the user's rows that are unanswered and have fewer than three attempts. The ORDER
        // BY has no effect on the count, and every matching row is loaded as an object just to
        // take the list size.
        val lessThanThreeWhereClause = "(" + Profiling.KEY_ATTEMPTED + " < 3)"
        val incompleteWhereClause = "(" + Profiling.KEY_ANSWERED + " = 0)"
        val userId = "(" + Profiling.KEY_USER_ID + "=" + user.identifier + ")"
        val query = "SELECT * FROM " + Profiling.TABLE_NAME +
                " WHERE " + lessThanThreeWhereClause +
                " AND " + incompleteWhereClause +
                " AND " + userId +
                " ORDER BY " + Profiling.KEY_ATTEMPTED + " ASC ," + Profiling.KEY_RANK + " ASC"
        val questions =
            getEntities(Profiling::class.java, query)
        return questions.size
    }

    @Synchronized
    fun findProfilingQuestion(question: String, user: User): Profiling? {
        // sqlEscapeString wraps the text in single quotes and doubles any quote inside it. For
        // example, it's becomes 'it''s', so question text with apostrophes still forms valid SQL.
        val questionWhereClause =
            "(" + Profiling.KEY_QUESTION + "=" + DatabaseUtils.sqlEscapeString(question) + ")"
        val userId = "(" + Profiling.KEY_USER_ID + "=" + user.identifier + ")"
        // The descending sort puts the row with the most attempts first, and breaks ties by the
        // highest rank. Only that first row is returned.
        val query = "SELECT * FROM " + Profiling.TABLE_NAME +
                " WHERE " + questionWhereClause +
                " AND " + userId +
                " ORDER BY " + Profiling.KEY_ATTEMPTED + " DESC ," + Profiling.KEY_RANK + " DESC"
        val questions =
            getEntities(Profiling::class.java, query)
        return if (!questions.isEmpty()) {
            questions[0]
        } else null
    }

    @Synchronized
    fun addProfiling(): Profiling {
        // Inserted immediately with default values so that it has an id that later updateEntity
        // and deleteProfiling calls can match.
        val profiling = Profiling()
        insertEntity(profiling)
        return profiling
    }

    @Synchronized
    fun deleteProfiling(profiling: Profiling) {
        deleteEntity(profiling)
    }

    @Synchronized
    fun getAllQuestionsForUser(user: User): List<Question> {
        // Date().time is in milliseconds. Dividing by 1000 gives whole seconds to compare with
        // dateExpiry, so for example 5250 ms becomes 5. Questions whose dateExpiry equals the
        // current second are treated as expired.
        val currentTime = Date().time / 1000
        val expiryWhereClause = "(dateExpiry>" + currentTime + ")"
        val userWhereClause =
            "(userIdentifier=" + user.identifier + ")"
        // Higher type values come first, and within the same type the newest dateCreated comes
        // first.
        val query = "SELECT * FROM questions" +
                " WHERE " + expiryWhereClause +
                " AND " + userWhereClause + " ORDER BY type DESC, dateCreated DESC"
        return getEntities(Question::class.java, query)
    }

    @Synchronized
    fun getAllQuestions(user: User): List<Question> {
        // The user is only logged. The query below has no userIdentifier filter, so it returns
        // every unexpired question of every user.
        Log.d("USER_TAG", "getAllQuestions: " + user.identifier)
        val currentTime = Date().time / 1000
        val expiryWhereClause =
            "(dateExpiry>" + currentTime + ")"

        //Show All question
        return getEntities(
            Question::class.java,
            "SELECT * FROM questions WHERE " + expiryWhereClause + " ORDER BY type DESC, dateCreated DESC"
        )
    }

    @Synchronized
    fun getQuestionsForUser(user: User): List<Question> {
        val currentTime = Date().time / 1000
        val expiryWhereClause = "(dateExpiry>" + currentTime + ")"
        val userWhereClause =
            "(userIdentifier=" + user.identifier + ")"
        // Only types 100 and 200 are kept here. Type 300 rows are returned by getSurveysForUser
        // instead.
        val questionTypeWhereClause = "(type=100 OR type=200)"
        // Any question that has at least one stored response, from any user, is left out through
        // the NOT IN list.
        val exclusionIdentifiers = excludedQuestionIdentifiers()
        val questionIdentifierWhereClause = "(identifier NOT IN " + exclusionIdentifiers + ")"
        val query = "SELECT * FROM questions" +
                " WHERE " + expiryWhereClause +
                " AND " + userWhereClause +
                " AND " + questionTypeWhereClause +
                " AND " + questionIdentifierWhereClause +
                " ORDER BY dateCreated DESC"
        return getEntities(Question::class.java, query)
    }

    /**
     * Both identifiers are bound as text arguments. The method returns null when the user has no
     * question with that identifier.
     */
    @Synchronized
    fun getQuestionForUser(user: User, questionIdentifier: Long): Question? {
        return getSingleEntity(
            Question::class.java,
            "userIdentifier=? AND identifier=?",
            arrayOf(
                user.identifier.toString(),
                questionIdentifier.toString()
            ),
            null,
            null,
            null
        )
    }

    @Synchronized
    fun addQuestionForUser(user: User): Question {
        // The owner is set before the insert, so the new row already carries the user's
        // identifier.
        val instance = Question()
        instance.userIdentifier = user.identifier
        insertEntity(instance)
        return instance
    }

    @Synchronized
    fun getSurveysForUser(user: User): List<Question> {
        val currentTime = Date().time / 1000
        val expiryWhereClause = "(dateExpiry>" + currentTime + ")"
        val userWhereClause =
            "(userIdentifier=" + user.identifier + ")"
        // Same filters as getQuestionsForUser, except that it keeps only type 300 rows.
        val questionTypeWhereClause = "(type=300)"
        val exclusionIdentifiers = excludedQuestionIdentifiers()
        val questionIdentifierWhereClause = "(identifier NOT IN " + exclusionIdentifiers + ")"
        val query = "SELECT * FROM questions" +
                " WHERE " + expiryWhereClause +
                " AND " + userWhereClause +
                " AND " + questionTypeWhereClause +
                " AND " + questionIdentifierWhereClause +
                " ORDER BY type DESC, dateCreated DESC"
        return getEntities(Question::class.java, query)
    }

    @Synchronized
    fun getOnboardingQuestionForUser(user: User): Question? {
        // The welcome identifier depends on the locale of the user's panel. When the user has no
        // panel, an empty locale string is passed instead.
        val welcomeId = Constants.getWelcomeQuestionIdentifier(user.panel?.locale ?: "")
        val exclusionIdentifiers = excludedQuestionIdentifiers()
        val currentTime = Date().time / 1000
        val expiryWhereClause = "(dateExpiry>" + currentTime + ")"
        val userWhereClause =
            "(userIdentifier=" + user.identifier + ")"
        val welcomeIdentifierWhereClause =
            "(identifier=" + welcomeId + ")"
        val questionIdentifierWhereClause = "(identifier NOT IN " + exclusionIdentifiers + ")"
        val query = "SELECT * FROM questions" +
                " WHERE " + expiryWhereClause +
                " AND " + userWhereClause + " AND " + welcomeIdentifierWhereClause + " AND " + questionIdentifierWhereClause +
                " ORDER BY type DESC, dateCreated DESC"
        val onboardingQuestions =
            getEntities(Question::class.java, query)
        // Returns the welcome question only when it is unexpired, belongs to the user and has no
        // stored response. Otherwise it returns null.
        return if (onboardingQuestions.size > 0) {
            onboardingQuestions[0]
        } else null
    }

    @Synchronized
    fun getResponsesForUser(user: User): List<Response> {
        val userId = user.identifier.toString()
        println("RESPONSE_TAG userId: $userId")
        // Rows whose question identifier is 0 are skipped. The rest of the user's responses come
        // back newest first.
        return getEntities(
            Response::class.java, Response.KEY_USER_IDENTIFIER + "=? AND " + Response.KEY_QUESTION_IDENTIFIER + "!=0 ", arrayOf(
                userId
            ), null, null, Response.KEY_DATE_CREATED + " DESC"
        )
    }

    @Synchronized
    fun excludedQuestionIdentifiers(): String {
        // Reads every response in the table, for every user, sorted by question identifier,
        // because only the identifiers are needed for the exclusion list.
        val responses: List<Response> = getEntities(
            Response::class.java,
            null,
            null,
            null,
            null,
            Response.KEY_QUESTION_IDENTIFIER
        )
        // Builds an SQL list from the identifiers. Responses to questions 3 and 8 give "(3,8)",
        // and a repeated identifier appears twice. With no responses the result is "()".
        var result = "("
        val size = responses.size
        for (i in 0 until size) {
            val response: Response = responses[i]
            result += response.questionIdentifier
            if (i < size - 1) {
                result += ","
            }
        }
        result += ")"
        return result
    }

    @Synchronized
    fun addResponseForUser(user: User): Response {
        val instance = Response()
        instance.userIdentifier = user.identifier
        insertEntity(instance)
        return instance
    }

    @Synchronized
    fun getResponseForUser(user: User, questionIdentifier: Long): Response? {
        val userId = user.identifier.toString()
        val questionId = questionIdentifier.toString()
        println("RESPONSE_TAG:getResponseForUser: $userId - $questionId")
        return getSingleEntity(
            Response::class.java, Response.KEY_USER_IDENTIFIER + "=? AND " + Response.KEY_QUESTION_IDENTIFIER + "=?", arrayOf(
                userId,
                questionId
            ), null, null, null
        )
    }

    /**
     * Matches on the response's own id column (KEY_ID), not on the question identifier as
     * getResponseForUser does.
     */
    @Synchronized
    fun getResponse(user: User, identifier: Int): Response? {
        return getSingleEntity(
            Response::class.java, Response.KEY_USER_IDENTIFIER + "=? AND " + Response.KEY_ID + "=?", arrayOf(
                user.identifier.toString(),
                identifier.toString()
            ), null, null, null
        )
    }

    @Synchronized
    fun getResponsesCountForUser(user: User): Int {
        // The count comes from loading every response row of the user and taking the list size.
        return getEntities(
            Response::class.java,
            Response.KEY_USER_IDENTIFIER + "=?",
            arrayOf(user.identifier.toString()),
            null,
            null,
            null
        ).size
    }

    @Synchronized
    fun deleteResponse(response: Response) {
        // The two files are removed before the row. Their delete results are ignored, so the row
        // is deleted even if a file remains.
        if (response.originalFile().exists()) {
            response.originalFile().delete()
        }
        if (response.encodedFile().exists()) {
            response.encodedFile().delete()
        }
        deleteEntity(response)
    }

    @Synchronized
    fun addTransactionForUser(user: User): Transaction {
        val instance = Transaction()
        instance.userIdentifier = user.identifier
        insertEntity(instance)
        return instance
    }

    @Synchronized
    fun getTransactionsForUser(user: User): List<Transaction> {
        // Returns all of the user's transactions, newest dateCreated first.
        return getEntities(
            Transaction::class.java, Transaction.KEY_USER_IDENTIFIER + "=?", arrayOf(
                user.identifier.toString()
            ), null, null, Transaction.KEY_DATE_CREATED + " DESC"
        )
    }

    @Synchronized
    fun getTransactionsForUser(user: User, limit: Int, offset: Int): List<Transaction> {
        val userWhereClause = "(" + Transaction.KEY_USER_IDENTIFIER + " = " + user.identifier + ")"
        // Pages through the rows in type and date order. For example, limit 20 with offset 40
        // returns the 41st to 60th rows. No space is needed before ORDER BY because the closing
        // parenthesis already ends the token.
        val query =
            "SELECT * FROM " + Transaction.TABLE_NAME + " WHERE " + userWhereClause + "ORDER BY type DESC, dateCreated DESC LIMIT " + limit + " OFFSET " + offset + " "
        return getEntities(Transaction::class.java, query)
    }

    @Synchronized
    fun getTransactionForUser(user: User, transactionIdentifier: String): Transaction? {
        // The transaction identifier is a string and is bound as given. The method returns null
        // when there is no match for this user.
        return getSingleEntity(
            Transaction::class.java,
            Transaction.KEY_USER_IDENTIFIER + "=? AND " + Transaction.KEY_IDENTIFIER + "=?",
            arrayOf(
                user.identifier.toString(),
                transactionIdentifier
            ),
            null,
            null,
            null
        )
    }

    @Synchronized
    fun getPanelForLocale(locale: String): Panel? {
        return getSingleEntity(
            Panel::class.java,
            "locale=?",
            arrayOf(locale),
            null,
            null,
            null
        )
    }

    @Synchronized
    fun getPanelForUser(user: User): Panel? {
        // Looks up the panel from the user's own locale field. getOnboardingQuestionForUser reads
        // the locale from user.panel instead.
        return getSingleEntity(
            Panel::class.java,
            "locale=?",
            arrayOf(user.locale),
            null,
            null,
            null
        )
    }

    @Synchronized
    fun getPanelForLocal(locale: String): Panel? {
        // Runs the same query as getPanelForLocale.
        return getSingleEntity(
            Panel::class.java,
            "locale=?",
            arrayOf(locale),
            null,
            null,
            null
        )
    }

    @Synchronized
    fun addPanel(): Panel {
        val panel = Panel()
        insertEntity(panel)
        return panel
    }

    @Synchronized
    fun deletePanel(panel: Panel) {
        deleteEntity(panel)
    }

    @Synchronized
    fun getEmailStatusEntityForUser(
        user: User,
        emailAddress: String
    ): EmailStatus? {
        return getSingleEntity(
            EmailStatus::class.java,
            EmailStatus.KEY_USER_IDENTIFIER + "=? AND " + EmailStatus.KEY_ADDRESS + "=?",
            arrayOf(user.identifier.toString(), emailAddress),
            null,
            null,
            null
        )
    }

    @Synchronized
    fun addEmailStatusEntityForUser(user: User): EmailStatus {
        val instance = EmailStatus()
        instance.userIdentifier = user.identifier
        insertEntity(instance)
        return instance
    }

    @Synchronized
    fun getEmailVerificationStatus(
        user: User,
        emailAddress: String
    ): EmailVerificationStatus {
        // When no row exists for this user and address, statusValue stays 0 and is passed to
        // findByValue.
        val emailStatus = getSingleEntity(
            EmailStatus::class.java,
            EmailStatus.KEY_USER_IDENTIFIER + "=? AND " +
                    EmailStatus.KEY_ADDRESS + "=?",
            arrayOf(user.identifier.toString(), emailAddress),
            null, null, null
        )
        var statusValue = 0
        if (emailStatus != null) {
            statusValue = emailStatus.status
        }
        val status = EmailVerificationStatus.findByValue(statusValue)
        // If findByValue finds no constant for the value, the method returns Unknown, so the
        // result is never null.
        return status ?: EmailVerificationStatus.Unknown
    }

    @Synchronized
    fun getAllEmailAddressesWithStatus(
        user: User,
        emailVerificationStatus: EmailVerificationStatus
    ): List<EmailStatus> {
        val userWhereClause = "(" + EmailStatus.KEY_USER_IDENTIFIER + "=" + user.identifier + ")"
        // The status column is compared with the enum's ordinal, not with the value used by
        // findByValue in getEmailVerificationStatus.
        val statusWhereClause = "(" + EmailStatus.KEY_STATUS + "=" + emailVerificationStatus.ordinal + ")"
        val query = "SELECT * FROM " + EmailStatus.TABLE_NAME +
                " WHERE " + userWhereClause + " AND " + statusWhereClause
        return getEntities(EmailStatus::class.java, query)
    }

    @Synchronized
    fun deleteVerificationStatus(emailStatuses: List<EmailStatus>) {
        // Each row is deleted in its own call, and each call opens and closes the database.
        for (emailStatus in emailStatuses) {
            deleteEntity(emailStatus)
        }
    }

    @Synchronized
    fun deleteVerificationStatus(emailStatus: EmailStatus) {
        deleteEntity(emailStatus)
    }

    @Synchronized
    fun getQuestionGroupEntity(
        questionIdentifier: Long,
        groupIdentifier: Long
    ): QuestionGroup? {
        // Returns the first row that links this question to this group, or null when there is
        // none.
        return getSingleEntity(
            QuestionGroup::class.java,
            QuestionGroup.KEY_QUESTION_ID + "=? AND " + QuestionGroup.KEY_GROUP_ID + "=?",
            arrayOf(
                questionIdentifier.toString(),
                groupIdentifier.toString()
            ),
            null,
            null,
            null
        )
    }

    @Synchronized
    fun getQuestionGroupEntities(
        questionIdentifier: Long,
        groupIds: List<Long>
    ): List<QuestionGroup> {
        // The group ids are joined as quoted strings. For ids 4 and 7 the clause is "IN
        // ('4','7')", and an empty list gives "IN ('')". The %s%s joins the two clauses with no
        // space, which still parses because of the closing parenthesis.
        return getEntities(
            QuestionGroup::class.java,
            String.format(
                "SELECT * FROM %s WHERE %s%s",
                *arrayOf(
                    QuestionGroup.TABLE_NAME, "(" + QuestionGroup.KEY_QUESTION_ID + "=" + questionIdentifier + ")",
                    "AND " + QuestionGroup.KEY_GROUP_ID + " IN ('" + groupIds.joinToString("','") + "')"
                )
            )
        )
    }

    @Synchronized
    fun getQuestionGroupEntitiesForQuestionId(questionIdentifier: Long): List<QuestionGroup> {
        // The second and third pieces are joined with no space, giving ")ORDER BY". The rows come
        // back in ascending sort order.
        val query = String.format(
            "SELECT * FROM %s WHERE %s%s",
            QuestionGroup.TABLE_NAME, "(" + QuestionGroup.KEY_QUESTION_ID + "=" + questionIdentifier + ")",
            "ORDER BY " + QuestionGroup.KEY_SORT_ORDER + " ASC "
        )
        return getEntities(QuestionGroup::class.java, query)
    }

    @Synchronized
    fun getQuestionGroupEntityQuestionCountForQuestionId(questionIdentifier: Long): List<QuestionGroup> {
        // Builds exactly the same query as getQuestionGroupEntitiesForQuestionId and returns the
        // rows, not a number. A caller wanting a count must take the list size.
        val query = String.format(
            "SELECT * FROM %s WHERE %s%s",
            QuestionGroup.TABLE_NAME, "(" + QuestionGroup.KEY_QUESTION_ID + "=" + questionIdentifier + ")",
            "ORDER BY " + QuestionGroup.KEY_SORT_ORDER + " ASC "
        )
        return getEntities(QuestionGroup::class.java, query)
    }

    @Synchronized
    fun addQuestionGroupEntity(): QuestionGroup {
        val entity = QuestionGroup()
        insertEntity(entity)
        return entity
    }

    @Synchronized
    fun deleteGroupEntities(
        questionIdentifier: Long,
        groupIdentifiers: List<Long>
    ) {
        // Loads the matching links first, then deletes each one by its id.
        val groups = getQuestionGroupEntities(
            questionIdentifier,
            groupIdentifiers
        )
        for (group in groups) {
            deleteEntity(group)
        }
    }

    @Synchronized
    fun deleteGroupEntity(groupQuestionGroup: QuestionGroup) {
        deleteEntity(groupQuestionGroup)
    }

    @Synchronized
    fun clearDbAndRecreate() {
        // clearDb does not drop the Panel table, and nothing below recreates it, so panel rows
        // survive this call. The tables below are created in the same order as in onCreate.
        clearDb()
        // This column list must stay the same as the one in onCreate, or a rebuilt database would
        // differ from a fresh install.
        val CREATE_TABLE_QUESTIONS: String =
            "CREATE TABLE questions (id INTEGER PRIMARY KEY AUTOINCREMENT, accountId INTEGER NOT NULL DEFAULT 0, dateCreated INTEGER NOT NULL DEFAULT 0, dateExpiry INTEGER NOT NULL DEFAULT 0, identifier INTEGER NOT NULL, imageLink TEXT, minRecordLength INTEGER NOT NULL DEFAULT 0, maxRecordLength INTEGER NOT NULL DEFAULT 0, questionInfo TEXT, questionPayment TEXT, questionResponses INTEGER NOT NULL DEFAULT 0, questionTotalResponses INTEGER NOT NULL DEFAULT 0, questionTitle TEXT, questionUsage TEXT, questionViewed INTEGER NOT NULL DEFAULT 0, projectTitle TEXT, screenerLink TEXT, type INTEGER NOT NULL DEFAULT 0, completedAR INTEGER NOT NULL DEFAULT 0, completedLink1 INTEGER NOT NULL DEFAULT 0, completedLink2 INTEGER NOT NULL DEFAULT 0, completedSurveyBeforeCapture INTEGER NOT NULL DEFAULT 0, completedCapture INTEGER NOT NULL DEFAULT 0, completedSurveyAfterCapture INTEGER NOT NULL DEFAULT 0, completedUpload INTEGER NOT NULL DEFAULT 0, linkAR TEXT, arFilePath TEXT, link1 TEXT, link2 TEXT, shuffleWebLinks INTEGER NOT NULL DEFAULT 0, surveyBeforeCapture TEXT, surveyAfterCapture TEXT, userIdentifier INTEGER DEFAULT 0)"
        //Create Question Table
        getWritableDatabase().execSQL(CREATE_TABLE_QUESTIONS)

        //Create Response Table
        getWritableDatabase().execSQL(Response.CREATE_SQL)
        //Create User Table
        val CREATE_TABLE_USERS: String =
            "CREATE TABLE users (id INTEGER PRIMARY KEY AUTOINCREMENT,secureIdentifier TEXT,acceptedResponses INTEGER NOT NULL,allowCashout INTEGER NOT NULL DEFAULT 0,hispanicOrigin TEXT,balance TEXT,birthday INTEGER NOT NULL DEFAULT 0,city TEXT,country TEXT,deviceToken TEXT,email TEXT NOT NULL,facebookID TEXT,firstName TEXT NOT NULL,gender TEXT NOT NULL DEFAULT '',identifier INTEGER NOT NULL,lastName TEXT DEFAULT '',numberOfChildren INTEGER NOT NULL DEFAULT 0,occupation TEXT DEFAULT '',referralLink TEXT DEFAULT '',relationship TEXT DEFAULT '',residential TEXT DEFAULT '',responseScore INTEGER NOT NULL DEFAULT 0,state TEXT DEFAULT '',username TEXT DEFAULT '',income TEXT DEFAULT '',ethnicity TEXT DEFAULT '',zip TEXT DEFAULT '',locale TEXT DEFAULT '',panelIdentifier INTEGER DEFAULT 0,lastProfilingQuestion INTEGER NOT NULL DEFAULT 0, hasPassword INTEGER NOT NULL DEFAULT 0)"

        getWritableDatabase().execSQL(CREATE_TABLE_USERS)

        //Create Transaction Table
        getWritableDatabase().execSQL(Transaction.CREATE_SQL)
        getWritableDatabase().execSQL(Profiling.CREATE_SQL)
        //Create EmailStatus table
        getWritableDatabase().execSQL(EmailStatus.CREATE_SQL)
        //Create QuestionGroup table
        getWritableDatabase().execSQL(QuestionGroup.CREATE_SQL)
    }

    /**
     * DROP TABLE IF EXISTS lets repeated calls run without failing when a table is already gone.
     * This method is not synchronized, unlike clearDbAndRecreate.
     */
    fun clearDb() {
        getWritableDatabase().execSQL("DROP TABLE IF EXISTS questions")
        getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + Response.TABLE_NAME)
        getWritableDatabase().execSQL("DROP TABLE IF EXISTS users")
        getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + Transaction.TABLE_NAME)
        getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + Profiling.TABLE_NAME)
        getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + EmailStatus.TABLE_NAME)
        getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + QuestionGroup.TABLE_NAME)
    }

    /**
     * Runs only when the database file does not exist yet, and builds the version 23 schema
     * directly. Every column that onUpgrade adds must therefore also appear in these CREATE
     * statements.
     */
    override fun onCreate(db: SQLiteDatabase) {
        //Create Panel Table
        db.execSQL(Panel.CREATE_SQL)
        //Create Question Table
        val CREATE_TABLE_QUESTIONS: String =
            "CREATE TABLE questions (id INTEGER PRIMARY KEY AUTOINCREMENT, accountId INTEGER NOT NULL DEFAULT 0, dateCreated INTEGER NOT NULL DEFAULT 0, dateExpiry INTEGER NOT NULL DEFAULT 0, identifier INTEGER NOT NULL, imageLink TEXT, minRecordLength INTEGER NOT NULL DEFAULT 0, maxRecordLength INTEGER NOT NULL DEFAULT 0, questionInfo TEXT, questionPayment TEXT, questionResponses INTEGER NOT NULL DEFAULT 0, questionTotalResponses INTEGER NOT NULL DEFAULT 0, questionTitle TEXT, questionUsage TEXT, questionViewed INTEGER NOT NULL DEFAULT 0, projectTitle TEXT, screenerLink TEXT, type INTEGER NOT NULL DEFAULT 0, completedAR INTEGER NOT NULL DEFAULT 0, completedLink1 INTEGER NOT NULL DEFAULT 0, completedLink2 INTEGER NOT NULL DEFAULT 0, completedSurveyBeforeCapture INTEGER NOT NULL DEFAULT 0, completedCapture INTEGER NOT NULL DEFAULT 0, completedSurveyAfterCapture INTEGER NOT NULL DEFAULT 0, completedUpload INTEGER NOT NULL DEFAULT 0, linkAR TEXT, arFilePath TEXT, link1 TEXT, link2 TEXT, shuffleWebLinks INTEGER NOT NULL DEFAULT 0, surveyBeforeCapture TEXT, surveyAfterCapture TEXT, userIdentifier INTEGER DEFAULT 0)"
        db.execSQL(CREATE_TABLE_QUESTIONS)

        //Create Response Table
        db.execSQL(Response.CREATE_SQL)

        //Create User Table
        val CREATE_TABLE_USERS: String =
            "CREATE TABLE users (id INTEGER PRIMARY KEY AUTOINCREMENT,secureIdentifier TEXT,acceptedResponses INTEGER NOT NULL,allowCashout INTEGER NOT NULL DEFAULT 0,hispanicOrigin TEXT,balance TEXT,birthday INTEGER NOT NULL DEFAULT 0,city TEXT,country TEXT,deviceToken TEXT,email TEXT NOT NULL,facebookID TEXT,firstName TEXT NOT NULL,gender TEXT NOT NULL DEFAULT '',identifier INTEGER NOT NULL,lastName TEXT DEFAULT '',numberOfChildren INTEGER NOT NULL DEFAULT 0,occupation TEXT DEFAULT '',referralLink TEXT DEFAULT '',relationship TEXT DEFAULT '',residential TEXT DEFAULT '',responseScore INTEGER NOT NULL DEFAULT 0,state TEXT DEFAULT '',username TEXT DEFAULT '',income TEXT DEFAULT '',ethnicity TEXT DEFAULT '',zip TEXT DEFAULT '',locale TEXT DEFAULT '',panelIdentifier INTEGER DEFAULT 0,lastProfilingQuestion INTEGER NOT NULL DEFAULT 0, hasPassword INTEGER NOT NULL DEFAULT 0)"
        db.execSQL(CREATE_TABLE_USERS)

        //Create Transaction Table
        db.execSQL(Transaction.CREATE_SQL)
        db.execSQL(Profiling.CREATE_SQL)
        //Create EmailStatus Table
        db.execSQL(EmailStatus.CREATE_SQL)
        db.execSQL(QuestionGroup.CREATE_SQL)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // The steps add up: each block runs when the stored version is older than its number. An
        // upgrade from 15, for example, runs the 16, 17, 20, 21, 22 and 23 blocks, in that order.
        if (oldVersion < 9) {
            db.execSQL("ALTER TABLE users ADD COLUMN locale TEXT DEFAULT ''")
        }
        if (oldVersion < 10) {
            db.execSQL("ALTER TABLE questions ADD COLUMN completedLink1 INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE questions ADD COLUMN completedLink2 INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE questions ADD COLUMN completedSurveyBeforeCapture INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE questions ADD COLUMN completedCapture INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE questions ADD COLUMN completedSurveyAfterCapture INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE questions ADD COLUMN completedUpload INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE questions ADD COLUMN link1 TEXT DEFAULT ''")
            db.execSQL("ALTER TABLE questions ADD COLUMN link2 TEXT DEFAULT ''")
            db.execSQL("ALTER TABLE questions ADD COLUMN surveyBeforeCapture TEXT DEFAULT ''")
            db.execSQL("ALTER TABLE questions ADD COLUMN surveyAfterCapture TEXT DEFAULT ''")
        }
        if (oldVersion < 11) {
            db.execSQL(
                "ALTER TABLE users ADD COLUMN lastProfilingQuestion INTEGER NOT NULL DEFAULT 0"
            )
            // The profiling table is created here for databases older than 11. Fresh installs get
            // it from onCreate.
            db.execSQL(Profiling.CREATE_SQL)
        }
        if (oldVersion < 12) {
            db.execSQL(
                "ALTER TABLE questions ADD COLUMN completedAR INTEGER NOT NULL DEFAULT 0"
            )
            db.execSQL("ALTER TABLE questions ADD COLUMN linkAR TEXT DEFAULT ''")
            db.execSQL("ALTER TABLE questions ADD COLUMN arFilePath TEXT DEFAULT ''")
        }
        if (oldVersion < 13) {
            db.execSQL("ALTER TABLE " + Panel.TABLE_NAME + " ADD COLUMN " + Panel.KEY_REWARD_AMOUNT + " TEXT DEFAULT ''")
        }
        if (oldVersion < 14) {
            db.execSQL("ALTER TABLE users ADD COLUMN secureIdentifier TEXT DEFAULT ''")
            db.execSQL("ALTER TABLE " + Transaction.TABLE_NAME + " ADD COLUMN " + Transaction.KEY_DISPLAY_NAME + " TEXT DEFAULT ''")
        }
        if (oldVersion < 15) {
            db.execSQL("ALTER TABLE questions ADD COLUMN shuffleWebLinks INTEGER NOT NULL DEFAULT 0")
        }
        if (oldVersion < 16) {
            db.execSQL(EmailStatus.CREATE_SQL)
        }
        if (oldVersion < 17) {
            db.execSQL(QuestionGroup.CREATE_SQL)
        }
        // No steps exist for 18 or 19, so databases at 17, 18 or 19 all receive only the accountId
        // column here.
        if (oldVersion < 20) {
            db.execSQL("ALTER TABLE questions ADD COLUMN accountId INTEGER NOT NULL DEFAULT 0")
        }
        if (oldVersion < 21) {
            db.execSQL("ALTER TABLE " + Response.TABLE_NAME + " ADD COLUMN " + Response.KEY_DECLINE_REASON + " TEXT DEFAULT ''")
        }
        if (oldVersion < 22) {
            db.execSQL("ALTER TABLE users ADD COLUMN hispanicOrigin TEXT DEFAULT ''")
        }
        if (oldVersion < 23) {
            db.execSQL("ALTER TABLE users ADD COLUMN hasPassword INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Not synchronized itself, but every caller in this class is. SQLiteDatabase.insert returns -1
     * on failure, so a failed insert leaves the entity with id -1.
     */
    private fun insertEntity(entity: Entity): Long {
        val db: SQLiteDatabase = getWritableDatabase()
        val values: ContentValues = entity.contentValues
        val returnId: Long = db.insert(entity.tableName, null, values)
        db.close()
        // The id is overwritten only when it is 0, so an entity that already has an id keeps it
        // even though its row was inserted again.
        if (entity.id == 0) entity.id = returnId.toInt()
        return returnId
    }

    @Synchronized
    private fun <T : Entity> getEntities(
        clazz: Class<T>,
        query: String?,
        where: Array<String?>?,
        groupBy: String?,
        having: String?,
        orderBy: String?
    ): List<T> {
        // A throwaway instance is created only to read the table name. The actual rows are parsed
        // into fresh instances below.
        val db: SQLiteDatabase = getReadableDatabase()
        val results: MutableList<T> = ArrayList()
        try {
            val entity = clazz.newInstance()
            val cursor = db.query(
                entity.tableName,
                null,
                query,
                where as Array<String>?,
                groupBy,
                having,
                orderBy
            )
            // When the cursor is null or empty, moveToFirst fails and the method returns an empty
            // list.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val tmpEntity = clazz.newInstance()
                    tmpEntity.parseCursorInfo(cursor)
                    results.add(tmpEntity)
                } while (cursor.moveToNext())
            }
            cursor?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The database is closed after every read. The next getReadableDatabase call opens it
        // again.
        db.close()
        return results
    }

    @Synchronized
    private fun <T : Entity> getEntities(clazz: Class<T>, query: String): List<T> {
        val db: SQLiteDatabase = getReadableDatabase()
        val results: MutableList<T> = ArrayList()
        try {
            // The SQL runs exactly as built by the caller, with no bound arguments.
            val cursor = db.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val tmpEntity = clazz.newInstance()
                    tmpEntity.parseCursorInfo(cursor)
                    results.add(tmpEntity)
                } while (cursor.moveToNext())
            }
            cursor?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        db.close()
        return results
    }

    @Synchronized
    private fun <T : Entity> getSingleEntity(
        clazz: Class<T>,
        query: String?,
        where: Array<String?>?,
        groupBy: String?,
        having: String?,
        orderBy: String?
    ): T? {
        // All matching rows are loaded, and then only the first one is returned.
        val tmpQuestions = getEntities(
            clazz,
            query,
            where,
            groupBy,
            having,
            orderBy
        )
        return if (tmpQuestions.size > 0) tmpQuestions[0] else null
    }

    @Synchronized
    fun updateEntity(entity: Entity): Int {
        val db: SQLiteDatabase = getWritableDatabase()
        val values: ContentValues = entity.contentValues
        // Matches one row on the entity's id column. It returns 0 when no row has that id, for
        // example when the entity was never inserted.
        val affectedRows: Int = db.update(
            entity.tableName,
            values,
            entity.idColumnName + "=?",
            arrayOf<String>(
                entity.id.toString()
            )
        )
        db.close()
        return affectedRows
    }

    @Synchronized
    private fun deleteEntity(entity: Entity) {
        val db: SQLiteDatabase = getWritableDatabase()
        // The delete matches on the id column, so an entity whose id does not match any row leaves
        // the table unchanged.
        db.delete(
            entity.tableName,
            entity.idColumnName + "=?",
            arrayOf<String>(
                entity.id.toString()
            )
        )
        db.close()
    }

    fun isTableExists(tableName: String): Boolean {
        // The table name is bound as an argument. The use block closes the cursor when it returns,
        // but the database itself is left open.
        this.writableDatabase.rawQuery(
            "select DISTINCT tbl_name from sqlite_master where tbl_name = ?",
            arrayOf(tableName)
        ).use { cursor ->
            return cursor != null && cursor.count > 0
        }
    }

    fun createQuestionGroupTable() {
        getWritableDatabase().execSQL(QuestionGroup.CREATE_SQL)
    }

    companion object {
        /**
         * This must be at least the highest version checked in onUpgrade. It must be raised
         * whenever a new migration step is added, or that step never runs on existing installs.
         */
        private const val DATABASE_VERSION = 23
        private const val DATABASE_NAME = "velvavik.db8"
        /**
         * Built when the companion is first touched, through the default constructor.
         * VpmApplication.context must therefore already return a context before the first
         * call to sharedController().
         */
        private val instance: DatabaseController = DatabaseController()
        fun sharedController(): DatabaseController {
            return instance
        }
    }
}

package com.velvavik.model.database

import android.content.ContentValues
import android.database.Cursor
import android.webkit.URLUtil
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import com.velvavik.cleanarchitecture.domain.entities.QuestionGroupDomain
import com.velvavik.model.utils.getDateFromTimeStamp
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements Entity through id, contentValues, parseCursorInfo, idColumnName and tableName. Every
 * persisted field needs a KEY constant, a column in CREATE_SQL, a put in contentValues and a read
 * in parseCursorInfo, or its value is lost on the way through the database.
 */
class Question : Entity() {

    override var id = 0
    var accountId = 0
    var dateCreated: Long = 0
    var dateExpiry: Long = 0
    var imageLink = ""
    var identifier: Long = 0
    /**
     * The record length bounds default to 15 and 60. parseQuestionInfo resets them to these values
     * when min_record_time or max_record_time is absent, and stores the server numbers unchanged
     * when they are present.
     */
    var minRecordLength = 15
    var maxRecordLength = 60
    var questionInfo = ""
    var questionPayment = ""
    var questionResponses = 0
    var questionTotalResponses = 0
    var questionTitle = ""
    /**
     * Holds one of the TYPE_ constants. TYPE_NONE lasts only until parseQuestionInfo reaches its
     * type block, which replaces it unless a JSONException stops parsing first.
     */
    var type = TYPE_NONE
    var questionUsage = ""
    var isQuestionViewed = false
    var projectTitle = ""
    var screenerLink = ""
    var userIdentifier: Long = 0
    /**
     * These are the per-task completion flags read by completedTasks. Each is stored as an integer
     * column and read back as true for any non-zero value.
     */
    var completedAR = false
    var completedLink1 = false
    var completedLink2 = false
    var completedSurveyBeforeCapture = false
    var completedCapture = false
    var completedSurveyAfterCapture = false
    var completedUpload = false
    /**
     * When set from JSON, these are filled only by handleARLink. arFilePath is emptied whenever
     * linkAr takes a different value.
     */
    var linkAr = ""
    var arFilePath = ""
    var link1 = ""
    var link2 = ""
    /**
     * When true, getLinkForTask swaps link1 and link2 between TASK_LINK_1 and TASK_LINK_2.
     */
    var shuffleWebLinks = false

    var surveyBeforeCapture = ""

    var surveyAfterCapture = ""

    /**
     * True only when accountId equals the fixed value 2882. That value comes from the account
     * object in parsed JSON or from the stored row.
     */
    val isCommunityQuestion: Boolean
        get() = accountId == 2882

    /**
     * Builds a new map on every read. The title and identifier are always included, and each
     * screener or survey link is added only when it is non-empty.
     */
    val analyticsInfo: HashMap<String, Any>
        get() {
            val analyticsInfo = HashMap<String, Any>()

            analyticsInfo["Question"] = questionTitle
            analyticsInfo["Question ID"] = identifier

            if (screenerLink.isNotEmpty()) {
                analyticsInfo["Screener"] = screenerLink
            }

            if (surveyBeforeCapture.isNotEmpty()) {
                analyticsInfo["Survey Before Capture"] = surveyBeforeCapture
            }

            if (surveyAfterCapture.isNotEmpty()) {
                analyticsInfo["Survey After Capture"] = surveyAfterCapture
            }

            return analyticsInfo
        }

    /**
     * KEY_ID is left out, so an insert lets the AUTOINCREMENT primary key choose the id. Boolean
     * fields go in as SQLite integers 1 or 0, which parseCursorInfo reads back with a non-zero
     * test.
     */
    override val contentValues: ContentValues get() {

        return ContentValues().apply {

            put(KEY_ACCOUNT_ID, accountId)
            put(KEY_DATE_CREATED, dateCreated)
            put(KEY_DATE_EXPIRY, dateExpiry)
            put(KEY_IMAGE_LINK, imageLink)
            put(KEY_IDENTIFIER, identifier)
            put(KEY_MIN_RECORD_LENGTH, minRecordLength)
            put(KEY_MAX_RECORD_LENGTH, maxRecordLength)
            put(KEY_QUESTION_INFO, questionInfo)
            put(KEY_QUESTION_PAYMENT, questionPayment)
            put(KEY_QUESTION_RESPONSES, questionResponses)
            put(KEY_QUESTION_TOTAL_RESPONSES, questionTotalResponses)
            put(KEY_QUESTION_TITLE, questionTitle)
            put(KEY_TYPE, type)
            put(KEY_QUESTION_USAGE, questionUsage)
            put(KEY_QUESTION_VIEWED, isQuestionViewed)
            put(KEY_PROJECT_TITLE, projectTitle)
            put(KEY_SCREENER_LINK, screenerLink)
            put(KEY_USER_IDENTIFIER, userIdentifier)
            put(KEY_COMPLETED_AR, completedAR)
            put(KEY_COMPLETED_LINK_1, completedLink1)
            put(KEY_COMPLETED_LINK_2, completedLink2)
            put(KEY_COMPLETED_SURVEY_BEFORE_CAPTURE, completedSurveyBeforeCapture)
            put(KEY_COMPLETED_CAPTURE, completedCapture)
            put(KEY_COMPLETED_SURVEY_AFTER_CAPTURE, completedSurveyAfterCapture)
            put(KEY_COMPLETED_UPLOAD, completedUpload)
            put(KEY_LINK_AR, linkAr)
            put(KEY_AR_FILE_PATH, arFilePath)
            put(KEY_LINK_1, link1)
            put(KEY_LINK_2, link2)
            put(KEY_SHUFFLE_WEB_LINKS, shuffleWebLinks)
            put(KEY_SURVEY_BEFORE_CAPTURE, surveyBeforeCapture)
            put(KEY_SURVEY_AFTER_CAPTURE, surveyAfterCapture)
        }
    }

    /**
     * The checks run in order, and the first match returns false: empty payment, zero payment,
     * then a title holding either marker word. Only a question that passes all four checks returns
     * true.
     */
    val shouldShowLocationRetriever: Boolean
        get() {

            // don't prompt for questions without payment
            if (questionPayment.isEmpty()) {
                return false
            }

            // A zero amount formats with only zero digits, such as "0.00" or "0,00".
            val paymentDigits = questionPayment.filter { it.isDigit() }
            // With questionPayment "£0.00" the digits are "000", so this returns false. "£0.50"
            // keeps "050", which holds a 5, so the check passes. A payment with no digits at all
            // skips this test.
            if (paymentDigits.isNotEmpty() && paymentDigits.all { it == '0' }) {
                return false
            }

            // Both marker words are matched anywhere in the title, in any letter case.
            if (questionTitle.contains("velvavik", ignoreCase = true)) {
                return false
            }

            return !questionTitle.contains("JFF", ignoreCase = true)
        }

    /**
     * Lists tasks in a fixed order, and only those with a link or survey are included. For
     * example, with only link1 and surveyAfterCapture set, the result is task_link_1,
     * task_capture, task_survey_after_capture, task_upload.
     */
    val tasks: ArrayList<String>
        get() {

            val tasks = ArrayList<String>()

            if (linkAr.isNotEmpty()) {
                tasks.add(TASK_AR)
            }

            if (link1.isNotEmpty()) {
                tasks.add(TASK_LINK_1)
            }

            if (link2.isNotEmpty()) {
                tasks.add(TASK_LINK_2)
            }

            if (surveyBeforeCapture.isNotEmpty()) {
                tasks.add(TASK_SURVEY_BEFORE_CAPTURE)
            }

            // Capture and upload are added unconditionally, so the list is never empty and always
            // ends with TASK_UPLOAD.
            tasks.add(TASK_CAPTURE)

            if (surveyAfterCapture.isNotEmpty()) {
                tasks.add(TASK_SURVEY_AFTER_CAPTURE)
            }

            tasks.add(TASK_UPLOAD)

            return tasks
        }

    /**
     * Reads the flags alone, without checking tasks. A flag still true for a task whose link is
     * now empty appears here, but nextTask ignores it because it only walks tasks.
     */
    val completedTasks: ArrayList<String>
        get() {

            val completedTasks = ArrayList<String>()

            if (completedAR) {
                completedTasks.add(TASK_AR)
            }

            if (completedLink1) {
                completedTasks.add(TASK_LINK_1)
            }

            if (completedLink2) {
                completedTasks.add(TASK_LINK_2)
            }

            if (completedSurveyBeforeCapture) {
                completedTasks.add(TASK_SURVEY_BEFORE_CAPTURE)
            }

            if (completedCapture) {
                completedTasks.add(TASK_CAPTURE)
            }

            if (completedSurveyAfterCapture) {
                completedTasks.add(TASK_SURVEY_AFTER_CAPTURE)
            }

            if (completedUpload) {
                completedTasks.add(TASK_UPLOAD)
            }

            return completedTasks
        }

    /**
     * Returns null once every listed task is done. For example, with tasks task_link_1,
     * task_capture, task_upload and only completedLink1 true, it returns task_capture.
     */
    val nextTask: String?
        get() {

            val completedTasks = completedTasks
            return tasks.firstOrNull { it !in completedTasks }
        }

    /**
     * Queries the database on every read. A single group row is not enough to return true, only
     * two or more.
     */
    val isQuestionGroup: Boolean
        get() = DatabaseController.sharedController().getQuestionGroupEntitiesForQuestionId(identifier).size > 1

    /**
     * Assigns the same values the property initialisers already gave. Kotlin runs those
     * initialisers first because they are declared above this block.
     */
    init {
        id = 0
        this.accountId = 0
        this.dateCreated = 0
        this.dateExpiry = 0
        imageLink = ""
        identifier = 0
        minRecordLength = 15
        maxRecordLength = 60
        questionInfo = ""
        questionPayment = ""
        questionResponses = 0
        questionTotalResponses = 0
        questionTitle = ""
        type = TYPE_NONE
        questionUsage = ""
        isQuestionViewed = false
        projectTitle = ""
        screenerLink = ""
        userIdentifier = 0
        completedAR = false
        completedLink1 = false
        completedLink2 = false
        completedSurveyBeforeCapture = false
        completedCapture = false
        completedSurveyAfterCapture = false
        completedUpload = false

        linkAr = ""
        arFilePath = ""
        link1 = ""
        link2 = ""
        shuffleWebLinks = false
        surveyBeforeCapture = ""
        surveyAfterCapture = ""
    }

    /**
     * Queries the database for the group rows on each call and maps each to its group id, narrowed
     * to Int, and its sort order. Dates pass through getDateFromTimeStamp. The AR, link1 and link2
     * completion flags are not passed on.
     */
    fun toDomain(): QuestionDomain=
        QuestionDomain(
            accountId = accountId,
            dateCreated = dateCreated.getDateFromTimeStamp(),
            dateExpiry = dateExpiry.getDateFromTimeStamp(),
            imageLink = imageLink,
            identifier = identifier,
            questionInfo = questionInfo,
            questionPayment = questionPayment,
            questionResponses = questionResponses,
            questionTotalResponses = questionTotalResponses,
            questionTitle = questionTitle,
            questionUsage = questionUsage,
            questionViewed = isQuestionViewed,
            screenerLink = screenerLink,
            minRecordLength = minRecordLength,
            maxRecordLength = maxRecordLength,
            // The stored question keeps its links as link1 and link2 only, with no link type, so
            // no weblink list is built from it.
            weblinks = null,
            groupedQuestions = DatabaseController.sharedController().getQuestionGroupEntitiesForQuestionId(identifier)
                .map { QuestionGroupDomain(it.groupId.toInt(), it.sortOrder) },
            shuffleWebLinks = shuffleWebLinks,
            surveyBeforeCapture = surveyBeforeCapture,
            surveyAfterCapture = surveyAfterCapture,
            type = type,
            completedSurveyBeforeCapture = completedSurveyBeforeCapture,
            completedCapture = completedCapture,
            completedSurveyAfterCapture = completedSurveyAfterCapture,
            completedUpload = completedUpload
        )


    /**
     * Copies server JSON into this object key by key. Most keys are optional, and an absent or
     * null key leaves its field as it was. questionInfo, the record lengths, and both surveys with
     * their flags are reset on every call. A JSONException is caught, which keeps the fields
     * assigned before it and leaves the rest unchanged.
     */
    fun parseQuestionInfo(jsonObject: JSONObject, user: User) {
        try {
            // This is set first, so the owner is recorded even if a later key fails to parse.
            userIdentifier = user.identifier
            // get question id
            if (!jsonObject.isNull("id")) {
                val identifier = jsonObject.getLong("id")
                this.identifier = identifier
            }

            if (!jsonObject.isNull("question")) {
                val projectTitle = jsonObject.getString("question")
                // The same question text fills both projectTitle and questionTitle.
                this.projectTitle = projectTitle

                val questionTitle = jsonObject.getString("question")
                this.questionTitle = questionTitle
            }

            // set amount per response
            if (!jsonObject.isNull("amount_per_response")) {
                val amountPerResponse = jsonObject.getDouble("amount_per_response")
                val currency = user.panel?.currency ?: ""
                // For example, 2.5 with currency "$" gives "$2.50". "%.2f" follows the default
                // locale, so the decimal separator may be a comma. Without a panel, the currency
                // prefix is empty.
                questionPayment = currency + "%.2f".format(amountPerResponse)
            }

            // set further info
            questionInfo = "There is no detailed description text for this question."

            if (!jsonObject.isNull("further_info")) {
                val questionInfo = jsonObject.getString("further_info")
                this.questionInfo = questionInfo
            }

            // get image link
            if (!jsonObject.isNull("icon")) {
                val imageLink = jsonObject.getString("icon")
                this.imageLink = imageLink
            }

            // get expiry date
            if (!jsonObject.isNull("expiry")) {
                dateExpiry = jsonObject.getLong("expiry")
            }

            // set posted date
            if (!jsonObject.isNull("created")) {
                dateCreated = jsonObject.getLong("created")
            }

            // set responses left
            if (!jsonObject.isNull("responses_remaining")) {
                questionResponses = jsonObject.getInt("responses_remaining")
            }

            // set total responses
            if (!jsonObject.isNull("responses_total")) {
                questionTotalResponses = jsonObject.getInt("responses_total")
            }

            // set question usage info
            var usageInfo = "Your response may be used:"
            // Appends one line per value of the question_used_for object, each starting with a
            // newline and a dash.
            if (!jsonObject.isNull("question_used_for")) {
                val questionUsageObject = jsonObject.getJSONObject("question_used_for")
                val questionUsageKeys = questionUsageObject.names()
                var usedForInfo = "Your response may be used:"
                if (questionUsageKeys != null) {
                    for (i in 0 until questionUsageKeys.length()) {
                        usedForInfo += "\n-   " + questionUsageObject.getString(questionUsageKeys.getInt(i)
                                .toString())
                    }
                }
                questionUsage = usedForInfo
            }

            // This is read after question_used_for, so its list replaces that one when both keys
            // are present. For example, [{"description":"Research"}] gives "Your response may be
            // used:\n-   Research".
            if (!jsonObject.isNull("question_usage")) {
                val questionUsagesObjects =
                    jsonObject.getJSONArray("question_usage")
                val count = questionUsagesObjects.length()
                for (i in 0 until count) {
                    val questionUsageObject = questionUsagesObjects
                        .getJSONObject(i)
                    usageInfo += "\n-   " + questionUsageObject.getString("description")
                }
                this.questionUsage = usageInfo
            }

            // hidden questions keep their type
            if (this.type != TYPE_HIDDEN && this.type != TYPE_HIDDEN_BY_USER) {
                // get screener link
                if (!jsonObject.isNull("screen_survey_link")) {
                    val screenerLink =
                        jsonObject.getString("screen_survey_link").trim { it <= ' ' }
                    // A valid screener link sets TYPE_SCREENER, and eligibility may then change
                    // it. An integer 1 gives TYPE_EXCLUSIVE and any other integer gives
                    // TYPE_HIDDEN. An array is decided by its first element's eligible boolean. An
                    // empty array or a missing eligibility key leaves TYPE_SCREENER.
                    if (URLUtil.isValidUrl(screenerLink)) {
                        this.screenerLink = screenerLink
                        this.type = TYPE_SCREENER
                        // check eligibility
                        if (!jsonObject.isNull("screen_user_eligible")) {
                            // The eligibility value is accepted either as an integer or as an
                            // array of objects, and its runtime type picks the branch.
                            if (jsonObject["screen_user_eligible"] is Int) {
                                val screenUserEligible = jsonObject.getInt("screen_user_eligible")
                                this.type = TYPE_HIDDEN
                                if (screenUserEligible == 1) {
                                    this.type = TYPE_EXCLUSIVE
                                }
                            } else {
                                val userEligibleArray =
                                    jsonObject.getJSONArray("screen_user_eligible")
                                if (userEligibleArray.length() > 0) {
                                    this.type =
                                        if (userEligibleArray.getJSONObject(0).getBoolean("eligible")) {
                                            TYPE_EXCLUSIVE
                                        } else {
                                            TYPE_HIDDEN
                                        }
                                }
                            }
                        }
                    } else {
                        // A screener link that is present but is not a valid URL hides the
                        // question.
                        this.type = TYPE_HIDDEN
                    }
                }

                // This is reached only while the type is still TYPE_NONE, so the account_group
                // rule never overrides a screener result. A type kept from an earlier call, such
                // as TYPE_REGULAR, also stays when no screener link is given.
                if (this.type == TYPE_NONE && !jsonObject.isNull("question_type")) {
                    if (jsonObject.getString("question_type") == "account_group") {
                        this.type = TYPE_EXCLUSIVE
                    }
                }

                if (this.type == TYPE_NONE) {
                    this.type = TYPE_REGULAR
                }
            }

            // set limits
            minRecordLength = if (!jsonObject.isNull("min_record_time")) {
                jsonObject.getInt("min_record_time")
            } else {
                15
            }

            maxRecordLength = if (!jsonObject.isNull("max_record_time")) {
                jsonObject.getInt("max_record_time")
            } else {
                60
            }

            // Completion resets only when the link text changes, so parsing the same survey link
            // again keeps its progress. A missing or invalid survey_link clears the link and its
            // flag.
            if (!jsonObject.isNull("survey_link")) {
                val surveyBeforeCapture =
                    jsonObject.getString("survey_link").trim { it <= ' ' }
                if (URLUtil.isValidUrl(surveyBeforeCapture)) {
                    if (this.surveyBeforeCapture != surveyBeforeCapture) {
                        this.surveyBeforeCapture = surveyBeforeCapture
                        completedSurveyBeforeCapture = false
                    }
                } else {
                    this.surveyBeforeCapture = ""
                    completedSurveyBeforeCapture = false
                }
            } else {
                this.surveyBeforeCapture = ""
                completedSurveyBeforeCapture = false
            }

            // No URL check is made for this link. Any non-null string is kept after trimming, and
            // an empty one leaves no after-capture survey task.
            if (!jsonObject.isNull("survey_after_link")) {
                val surveyAfterCapture =
                    jsonObject.getString("survey_after_link").trim { it <= ' ' }
                if (this.surveyAfterCapture != surveyAfterCapture) {
                    this.surveyAfterCapture = surveyAfterCapture
                    completedSurveyAfterCapture = false
                }
            } else {
                this.surveyAfterCapture = ""
                completedSurveyAfterCapture = false
            }

            // parse web link from json object
            if (!jsonObject.isNull("web_links")) {

                val webLinks = ArrayList<String>()

                val webLinksArray = jsonObject["web_links"] as JSONArray
                for (i in 0 until webLinksArray.length()) {
                    val webLink = webLinksArray[i].toString().trim { it <= ' ' }
                    if (webLink.isNotEmpty()) {
                        webLinks.add(webLink)
                    }
                }

                // Only zero, one or two links are handled. Three or more match no branch and leave
                // link1, link2 and linkAr as they were.
                if (webLinks.isEmpty()) {

                    link1 = ""
                    completedLink1 = false

                    link2 = ""
                    completedLink2 = false

                } else if (webLinks.size == 1) {

                    val webLink1 = webLinks[0]

                    if (link1 != webLink1) {
                        link1 = webLink1
                        completedLink1 = false
                    }

                    // handleARLink runs after link1 is stored, so an AR or archive link is cleared
                    // from link1 again and the question becomes hidden.
                    handleARLink(webLink1)

                    link2 = ""
                    completedLink2 = false

                } else if (webLinks.size == 2) {

                    val webLink1 = webLinks[0]
                    if (link1 != webLink1) {
                        link1 = webLink1
                        completedLink1 = false
                    }

                    handleARLink(webLink1)

                    val webLink2 = webLinks[1]
                    if (link2 != webLink2) {
                        link2 = webLink2
                        completedLink2 = false
                    }

                    handleARLink(webLink2)
                }

            }

            // get shuffle web links
            if (!jsonObject.isNull("shuffle_web_links")) {
                // This is kept from the previous value when the key is absent. getLinkForTask
                // reads it to decide which link each link task opens.
                shuffleWebLinks = jsonObject.getBoolean("shuffle_web_links")
            }

            // account the question belongs to
            if (!jsonObject.isNull("account")) {
                val accountInfo = jsonObject.getJSONObject("account")
                // This feeds isCommunityQuestion. An account object without an id throws a
                // JSONException, caught below, which ends parsing here.
                accountId = accountInfo.getInt("id")
            }
        } catch (exception: JSONException) {
            // The stack trace is only printed, so the caller is not told that parsing stopped part
            // way.
            exception.printStackTrace()
        }

    }

    // AR model links replace the web links and hide the question
    fun handleARLink(link: String) {
        // Links are matched by substring anywhere in the text, not by extension. The .glb test and
        // the .zip or .usd test are independent, so a link matching both runs both blocks.
        if (link.contains(".glb")) {
            // A new .glb link drops arFilePath and completedAR, while the same link again keeps
            // them.
            if (linkAr != link) {
                linkAr = link
                arFilePath = ""
                completedAR = false
            }

            link1 = ""
            completedLink1 = false

            link2 = ""
            completedLink2 = false

            // This overrides any earlier type, including TYPE_HIDDEN_BY_USER and a screener
            // result.
            type = TYPE_HIDDEN
        }

        // Archive and .usd links hide the question and clear the web links, but the link itself is
        // not stored.
        if (link.contains(".zip") || link.contains(".usd")) {
            link1 = ""
            completedLink1 = false

            link2 = ""
            completedLink2 = false

            type = TYPE_HIDDEN
        }
    }

    /**
     * Columns are found by name, so their order in CREATE_SQL does not matter. Integer flag
     * columns become true for any non-zero value. The type integer is taken as stored.
     */
    override fun parseCursorInfo(cursor: Cursor) {
        id = cursor.getInt(cursor.getColumnIndex(KEY_ID))
        accountId = cursor.getInt(cursor.getColumnIndex(KEY_ACCOUNT_ID))
        dateCreated = cursor.getLong(cursor.getColumnIndex(KEY_DATE_CREATED))
        dateExpiry = cursor.getLong(cursor.getColumnIndex(KEY_DATE_EXPIRY))
        imageLink = cursor.getString(cursor.getColumnIndex(KEY_IMAGE_LINK))
        identifier = cursor.getLong(cursor.getColumnIndex(KEY_IDENTIFIER))
        minRecordLength = cursor.getInt(cursor.getColumnIndex(KEY_MIN_RECORD_LENGTH))
        maxRecordLength = cursor.getInt(cursor.getColumnIndex(KEY_MAX_RECORD_LENGTH))
        questionInfo = cursor.getString(cursor.getColumnIndex(KEY_QUESTION_INFO))
        questionPayment = cursor.getString(cursor.getColumnIndex(KEY_QUESTION_PAYMENT))
        questionResponses = cursor.getInt(cursor.getColumnIndex(KEY_QUESTION_RESPONSES))
        questionTotalResponses =
            cursor.getInt(cursor.getColumnIndex(KEY_QUESTION_TOTAL_RESPONSES))
        questionTitle = cursor.getString(cursor.getColumnIndex(KEY_QUESTION_TITLE))
        type = cursor.getInt(cursor.getColumnIndex(KEY_TYPE))
        questionUsage = cursor.getString(cursor.getColumnIndex(KEY_QUESTION_USAGE))
        isQuestionViewed = cursor.getInt(cursor.getColumnIndex(KEY_QUESTION_VIEWED)) != 0
        projectTitle = cursor.getString(cursor.getColumnIndex(KEY_PROJECT_TITLE))
        screenerLink = cursor.getString(cursor.getColumnIndex(KEY_SCREENER_LINK))
        userIdentifier = cursor.getLong(cursor.getColumnIndex(KEY_USER_IDENTIFIER))
        completedAR = cursor.getInt(cursor.getColumnIndex(KEY_COMPLETED_AR)) != 0
        completedLink1 = cursor.getInt(cursor.getColumnIndex(KEY_COMPLETED_LINK_1)) != 0
        completedLink2 = cursor.getInt(cursor.getColumnIndex(KEY_COMPLETED_LINK_2)) != 0
        completedSurveyBeforeCapture =
            cursor.getInt(cursor.getColumnIndex(KEY_COMPLETED_SURVEY_BEFORE_CAPTURE)) != 0
        completedCapture = cursor.getInt(cursor.getColumnIndex(KEY_COMPLETED_CAPTURE)) != 0
        completedSurveyAfterCapture =
            cursor.getInt(cursor.getColumnIndex(KEY_COMPLETED_SURVEY_AFTER_CAPTURE)) != 0
        completedUpload = cursor.getInt(cursor.getColumnIndex(KEY_COMPLETED_UPLOAD)) != 0

        linkAr = cursor.getString(cursor.getColumnIndex(KEY_LINK_AR))
        arFilePath = cursor.getString(cursor.getColumnIndex(KEY_AR_FILE_PATH))
        link1 = cursor.getString(cursor.getColumnIndex(KEY_LINK_1))
        link2 = cursor.getString(cursor.getColumnIndex(KEY_LINK_2))
        shuffleWebLinks = cursor.getInt(cursor.getColumnIndex(KEY_SHUFFLE_WEB_LINKS)) != 0
        surveyBeforeCapture = cursor.getString(cursor.getColumnIndex(KEY_SURVEY_BEFORE_CAPTURE))
        surveyAfterCapture = cursor.getString(cursor.getColumnIndex(KEY_SURVEY_AFTER_CAPTURE))
    }

    /**
     * Every field is listed except id and arFilePath.
     */
    override fun toString(): String {
        return "accountId = $accountId, " +
                "dateCreated = $dateCreated, " +
                "dateExpiry = $dateExpiry, " +
                "imageLink = $imageLink, " +
                "identifier = $identifier, " +
                "minRecordLength = $minRecordLength, " +
                "maxRecordLength = $maxRecordLength, " +
                "questionInfo = $questionInfo, " +
                "questionPayment = $questionPayment, " +
                "questionResponses = $questionResponses, " +
                "questionTotalResponses = $questionTotalResponses, " +
                "questionTitle = $questionTitle, " +
                "type = $type, " +
                "questionUsage = $questionUsage, " +
                "questionViewed = $isQuestionViewed, " +
                "projectTitle = $projectTitle, " +
                "screenerLink = $screenerLink, " +
                "completedAR = $completedAR, " +
                "completedLink1 = $completedLink1, " +
                "completedLink2 = $completedLink2, " +
                "completedSurveyBeforeCapture = $completedSurveyBeforeCapture, " +
                "completedCapture = $completedCapture, " +
                "completedSurveyAfterCapture = $completedSurveyAfterCapture, " +
                "completedUpload = $completedUpload, " +
                "linkAr = $linkAr, " +
                "link1 = $link1, " +
                "link2 = $link2, " +
                "shuffleWebLinks = $shuffleWebLinks, " +
                "surveyBeforeCapture = $surveyBeforeCapture, " +
                "surveyAfterCapture = $surveyAfterCapture, " +
                "userIdentifier = $userIdentifier"
    }

    /**
     * For example, with shuffleWebLinks true, link1 "a" and link2 "b", TASK_LINK_1 returns "b" and
     * TASK_LINK_2 returns "a". TASK_CAPTURE, TASK_UPLOAD and unknown names return an empty string.
     */
    fun getLinkForTask(task: String): String {

        return when {

            task == TASK_AR -> linkAr

            task == TASK_LINK_1 -> if (shuffleWebLinks) link2 else link1

            task == TASK_LINK_2 -> if (shuffleWebLinks) link1 else link2

            task == TASK_SURVEY_BEFORE_CAPTURE -> surveyBeforeCapture

            task == TASK_SURVEY_AFTER_CAPTURE -> surveyAfterCapture

            else -> ""
        }

    }

    override val idColumnName: String get() = KEY_ID

    override val tableName: String get() = TABLE_NAME

    companion object {
        const val TABLE_NAME = "questions"

        /**
         * Each column name here must match its use in CREATE_SQL, contentValues and
         * parseCursorInfo. Renaming one changes the column that existing rows are read from.
         */
        const val KEY_ID = "id"
        const val KEY_ACCOUNT_ID = "accountId"
        const val KEY_DATE_CREATED = "dateCreated"
        const val KEY_DATE_EXPIRY = "dateExpiry"
        const val KEY_IMAGE_LINK = "imageLink"
        const val KEY_IDENTIFIER = "identifier"
        const val KEY_MIN_RECORD_LENGTH = "minRecordLength"
        const val KEY_MAX_RECORD_LENGTH = "maxRecordLength"
        const val KEY_QUESTION_INFO = "questionInfo"
        const val KEY_QUESTION_PAYMENT = "questionPayment"
        const val KEY_QUESTION_RESPONSES = "questionResponses"
        const val KEY_QUESTION_TOTAL_RESPONSES = "questionTotalResponses"
        const val KEY_QUESTION_TITLE = "questionTitle"
        const val KEY_TYPE = "type"
        const val KEY_QUESTION_USAGE = "questionUsage"
        const val KEY_QUESTION_VIEWED = "questionViewed"
        const val KEY_PROJECT_TITLE = "projectTitle"
        const val KEY_SCREENER_LINK = "screenerLink"
        const val KEY_USER_IDENTIFIER = "userIdentifier"
        const val KEY_COMPLETED_AR = "completedAR"
        const val KEY_COMPLETED_LINK_1 = "completedLink1"
        const val KEY_COMPLETED_LINK_2 = "completedLink2"
        const val KEY_COMPLETED_SURVEY_BEFORE_CAPTURE = "completedSurveyBeforeCapture"
        const val KEY_COMPLETED_CAPTURE = "completedCapture"
        const val KEY_COMPLETED_SURVEY_AFTER_CAPTURE = "completedSurveyAfterCapture"
        const val KEY_COMPLETED_UPLOAD = "completedUpload"

        const val KEY_LINK_AR = "linkAR"
        const val KEY_AR_FILE_PATH = "arFilePath"
        const val KEY_LINK_1 = "link1"
        const val KEY_LINK_2 = "link2"
        const val KEY_SHUFFLE_WEB_LINKS = "shuffleWebLinks"
        const val KEY_SURVEY_BEFORE_CAPTURE = "surveyBeforeCapture"
        const val KEY_SURVEY_AFTER_CAPTURE = "surveyAfterCapture"

        /**
         * identifier is NOT NULL with no default, so every insert must supply it, as contentValues
         * does. The text columns accept NULL. The record length columns default to 0 rather than
         * the class values 15 and 60.
         */
        const val CREATE_SQL = ("CREATE TABLE " + TABLE_NAME + " (" +
                KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_ACCOUNT_ID + " INTEGER NOT NULL DEFAULT 0, " +
                KEY_DATE_CREATED + " INTEGER NOT NULL DEFAULT 0, " +
                KEY_DATE_EXPIRY + " INTEGER NOT NULL DEFAULT 0, " +
                KEY_IDENTIFIER + " INTEGER NOT NULL, " +
                KEY_IMAGE_LINK + " TEXT, " +
                KEY_MIN_RECORD_LENGTH + " INTEGER NOT NULL DEFAULT 0, " +
                KEY_MAX_RECORD_LENGTH + " INTEGER NOT NULL DEFAULT 0, " +
                KEY_QUESTION_INFO + " TEXT, " +
                KEY_QUESTION_PAYMENT + " TEXT, " +
                KEY_QUESTION_RESPONSES + " INTEGER NOT NULL DEFAULT 0, " +
                KEY_QUESTION_TOTAL_RESPONSES + " INTEGER NOT NULL DEFAULT 0, " +
                KEY_QUESTION_TITLE + " TEXT, " +
                KEY_QUESTION_USAGE + " TEXT, " +
                KEY_QUESTION_VIEWED + " INTEGER NOT NULL DEFAULT 0, " +
                KEY_PROJECT_TITLE + " TEXT, " +
                KEY_SCREENER_LINK + " TEXT, " +
                KEY_TYPE + " INTEGER NOT NULL DEFAULT 0, " +
                KEY_COMPLETED_AR + " INTEGER NOT NULL DEFAULT 0, " +
                KEY_COMPLETED_LINK_1 + " INTEGER NOT NULL DEFAULT 0, " +
                KEY_COMPLETED_LINK_2 + " INTEGER NOT NULL DEFAULT 0, " +
                KEY_COMPLETED_SURVEY_BEFORE_CAPTURE + " INTEGER NOT NULL DEFAULT 0, " +
                KEY_COMPLETED_CAPTURE + " INTEGER NOT NULL DEFAULT 0, " +
                KEY_COMPLETED_SURVEY_AFTER_CAPTURE + " INTEGER NOT NULL DEFAULT 0, " +
                KEY_COMPLETED_UPLOAD + " INTEGER NOT NULL DEFAULT 0, " +
                KEY_LINK_AR + " TEXT, " +
                KEY_AR_FILE_PATH + " TEXT, " +
                KEY_LINK_1 + " TEXT, " +
                KEY_LINK_2 + " TEXT, " +
                KEY_SHUFFLE_WEB_LINKS + " INTEGER NOT NULL DEFAULT 0, " +
                KEY_SURVEY_BEFORE_CAPTURE + " TEXT, " +
                KEY_SURVEY_AFTER_CAPTURE + " TEXT, " +
                KEY_USER_IDENTIFIER + " INTEGER DEFAULT 0)")

        /**
         * These integers are what the type column stores, so changing a value changes how existing
         * rows read back. They are grouped in hundreds, with the two hidden kinds next to each
         * other.
         */
        const val TYPE_NONE = 0
        const val TYPE_REGULAR = 100
        const val TYPE_EXCLUSIVE = 200
        const val TYPE_SCREENER = 300
        const val TYPE_HIDDEN = 900
        const val TYPE_HIDDEN_BY_USER = 901

        /**
         * Task names are the items of tasks and completedTasks and the keys accepted by
         * getLinkForTask. When present, tasks lists them in this same order.
         */
        const val TASK_AR = "AR"
        const val TASK_LINK_1 = "task_link_1"
        const val TASK_LINK_2 = "task_link_2"
        const val TASK_SURVEY_BEFORE_CAPTURE = "task_survey_before_capture"
        const val TASK_CAPTURE = "task_capture"
        const val TASK_SURVEY_AFTER_CAPTURE = "task_survey_after_capture"
        const val TASK_UPLOAD = "task_upload"
    }
}

/*
 * Updates a user's locally stored Question from one question record in a server response, creating
 * that Question if the user has none with the same id, and then saves it. toQuestion copies the
 * title, formatted payment, description, icon, dates, counts and usage text. It works out the
 * question type from the screener link, the eligibility value, the question type string and the
 * account, then sets record-time bounds, survey links and up to two web links. A link's completion
 * flag is kept while the link stays the same and cleared when the link changes or is removed.
 * Every read and write goes through DatabaseController.sharedController().
 */
package com.velvavik.cleanarchitecture.data.network.mapping.questions

import android.webkit.URLUtil
import com.google.gson.annotations.SerializedName
import com.velvavik.BaseConstants
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.database.User

data class QuestionResponse(
    @SerializedName("created") var created: Long,
    @SerializedName("expiry") var expiry: Long,
    @SerializedName("icon") var icon: String?,
    @SerializedName("id") var id: Long,
    @SerializedName("further_info") var furtherInfo: String?,
    @SerializedName("amount_per_response") var questionPayment: Double,
    @SerializedName("responses_remaining") var questionResponses: Int?,
    @SerializedName("responses_total") var questionTotalResponses: Int?,
    @SerializedName("question") var questionTitle: String,
    @SerializedName("question_type") var questionType: String?,
    @SerializedName("question_used_for") var questionUsedFor: Any?,
    @SerializedName("question_usage") var questionUsage: List<QuestionUsageResponse>?,
    @SerializedName("question_viewed") var questionViewed: Int?,
    @SerializedName("screen_survey_link") var screenerLink: String?,
    @SerializedName("min_record_time") var minRecordLength: Int?,
    @SerializedName("max_record_time") var maxRecordLength: Int?,
    @SerializedName("screen_user_eligible") var eligible: Any?,
    @SerializedName("web_links") var weblinks: List<String>?,
    @SerializedName("shuffle_web_links") var shuffle_web_links: Boolean?,
    @SerializedName("survey_link") var surveyBeforeCapture: String?,
    @SerializedName("survey_after_capture_link") var surveyAfterCapture: String?,
    @SerializedName("question_group_question_ids") var groupQuestionIDs: List<String>?,
    @SerializedName("account") var account: QuestionAccountResponse?
    ) {
    // Returns nothing, and its result is the saved entity. Running it again with the same id
    // updates the same stored question, so a field whose source is null here keeps its stored
    // value. This applies to screenerLink when the screener link is null, to link1 and link2 when
    // weblinks is null, and to accountId when account is null.
    fun toQuestion(user: User) {
        // Initialise
        var question = DatabaseController.sharedController().getQuestionForUser(user, id)
        if (question == null) {
            // The new entity gets the response id so the lookup above finds it on the next run.
            question = DatabaseController.sharedController().addQuestionForUser(user)
            question.identifier = id
        }

        // Type 900 is reset so the type is worked out again every time
        if (question.type == Question.TYPE_HIDDEN) {
            question.type = Question.TYPE_NONE
        }

        // User identifier
        question.userIdentifier = user.identifier

        // Titles
        question.projectTitle = questionTitle
        question.questionTitle = questionTitle

        // Payment
        val currency = user.panel?.currency ?: ""
        // The currency prefix comes before a two-decimal amount, so "£" and 2.5 give "£2.50", and
        // with no panel the result is "2.50".
        question.questionPayment = currency + "%.2f".format(questionPayment)

        // Info
        question.questionInfo = "There is no detailed description text for this question."
        // The default text is replaced whenever furtherInfo is non-null, even when furtherInfo is
        // an empty string.
        furtherInfo?.let { question.questionInfo = it }
        question.imageLink = icon?:""

        // Dates
        question.dateExpiry = expiry
        question.dateCreated = created

        // Number of responses
        question.questionResponses = questionResponses?:0
        question.questionTotalResponses = questionTotalResponses?:0

        // Usage
        var usage = "Your response may be used:"
        // If questionUsedFor is set but questionUsage is null, only the header is stored. If both
        // are null, the stored usage text is left unchanged.
        if (questionUsedFor != null) {
            question.questionUsage = "Your response may be used:"
        }
        if (questionUsage != null) {
            // With entries described "A" and "B" the result is "Your response may be used:\n-
            // A\n-   B". An empty list stores the header alone.
            questionUsage?.forEach {
                usage += "\n-   " + it.description
            }
            question.questionUsage = usage
        }

        // Type
        if (question.type != Question.TYPE_HIDDEN &&
            question.type != Question.TYPE_HIDDEN_BY_USER) {

            // A screener link sets type 300 if it is a valid URL after trimming, and 900 if it is
            // not. The eligibility value, when it is an Int, a Double, a non-empty Array
            // starting with an Int or a non-empty List starting with a number, then overrides
            // this: 1 gives 200 and any other value gives 900.
            screenerLink?.let { screener ->
                val trimmedScreener = screener.trim { it <= ' ' }
                // A valid link is stored in trimmed form. An invalid link changes only the type
                // and leaves the previously stored screenerLink in place.
                if (URLUtil.isValidUrl(trimmedScreener)) {
                    question.screenerLink = trimmedScreener
                    question.type = Question.TYPE_SCREENER
                } else {
                    question.type = Question.TYPE_HIDDEN
                }

                // Eligibility may come back as an int, a double or an array
                if (eligible is Int) {
                    question.type = Question.TYPE_HIDDEN
                    if (eligible == 1) {
                        question.type = Question.TYPE_EXCLUSIVE
                    }
                }

                if (eligible is Double) {
                    question.type = Question.TYPE_HIDDEN
                    var me = eligible as Double
                    if (me.toInt() == 1) {
                        question.type = Question.TYPE_EXCLUSIVE
                    }
                }

                if (eligible is Array<*> && (eligible as Array<*>).isNotEmpty()) {
                    if ((eligible as Array<*>)[0] is Int) {

                        question.type = Question.TYPE_HIDDEN
                        var me = (eligible as Array<*>)[0] as Int
                        if (me == 1) {
                            question.type = Question.TYPE_EXCLUSIVE
                        }
                    }
                }

                // For example, [1] or [1.0] gives exclusive and [0] gives hidden. An empty list,
                // or a list that starts with a string, leaves the type set from the screener link.
                if (eligible is List<*> && (eligible as List<*>).isNotEmpty()) {
                    val first = (eligible as List<*>)[0]
                    if (first is Number) {
                        question.type = Question.TYPE_HIDDEN
                        if (first.toInt() == 1) {
                            question.type = Question.TYPE_EXCLUSIVE
                        }
                    }
                }
            }

            // The screener block always assigns a type, so the type can only still be none here
            // when screenerLink is null. A type kept from an earlier save, such as regular, is not
            // changed here, so "account_group" only affects new or reset questions.
            if (question.type == Question.TYPE_NONE) {
                if (questionType == "account_group") {
                    question.type = Question.TYPE_EXCLUSIVE
                }
            }

            // Fall back to the default type
            if (question.type == Question.TYPE_NONE) {
                question.type = Question.TYPE_REGULAR
            }

            // Questions from the community area account are always type 900
            if (account?.id == BaseConstants.COMMUNITY_AREA_ACCOUNT_ID) {
                // This runs last, so it overrides any type set from the screener link, the
                // eligibility value or the question type string.
                question.type = Question.TYPE_HIDDEN
            }
        }

        // Record video durations
        // Android video recording is set to between 15 and 60 seconds, unless set separately
        question.minRecordLength = BaseConstants.MIN_RECORD_LENGTH
        if (minRecordLength != null) {
            // A value sent in the response replaces the default as is. It is not checked against
            // the default range.
            question.minRecordLength = minRecordLength?:BaseConstants.MIN_RECORD_LENGTH
        }
        question.maxRecordLength = BaseConstants.MAX_RECORD_LENGTH
        if (maxRecordLength != null) {
            question.maxRecordLength = maxRecordLength?:BaseConstants.MAX_RECORD_LENGTH
        }

        // Surveys - Before Capture
        // Trimming drops leading and trailing characters up to and including a space. A missing or
        // invalid link leaves the survey empty.
        val beforeLink = surveyBeforeCapture?.trim { it <= ' ' }
        if (beforeLink != null && URLUtil.isValidUrl(beforeLink)) {
            // The completion flag is cleared only when a different link arrives, so a completed
            // survey stays completed across repeated syncs of the same link.
            if (question.surveyBeforeCapture != beforeLink) {
                question.surveyBeforeCapture = beforeLink
                question.completedSurveyBeforeCapture = false
            }
        } else {
            question.surveyBeforeCapture = ""
            question.completedSurveyBeforeCapture = false
        }
        // Surveys - After Capture
        val afterLink = surveyAfterCapture?.trim { it <= ' ' }
        if (afterLink != null && URLUtil.isValidUrl(afterLink)) {
            if (question.surveyAfterCapture != afterLink) {
                question.surveyAfterCapture = afterLink
                question.completedSurveyAfterCapture = false
            }
        } else {
            question.surveyAfterCapture = ""
            question.completedSurveyAfterCapture = false
        }
        // Web links
        if (weblinks != null) {
            // A non-null list is trimmed and blank entries are dropped before counting, so [" ",
            // "x"] counts as one link and ["  "] clears both stored links.
            var links = mutableListOf<String>()
            weblinks?.forEach { weblink ->
                var thisLink = weblink.trim { it <= ' ' }
                if (thisLink.isNotEmpty()) {
                    links.add(thisLink)
                }
            }
            if (links.isEmpty()) {
                question.link1 = ""
                question.completedLink1 = false
                question.link2 = ""
                question.completedLink2 = false
            } else if (links.size == 1) {
                var link = links.first()
                if (question.link1 != link) {
                    question.link1 = link
                    question.completedLink1 = false
                }
                // handleARLink is called on every link that is kept, whether or not the link
                // changed.
                question.handleARLink(link)

                question.link2 = ""
                question.completedLink2 = false
            } else if (links.size >= 2) {
                // Only the first two non-blank links are used, and any further entries are
                // ignored.
                var link = links[0]
                if (question.link1 != link) {
                    question.link1 = link
                    question.completedLink1 = false
                }
                question.handleARLink(link)

                link = links[1]
                if (question.link2 != link) {
                    question.link2 = link
                    question.completedLink2 = false
                }
                question.handleARLink(link)
            }
        }
        // A missing flag is stored as false rather than left unchanged.
        question.shuffleWebLinks = shuffle_web_links?:false

        // Account
        account?.let {
            // A null account leaves accountId unchanged, while an account with a null id stores 0.
            question.accountId = it.id?: 0
        }

        // Save
        DatabaseController.sharedController().updateEntity(question)
    }
}

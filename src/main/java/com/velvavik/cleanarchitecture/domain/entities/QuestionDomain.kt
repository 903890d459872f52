/*
 * Holds one question's data and derives two values from it: whether the location retriever should
 * show, judged from the payment text and title, and a map of analytics properties. Both are
 * computed getters, so each read uses the current mutable fields and builds a new result.
 */
package com.velvavik.cleanarchitecture.domain.entities

import java.util.Date
import java.util.HashMap

data class QuestionDomain(
    var accountId: Int,
    var dateCreated: Date?,
    var dateExpiry: Date?,
    var imageLink: String?,
    var identifier: Long,
    var questionInfo: String,
    var questionPayment: String,
    var questionResponses: Int?,
    var questionTotalResponses: Int?,
    var questionTitle: String = "",
    var questionUsage: String,
    var questionViewed: Boolean?,
    var screenerLink: String?,
    var minRecordLength: Int,
    var maxRecordLength: Int,
    var weblinks: List<WeblinkDomain>?,
    var groupedQuestions: List<QuestionGroupDomain>?,
    var shuffleWebLinks: Boolean?,
    var surveyBeforeCapture: String?,
    var surveyAfterCapture: String?,
    var type: Int?,
    var completedSurveyBeforeCapture: Boolean?,
    var completedCapture: Boolean?,
    var completedSurveyAfterCapture: Boolean?,
    var completedUpload: Boolean?
) {
    /**
     * Determine whether or not the location retriever should show.
     *
     * @return True if it should show, false otherwise
     */
    val shouldShowLocationRetriever: Boolean get() {
        if (questionPayment.isEmpty()) {
            return false
        }

        // A zero amount formats with only zero digits, such as "0.00" or "0,00".
        val paymentDigits = questionPayment.filter { it.isDigit() }
        // Example: "1.50" gives digits "150" and passes on to the title checks. "Free" has no
        // digits, so isNotEmpty fails and it also passes on rather than counting as zero.
        if (paymentDigits.isNotEmpty() && paymentDigits.all { it == '0' }) {
            return false
        }

        // The match ignores case and can fall anywhere in the title, so "Velvavik Test" hides the
        // retriever.
        if (questionTitle.contains("velvavik", true)) {
            return false
        }

        // Returns true only when payment is non-empty and non-zero, and the title has neither
        // word.
        return !questionTitle.contains("JFF", true)
    }

    val analyticsInfo: HashMap<String, Any> get() {
        // A new map is built on each read, so a caller's changes to it are not kept.
        val analyticsInfo = HashMap<String, Any>()

        // Title and ID are always added, even when the title is its empty default.
        analyticsInfo["Question"] = this.questionTitle

        analyticsInfo["Question ID"] = this.identifier

        // Optional strings are added only when non-null and non-empty; otherwise the key is left
        // out rather than set to an empty value.
        this.screenerLink?.takeIf { it.isNotEmpty() }?.let { screener ->
            analyticsInfo["Screener"] = screener
        }

        this.surveyBeforeCapture?.takeIf { it.isNotEmpty() }?.let { info ->
            analyticsInfo["Survey Before Capture"] = info
        }

        this.surveyAfterCapture?.takeIf { it.isNotEmpty() }?.let { info ->
            analyticsInfo["Survey After Capture"] = info
        }

        return analyticsInfo
    }

}
